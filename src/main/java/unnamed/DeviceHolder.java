/*
 * Holds the device types, phone and tablet.
 */
package unnamed;

public class DeviceHolder {
    public enum DeviceType {
        PHONE,
        TABLET
    }
}

/*
 * Builds an unauthorized GET of geoip with mode and version parameters.
 */
package unnamed;

public class GeoIpRequest extends BaseRequest
{
    public GeoIpRequest(String mode, String version)
    {
        super("GET", "geoip", null, "mode", mode, "version", version);
    }
}

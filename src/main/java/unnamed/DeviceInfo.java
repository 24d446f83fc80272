/*
 * Holds the game, room, device alias and device details, set once in the constructor and only read
 * afterwards. None of the values is checked for null.
 */
package unnamed;

/**
 * The game and room this app plays in and the device it runs on, as the service's URLs and headers
 * name them.
 */
public class DeviceInfo
{
    private final String game;
    private final String room;
    private final String deviceAlias;
    private final String deviceDetails;

    public DeviceInfo(String game, String room, String deviceAlias, String deviceDetails)
    {
        this.game = game;
        this.room = room;
        this.deviceAlias = deviceAlias;
        this.deviceDetails = deviceDetails;
    }

    public String getGame()
    {
        return game;
    }

    public String getRoom()
    {
        return room;
    }

    public String getDeviceAlias()
    {
        return deviceAlias;
    }

    public String getDeviceDetails()
    {
        return deviceDetails;
    }
}

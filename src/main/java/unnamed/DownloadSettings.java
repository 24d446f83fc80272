/*
 * Holds one download setting, the timeout in milliseconds, which is fixed at construction.
 */
package unnamed;

public class DownloadSettings
{
	public final int timeoutMillis;

	public DownloadSettings(int timeoutMillis)
	{
		this.timeoutMillis = timeoutMillis;
	}
}

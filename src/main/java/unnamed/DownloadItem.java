/*
 * Holds an immutable pair of a download's relative path, which also serves as its id, and its
 * source URL.
 */
package unnamed;

/**
 * A file to download: its path, relative to the app's files folder, is also its id.
 */
public class DownloadItem
{
	private final String path;
	private final String url;

	public DownloadItem(String path, String url)
	{
		this.path = path;
		this.url = url;
	}

	public String getPath()
	{
		return path;
	}

	public String getUrl()
	{
		return url;
	}
}

/*
 * Lists the kinds of download error, with NONE meaning no error.
 */
package unnamed;

public enum DownloadErrorType
{
	NONE, UNKNOWN, NETWORK, STORAGE
}

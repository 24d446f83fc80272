/*
 * Receives a download's stop, error, finish, pause and progress events, each keyed by a string id.
 */
package unnamed;

public interface DownloadListener
{
	void onStopped(String id, boolean nextOnly);
	void onError(String id, DownloadErrorType errorCode);
	void onFinished(String id);
	void onPaused(String id, boolean paused);
	void onProgress(String id, int progress);
}

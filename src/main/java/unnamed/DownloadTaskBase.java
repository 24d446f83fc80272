/*
 * Runs a download on a new thread and hands the downloader's result to the subclass's onResult,
 * which therefore runs on that worker thread. The task passes itself to the downloader as its
 * state checker.
 */
package unnamed;

import android.content.Context;

import com.rennonex.downloader.base.DownloaderBase;

/**
 * Runs one download on its own thread; the task is its own state checker.
 */
public abstract class DownloadTaskBase implements DownloaderBase.StateChecker
{
	private final Context context;
	private final DownloaderBase downloader;
	private final DownloadItem item;
	/**
	 * Volatile so that a cancel set on the caller's thread is seen by the download thread when it
	 * reads isCancelled.
	 */
	private volatile boolean cancelled;

	public DownloadTaskBase(Context context, DownloaderBase downloader, DownloadItem item)
	{
		this.context = context;
		this.downloader = downloader;
		this.item = item;
	}

	public void start()
	{
		new Thread(() -> onResult(downloader.execute(context, item, this))).start();
	}

	public void cancel()
	{
		cancelled = true;
	}

	@Override
	public boolean isCancelled()
	{
		return cancelled;
	}

	@Override
	public boolean isPaused()
	{
		// A pause is never reported, so cancel is the only state change the downloader can see.
		return false;
	}

	public abstract void onResult(DownloaderBase.Result result);
}

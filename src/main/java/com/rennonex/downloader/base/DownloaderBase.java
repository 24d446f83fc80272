/*
 * Base for a download engine. Subclasses implement execute, start and cancel, while this class
 * holds the settings, an optional Handler and a single listener, and forwards events through
 * notify methods that do nothing while no listener is set. Result pairs an outcome with an error
 * type, and StateChecker lets a running execute poll for cancel or pause. isDownloaded treats an
 * item as complete purely when its resolved path exists on disk.
 */
package com.rennonex.downloader.base;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import unnamed.DownloadErrorType;
import unnamed.DownloadItem;
import unnamed.DownloadListener;
import unnamed.DownloadSettings;
import unnamed.FileUtils;

public abstract class DownloaderBase
{
	/**
	 * Negative codes returned by start or cancel; the service also returns RESULT_UNKNOWN_ERROR
	 * when it has no downloader.
	 */
	public final static int RESULT_UNKNOWN_ERROR = -2;
	public final static int RESULT_NETWORK_ERROR = -3;
	public final static int RESULT_STORAGE_ERROR = -4;

	public static class DownloadError extends Exception
	{
		private static final long serialVersionUID = 3738450476385989392L;
	}

	public static class Result
	{
		public static enum Outcome
		{
			FINISHED, CANCELLED, PAUSED, ERROR;

			/**
			 * Returns a new array on each call, in declaration order.
			 */
			public static Outcome [] all()
			{
				return new Outcome [] { FINISHED, CANCELLED, PAUSED, ERROR };
			}
		}

		public Outcome outcome;
		public DownloadErrorType error;

		public Result(Outcome outcome, DownloadErrorType error)
		{
			this.outcome = outcome;
			this.error = error;
		}
	}

	public interface StateChecker
	{
		boolean isCancelled();
		boolean isPaused();
	}

	public DownloadSettings settings;
	public Handler handler;

	public DownloadListener listener;

	public DownloaderBase(DownloadSettings settings)
	{
		this.settings = settings;
	}

	public static boolean isDownloaded(DownloadItem item)
	{
		String path = item.getPath();
		if (path == null)
		{
			return false;
		}
		// new File throws NullPointerException when resolvePath yields null, and that case counts
		// as not downloaded, the same as a null item path.
		path = FileUtils.resolvePath(path);
		File f;
		try
		{
			f = new File(path);
		}
		catch (NullPointerException e)
		{
			return false;
		}
		return f.exists();
	}

	public abstract Result execute(Context context, DownloadItem item, StateChecker checker);
	public abstract int startDownload(Context context, DownloadItem item);
	public abstract int cancelDownload(Context context, DownloadItem item);

	/**
	 * The listener is stored before the thread starts, so the thread sees it. The caller blocks
	 * until onFinished(null) has returned, and an interrupt only prints the trace and stops the
	 * wait.
	 */
	public void runWithListener(DownloadListener listener)
	{
		this.listener = listener;
		// notify the new listener from a separate thread and wait for it to finish
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				DownloaderBase.this.notifyFinished(null);
			}
		});
		t.start();
		try
		{
			t.join();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	public void notifyStopped(String id, boolean success)
	{
		if (listener != null)
		{
			listener.onStopped(id, success);
		}
	}

	public void notifyError(String id, DownloadErrorType errorCode)
	{
		if (listener != null)
		{
			listener.onError(id, errorCode);
		}
	}

	public void notifyFinished(String id)
	{
		if (listener != null)
		{
			listener.onFinished(id);
		}
	}

	public void notifyPaused(String id, boolean paused)
	{
		if (listener != null)
		{
			listener.onPaused(id, paused);
		}
	}

	public void notifyProgress(String id, int progress)
	{
		if (listener != null)
		{
			listener.onProgress(id, progress);
		}
	}

	public void setHandler(Handler handler)
	{
		this.handler = handler;
	}

}

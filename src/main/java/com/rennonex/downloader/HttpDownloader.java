/*
 * Both download paths share fetch. execute handles a queued item on the caller's thread, reports
 * progress and posts the outcome to the listener. startDownload runs a DirectDownload on its own
 * thread; it is tracked by path in the direct table, so a path runs at most once and
 * cancelDownload can find it. fetch writes to path + ".part", checks the checker between reads and
 * renames the file into place only after end of stream.
 */
package com.rennonex.downloader;

import android.content.Context;

import com.rennonex.downloader.base.DownloaderBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import unnamed.DownloadErrorType;
import unnamed.DownloadItem;
import unnamed.DownloadSettings;
import unnamed.FileUtils;

/**
 * Fetches items over HTTP into a ".part" file that is renamed into place once complete. The
 * listener hears of a download on the handler's thread; a download started outside the queue
 * reports only its end, to the handler.
 */
public class HttpDownloader extends DownloaderBase
{
	/**
	 * A direct download that ended with an error sends MESSAGE_FAILED; every other outcome,
	 * finished or cancelled, sends MESSAGE_STOPPED.
	 */
	public final static int MESSAGE_STOPPED = 3001;
	public final static int MESSAGE_FAILED = 3002;

	private class DirectDownload implements StateChecker, Runnable
	{
		final DownloadItem item;
		/**
		 * Volatile because cancelDownload sets it from another thread while fetch's loop reads it.
		 */
		volatile boolean cancelled;

		DirectDownload(DownloadItem item)
		{
			this.item = item;
		}

		@Override
		public boolean isCancelled()
		{
			return cancelled;
		}

		@Override
		public boolean isPaused()
		{
			// Direct downloads cannot be paused, only cancelled.
			return false;
		}

		@Override
		public void run()
		{
			Result result = fetch(item, this, false);
			// Removed before the message is sent, so the same path can be started again right
			// away.
			direct.remove(item.getPath());
			if (handler != null)
			{
				handler.sendEmptyMessage(result.outcome == Result.Outcome.ERROR ? MESSAGE_FAILED : MESSAGE_STOPPED);
			}
		}
	}

	/**
	 * Keyed by item path; Hashtable's putIfAbsent is synchronized, so two starts of one path
	 * cannot both win.
	 */
	private final Hashtable<String, DirectDownload> direct = new Hashtable<String, DirectDownload>();

	public HttpDownloader(DownloadSettings settings)
	{
		super(settings);
	}

	@Override
	public Result execute(Context context, DownloadItem item, StateChecker checker)
	{
		final String id = item.getPath();
		// Only queued downloads report progress.
		final Result result = fetch(item, checker, true);
		// Outcomes reach the listener through post; a cancelled download becomes notifyStopped(id,
		// false).
		post(() ->
		{
			if (result.outcome == Result.Outcome.FINISHED)
			{
				notifyFinished(id);
			}
			else if (result.outcome == Result.Outcome.ERROR)
			{
				notifyError(id, result.error);
			}
			else
			{
				notifyStopped(id, false);
			}
		});
		return result;
	}

	@Override
	public int startDownload(Context context, DownloadItem item)
	{
		// Checks storage up front so no thread is started for an unresolvable path.
		if (FileUtils.resolvePath(item.getPath()) == null)
		{
			return RESULT_STORAGE_ERROR;
		}
		DirectDownload download = new DirectDownload(item);
		// A second start of a path that is still running returns RESULT_UNKNOWN_ERROR and starts
		// nothing.
		if (direct.putIfAbsent(item.getPath(), download) != null)
		{
			return RESULT_UNKNOWN_ERROR;
		}
		new Thread(download).start();
		return 0;
	}

	@Override
	public int cancelDownload(Context context, DownloadItem item)
	{
		DirectDownload download = direct.get(item.getPath());
		if (download == null)
		{
			return RESULT_UNKNOWN_ERROR;
		}
		// Only raises the flag; fetch sees it at the next loop check, so a read already blocked
		// finishes or times out first.
		download.cancelled = true;
		return 0;
	}

	private void post(Runnable runnable)
	{
		// Without a handler, listener calls run on the downloading thread itself.
		if (handler == null)
		{
			runnable.run();
		}
		else
		{
			handler.post(runnable);
		}
	}

	private Result fetch(DownloadItem item, StateChecker checker, boolean report)
	{
		final String id = item.getPath();
		String path = FileUtils.resolvePath(id);
		if (path == null)
		{
			return new Result(Result.Outcome.ERROR, DownloadErrorType.STORAGE);
		}
		File part = new File(path + ".part");
		// Decides how an IOException is classed: false while connecting and during each read
		// (network), true around writes, file opening and the rename (storage).
		boolean storage = false;
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection)new URL(item.getUrl()).openConnection();
			connection.setConnectTimeout(settings.timeoutMillis);
			connection.setReadTimeout(settings.timeoutMillis);
			// Any status other than 200, including other 2xx codes, is a network error and creates
			// no file.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return new Result(Result.Outcome.ERROR, DownloadErrorType.NETWORK);
			}
			// -1 when the server sends no length.
			long length = connection.getContentLengthLong();
			long done = 0;
			int count = 0;
			int reported = -1;
			storage = true;
			// A failed mkdirs is not checked here; it surfaces when FileOutputStream opens the
			// file, as a storage error.
			part.getParentFile().mkdirs();
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part))
			{
				byte[] buffer = new byte[8192];
				// The loop ends on end of stream (count -1) or on cancellation; a read of -1 wins,
				// even if a cancel comes at the same moment.
				while (count >= 0 && !checker.isCancelled())
				{
					storage = false;
					count = in.read(buffer);
					storage = true;
					if (count > 0)
					{
						out.write(buffer, 0, count);
						done += count;
						// E.g. 4096 of 16384 bytes gives 25; with no length every step is -1.
						final int percent = length > 0 ? (int)(done * 100 / length) : -1;
						// Reports only changes, so at most 101 progress posts per download, and a
						// single -1 when the length is unknown.
						if (report && percent != reported)
						{
							reported = percent;
							post(() -> notifyProgress(id, percent));
						}
					}
				}
			}
			// count still non-negative means the loop stopped on cancellation, so the partial file
			// is dropped.
			if (count >= 0)
			{
				part.delete();
				return new Result(Result.Outcome.CANCELLED, DownloadErrorType.NONE);
			}
			// A failed rename becomes an IOException and is caught below with storage set, so it
			// reports STORAGE and deletes the part file.
			if (!part.renameTo(new File(path)))
			{
				throw new IOException("cannot move " + part);
			}
			return new Result(Result.Outcome.FINISHED, DownloadErrorType.NONE);
		}
		catch (IOException e)
		{
			// Any IOException leaves no partial file behind.
			part.delete();
			return new Result(Result.Outcome.ERROR, storage ? DownloadErrorType.STORAGE : DownloadErrorType.NETWORK);
		}
		finally
		{
			// Runs on every exit, including the early return on a non-200 status.
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}
}

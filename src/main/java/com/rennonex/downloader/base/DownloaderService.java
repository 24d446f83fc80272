/*
 * An Android bound service that runs one download at a time from a queue of ids, using the
 * DownloaderBase passed to setup. It forwards that downloader's events to a client listener and
 * posts system notifications keyed by each id's hash code. Context, helper and downloader stay
 * null until setup, so most methods depend on it having run. Finish and stop events advance the
 * queue through startNext, while errors clear it. Finished ids and the last progress are buffered
 * so processPending can replay them, and the queue is saved to and restored from Preferences as
 * one semicolon-joined string.
 */
package com.rennonex.downloader.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import unnamed.ActivityProvider;
import unnamed.DownloadErrorType;
import unnamed.DownloadItem;
import unnamed.DownloadListener;
import unnamed.DownloadTaskBase;
import unnamed.NotificationHelper;
import unnamed.NotificationState;
import unnamed.Preferences;

public class DownloaderService extends Service implements DownloadListener
{
	public class DownloadTask extends DownloadTaskBase
	{
		/**
		 * Built from the service's context and downloader at construction time, so it needs setup
		 * to have run; onResult ignores the result.
		 */
		public DownloadTask(DownloadItem item)
		{
			super(context, downloader, item);
		}

		@Override
		public void onResult(DownloaderBase.Result result)
		{
		}
	}

	public class LocalBinder extends Binder
	{
		public DownloaderService getService()
		{
			return DownloaderService.this;
		}
	}

	public static String LOG_TAG = "DOWNLOADERSERVICE";

	private final static String CONFIG_DOWNLOAD_LIST = "downloadlist";

	public ActivityProvider activityProvider;
	public List<String> initialList;
	public Context context;

	public final LocalBinder binder = new LocalBinder();
	public DownloaderBase downloader;
	public DownloadTaskBase currentTask;
	public String currentId;

	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message message)
		{
			DownloadErrorType errorCode = DownloadErrorType.NONE;
			// every message other than 3001 is reported as an error
			switch (message.what)
			{
				case 3001:
					break;
				default:
					errorCode = DownloadErrorType.UNKNOWN;
					break;
			}
			// Every message, 3001 included, removes the current id from the queue, cancels its
			// task and hides its notification; the listener hears of it only for other codes.
			String id = currentId;
			if (id != null)
			{
				removeDownload(id);
			}
			if (listener != null)
			{
				if(errorCode != DownloadErrorType.NONE)
					listener.onError(id, errorCode);
			}
		}
	};

	public NotificationHelper notificationHelper;
	public final List<String> queue = new ArrayList<String>();
	public boolean ready = true;
	public boolean restored = false;
	public DownloadListener listener;
	public Hashtable<String, Notification> notifications = new Hashtable<String, Notification>();
	public int progress;
	public String progressId;
	public final List<String> completed = new ArrayList<String>();
	/**
	 * True at start and after saveQueue; while it is set, onFinished keeps ids in completed for
	 * processPending to replay.
	 */
	public boolean finishPending = true;
	public boolean restartPending = false;


	@Override
	public IBinder onBind(Intent arg0)
	{
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		// Cancels all work and drops the client listener; returning false asks for no onRebind.
		releaseDownloads();
		listener = null;
		return false;
	}

	public void setup(Context context,
			ActivityProvider activityProvider,
			DownloaderBase downloader,
			DownloadListener downloadListener,
			NotificationHelper notificationHelper,
			List<String> initialList)
	{
		this.context = context;
		this.activityProvider = activityProvider;
		this.listener = downloadListener;
		this.notificationHelper = notificationHelper;
		this.initialList = initialList;
		this.downloader = downloader;
		// runWithListener makes this service the downloader's listener and delivers
		// onFinished(null) at once. That runs startNext(null), starting the queue head if there is
		// one, and, with finishPending set, records null in completed.
		this.downloader.setHandler(handler);
		downloader.runWithListener(this);
	}

	/**
	 * Example: queue [a, b] is stored as ";a;b", and restoreQueue skips the empty first piece.
	 * Saving also empties completed and sets finishPending again.
	 */
	public void saveQueue()
	{
		synchronized (completed)
		{
			completed.clear();
		}
		finishPending = true;
		String asString = "";
		synchronized (queue)
		{
			for (String id : queue)
			{
				asString += ";" + id;
			}
		}
		Preferences.put(CONFIG_DOWNLOAD_LIST, asString);
	}

	public boolean isCurrent(String id)
	{
		return id.equals(currentId);
	}

	public boolean isQueued(String id)
	{
		synchronized (queue)
		{
			return queue.contains(id);
		}
	}

	public boolean isDownloaded(DownloadItem item)
	{
		return DownloaderBase.isDownloaded(item);
	}

	/**
	 * Runs at most once per instance; stored ids are appended behind any already queued, then
	 * startNext begins the head.
	 */
	public void restoreQueue()
	{
		if (restored)
		{
			return;
		}
		restored = true;
		String queueAsString = Preferences.get(CONFIG_DOWNLOAD_LIST, "");
		if (queueAsString.equals("")) return;
		synchronized (queue)
		{
			String [] split = queueAsString.split(";");
			for (int i = 0; i < split.length; i++)
			{
				if (!split[i].equals(""))
				{
					queue.add(split[i]);
				}
			}
		}
		startNext(null);
	}

	public final void updateNotification(String id, NotificationState state, Object noty)
	{
		if (id == null)
		{
			return;
		}
		if (notificationHelper.getFactory() == null) return;
		// Only ids that showNotification stored in the DOWNLOADING state get updated; the factory
		// changes the stored object, which is then posted again under the same hash-code id,
		// replacing the one shown.
		if (notifications.containsKey(id))
		{
			Notification not = notifications.get(id);
			notificationHelper.getFactory().update(not, state, noty);
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id.hashCode(), not);
		}
	}

	@Override
	public void onError(String id, DownloadErrorType errorCode)
	{
		synchronized (queue)
		{
			// An error drops the whole queue, not just the failing id, so nothing more starts
			// until enqueue is called again.
			queue.clear();
			currentId = null;
		}
		if (listener != null)
		{
			listener.onError(id, errorCode);
		}
		showNotification(id, NotificationState.ERROR);
		currentTask = null;
		progressId = null;
	}

	@Override
	public void onProgress(String id, int perc)
	{
		if (listener != null)
		{
			listener.onProgress(id, perc);
		}
		updateNotification(id, NotificationState.DOWNLOADING, perc);
		// Example: perc 40 keeps progress 40 for this id; 100 or more clears both, so
		// processPending has nothing left to replay.
		progress = perc >= 100 ? 0 : perc;
		progressId = perc >= 100 ? null : id;
	}

	@Override
	public void onFinished(String id)
	{
		// The queue moves on before the listener is told, so the next download may already run and
		// currentId may point at it.
		startNext(id);
		if (listener != null)
		{
			listener.onFinished(id);
		}
		showNotification(id, NotificationState.FINISHED);
		removeNotification(id);
		if (finishPending)
		{
			synchronized (completed)
			{
				completed.add(id);
			}
		}
		progress = 0;
		progressId = null;
	}

	@Override
	public void onPaused(String id, boolean pause)
	{
		notificationHelper.setPaused(id, pause);
	}

	@Override
	public void onStopped(String id, boolean nextOnly)
	{
		// With nextOnly true the queue stays as it is and nothing new starts; with false the id is
		// removed and the next one begins.
		if (!nextOnly)
		{
			startNext(id);
		}
		if (listener != null)
		{
			listener.onStopped(id, nextOnly);
		}
		hideNotification(id);
		progress = 0;
		progressId = null;
	}

	public void releaseDownloads()
	{
		synchronized (queue)
		{
			queue.clear();
		}
		if (currentTask != null)
		{
			currentTask.cancel();
			currentTask = null;
		}
		currentId = null;
		notificationHelper.clear();
		progress = 0;
		progressId = null;
	}

	public void removeDownload(String id)
	{
		dequeue(id, true);
	}

	public final void showNotification(String id, NotificationState state)
	{
		if (id == null)
		{
			return;
		}
		if (notificationHelper.getFactory() == null) return;
		DownloadItem item = notificationHelper.findItem(id);
		// A null notification from the factory shows nothing; only DOWNLOADING ones are kept for
		// later updates.
		Notification notification = notificationHelper.getFactory().create(activityProvider.getActivity(), item, state);
		if (notification != null)
		{
			Log.v(LOG_TAG, "Show notification for: " + id + "(" + id.hashCode() + "):" + state);
			if (state == NotificationState.DOWNLOADING)
			{
				notifications.put(id, notification);
			}
			((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id.hashCode(), notification);
		}
	}

	public final void removeNotification(String id)
	{
		if (id == null) return;
		if (notifications.containsKey(id))
		{
			notifications.remove(id);
		}
	}

	public int startDownload(DownloadItem item)
	{
		return (downloader != null) ? downloader.startDownload(context, item) : DownloaderBase.RESULT_UNKNOWN_ERROR;
	}

	public int cancelDownload(DownloadItem item)
	{
		return (downloader != null) ? downloader.cancelDownload(context, item) : DownloaderBase.RESULT_UNKNOWN_ERROR;
	}

	public void processPending()
	{
		// Buffered finishes are replayed only once; after that finishPending stays false until
		// saveQueue sets it, so later finishes reach only the live listener.
		if (finishPending)
		{
			synchronized (completed)
			{
				for (String id : completed)
				{
					if (listener != null)
					{
						listener.onFinished(id);
					}
				}
				completed.clear();
			}
			finishPending = false;
		}
		if (progressId != null)
		{
			if (listener != null)
			{
				listener.onProgress(progressId, progress);
				if (progress == 100)
				{
					progressId = null;
					progress = 0;
				}
			}
		}
		if (restartPending)
		{
			startNext(null);
			restartPending = false;
		}
	}

	/**
	 * Removes id if given, then starts the new head, which stays queued while it runs and leaves
	 * the queue when it finishes or stops. An empty queue, or an id the helper cannot resolve,
	 * leaves currentId null. currentId is set to the item's path, which isCurrent compares against
	 * ids.
	 */
	public final void startNext(String id)
	{
		String idToStart = null;
		synchronized (queue)
		{
			if (id != null)
			{
				queue.remove(id);
			}
			if(queue.size() > 0)
			{
				idToStart = queue.get(0);
			}
		}
		currentTask = null;
		DownloadItem item = notificationHelper.findItem(idToStart);
		if (item != null)
		{
			currentTask = new DownloadTask(item);
			currentId = item.getPath();
			currentTask.start();
			showNotification(item.getPath(), NotificationState.DOWNLOADING);
		}
		else
		{
			currentId = null;
		}
	}

	public void enqueue(String id)
	{
		synchronized (queue)
		{
			// Duplicates are ignored. If nothing is running, the head starts, which may be an
			// earlier id rather than this one; otherwise this id is shown as pending.
			if(!queue.contains(id))
				queue.add(id);
		}
		if (currentTask == null)
		{
			DownloadItem item = null;
			synchronized (queue)
			{
				if(queue.size() > 0)
				{
					String firstId = queue.get(0);
					item = notificationHelper.findItem(firstId);
				}
			}
			if (item != null)
			{
				currentTask = new DownloadTask(item);
				currentId = item.getPath();
				currentTask.start();
				showNotification(item.getPath(), NotificationState.DOWNLOADING);
			}
		}
		else
		{
			showNotification(id, NotificationState.PENDING);
		}
	}

	public final void dequeue(String id, boolean removeFromList)
	{
		// With removeFromList false the id stays queued. Its task is cancelled only when it is the
		// current id, and currentId is left as it is.
		if (removeFromList)
		{
			synchronized (queue)
			{
				queue.remove(id);
			}
		}
		if (id != null)
		{
			if (isCurrent(id))
			{
				if (currentTask != null)
				{
					currentTask.cancel();
					currentTask = null;
				}
			}
			hideNotification(id);
		}
	}

	public final void hideNotification(String id)
	{
		if (id == null)	return;
		Log.v(LOG_TAG, "Hide notification for: " + id + "(" + id.hashCode() + ")");
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id.hashCode());
	}
}

/*
 * Keeps a table of DownloadItems and posts or cancels their Android system notifications, building
 * each notification with one shared NotificationFactory.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Hashtable;

/**
 * The items the app may download, by id, and their notifications; each uses id.hashCode() as its
 * notification id, as the service does.
 */
public class NotificationHelper
{
	private final NotificationManager manager;
	private final NotificationFactory factory;
	private final Hashtable<String, DownloadItem> items = new Hashtable<String, DownloadItem>();

	public NotificationHelper(Context context)
	{
		manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		factory = new NotificationFactory(context);
	}

	public void add(DownloadItem item)
	{
		// Keyed by the item's path, so findItem and setPaused must be given that path. A second
		// item with the same path replaces the first.
		items.put(item.getPath(), item);
	}

	public DownloadItem findItem(String id)
	{
		// Hashtable throws on a null key, so a null id is answered here with null instead.
		return id == null ? null : items.get(id);
	}

	public NotificationFactory getFactory()
	{
		return factory;
	}

	public void setPaused(String id, boolean paused)
	{
		DownloadItem item = findItem(id);
		if (item != null)
		{
			// A paused item is shown as PENDING and a running one as DOWNLOADING. An id not in the
			// table posts nothing.
			manager.notify(id.hashCode(), factory.create(null, item,
					paused ? NotificationState.PENDING : NotificationState.DOWNLOADING));
		}
	}

	public void clear()
	{
		// Cancels every known item's notification but leaves the items in the table.
		for (String id : items.keySet())
		{
			manager.cancel(id.hashCode());
		}
	}
}

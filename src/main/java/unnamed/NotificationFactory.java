/*
 * Registers a low-importance downloads channel on construction, then builds notifications whose
 * icon and text are chosen by the state's ordinal. TEXTS and ICONS must keep the order of the
 * NotificationState constants, with one entry per constant. update writes the progress into a
 * notification's extras.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Builds the download notifications, indexed by NotificationState.
 */
public class NotificationFactory
{
	private static final String CHANNEL_ID = "downloads";
	/**
	 * Indexed by state ordinal, in the same order as ICONS.
	 */
	private static final String[] TEXTS = { "Waiting", "Downloading", "Finished", "Download failed" };
	private static final int[] ICONS = { android.R.drawable.stat_sys_download, android.R.drawable.stat_sys_download,
			android.R.drawable.stat_sys_download_done, android.R.drawable.stat_notify_error };

	private final Context context;

	public NotificationFactory(Context context)
	{
		// Creating a channel with an id that already exists updates that channel rather than
		// adding a second one.
		this.context = context;
		((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
	}

	/**
	 * Null for an unknown item; with an activity, tapping the notification opens it.
	 */
	public Notification create(Activity activity, DownloadItem item, NotificationState state)
	{
		if (item == null)
		{
			return null;
		}
		// The title is the file name of the item's path, so /a/b/report.pdf shows report.pdf. Only
		// DOWNLOADING is ongoing, so notifications in the other states can be dismissed.
		Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(ICONS[state.ordinal()])
				.setContentTitle(new File(item.getPath()).getName())
				.setContentText(TEXTS[state.ordinal()])
				.setOngoing(state == NotificationState.DOWNLOADING);
		if (state == NotificationState.DOWNLOADING)
		{
			// The maximum is 100 and the start is 0, so progress is read as a percentage.
			builder.setProgress(100, 0, false);
		}
		if (activity != null)
		{
			// The intent targets the activity's own class and is made immutable; with request code
			// 0, intents for the same class match one PendingIntent.
			builder.setContentIntent(PendingIntent.getActivity(activity, 0,
					new Intent(activity, activity.getClass()), PendingIntent.FLAG_IMMUTABLE));
		}
		return builder.build();
	}

	public void update(Notification notification, NotificationState state, Object progress)
	{
		// progress must be an Integer or the cast throws; DOWNLOADING with 40 gives the text
		// Downloading 40%.
		notification.extras.putInt(Notification.EXTRA_PROGRESS, (Integer)progress);
		notification.extras.putCharSequence(Notification.EXTRA_TEXT, TEXTS[state.ordinal()] + " " + progress + "%");
	}
}

/*
 * Receives a bonus reminder's alarm and posts a notification whose text is chosen by the type
 * extra.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * Shows a bonus reminder's notification when its alarm goes off.
 */
public class BonusReminderReceiver extends BroadcastReceiver {
   static final String TYPE = "type";
   private static final String CHANNEL = "reminders";

   @Override
   public void onReceive(Context context, Intent intent) {
      String type = intent.getStringExtra(TYPE);
      NotificationManager notifications = context.getSystemService(NotificationManager.class);
      // Creating a channel that already exists does not duplicate it, so doing this on every alarm
      // is harmless.
      notifications.createNotificationChannel(new NotificationChannel(CHANNEL, Texts.get("loc_settings_notifications"), NotificationManager.IMPORTANCE_DEFAULT));
      // The type's hash is the notification id, so a new reminder of a type replaces the last one.
      // DAILY_BONUS reads the text key loc_reminder_daily_bonus.
      notifications.notify(type.hashCode(), new Notification.Builder(context, CHANNEL)
         .setSmallIcon(android.R.drawable.ic_popup_reminder)
         .setContentText(Texts.get("loc_reminder_" + type.toLowerCase(Locale.ROOT)))
         .build());
   }
}

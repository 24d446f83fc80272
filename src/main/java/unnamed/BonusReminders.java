/*
 * Keeps the on or off state of each bonus reminder under the switch key "reminder." plus the type
 * name, e.g. "reminder.SHOP_BONUS". It schedules and cancels each reminder's alarm through the
 * PendingIntent built by reminder, which BonusReminderReceiver turns into a notification.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The bonus reminders: whether each is on, and its notification scheduled with AlarmManager.
 */
public class BonusReminders {
   public enum BonusType {
      TIMED_BONUS,
      SHOP_BONUS,
      DAILY_BONUS
   }

   private final Context context;
   private final Switches switches = new Switches();

   public BonusReminders(Context context) {
      this.context = context;
   }

   public boolean isOn(BonusType type) {
      return this.switches.isOn("reminder." + type);
   }

   public void setOn(BonusType type, boolean on, boolean save) {
      this.switches.set("reminder." + type, on, save);
   }

   public void schedule(BonusType type, long time) {
      // RTC_WAKEUP takes a wall-clock time in milliseconds. Scheduling again with an equal
      // PendingIntent replaces that type's earlier alarm.
      this.context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, time, this.reminder(type));
   }

   public void cancel(BonusType type) {
      // This cancels only the alarm whose PendingIntent matches reminder's for this type.
      this.context.getSystemService(AlarmManager.class).cancel(this.reminder(type));
   }

   public boolean areNotificationsEnabled() {
      return this.context.getSystemService(NotificationManager.class).areNotificationsEnabled();
   }

   private PendingIntent reminder(BonusType type) {
      Intent intent = new Intent(this.context, BonusReminderReceiver.class).putExtra(BonusReminderReceiver.TYPE, type.name());
      // The ordinal is the request code, so each type gets its own PendingIntent.
      // FLAG_UPDATE_CURRENT refreshes its extra.
      return PendingIntent.getBroadcast(this.context, type.ordinal(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
   }
}

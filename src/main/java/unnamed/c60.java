package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The bonus reminders: whether each is on, and its notification scheduled with AlarmManager.
 */
public class c60 {
   public enum a {
      TIMED_BONUS,
      SHOP_BONUS,
      DAILY_BONUS
   }

   private final Context context;
   private final t50 switches = new t50();

   public c60(Context context) {
      this.context = context;
   }

   public boolean e(a type) {
      return this.switches.c("reminder." + type);
   }

   public void g(a type, boolean on, boolean save) {
      this.switches.b("reminder." + type, on, save);
   }

   public void f(a type, long time) {
      this.context.getSystemService(AlarmManager.class).set(AlarmManager.RTC_WAKEUP, time, this.reminder(type));
   }

   public void a(a type) {
      this.context.getSystemService(AlarmManager.class).cancel(this.reminder(type));
   }

   public boolean h() {
      return this.context.getSystemService(NotificationManager.class).areNotificationsEnabled();
   }

   private PendingIntent reminder(a type) {
      Intent intent = new Intent(this.context, BonusReminderReceiver.class).putExtra(BonusReminderReceiver.TYPE, type.name());
      return PendingIntent.getBroadcast(this.context, type.ordinal(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
   }
}

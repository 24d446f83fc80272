// Stand-in for the analytics service: the app's tracker logs each event (tag "Tracker") instead of
// sending it.
package unnamed;

import android.util.Log;

public class Tracker {
   public static class Event {
      public static final Event REPORT_ERROR = new Event("settings_report_error");
      public static final Event SUPPORT_CHAT = new Event("settings_support_chat");
      public static final Event LIKE = new Event("settings_like");
      public static final Event HELP = new Event("settings_help");
      private final String name;

      Event(String name) {
         this.name = name;
      }

      public static Event megaBigWin(boolean on) {
         return new Event("settings_megabigwin " + on);
      }

      public static Event music(boolean on) {
         return new Event("settings_music " + on);
      }

      public static Event sound(boolean on) {
         return new Event("settings_sound " + on);
      }

      public static Event reminder(boolean on, BonusReminders.BonusType type) {
         return new Event("settings_reminder " + type + " " + on);
      }

      public static Event promotions(boolean on) {
         return new Event("settings_promotions " + on);
      }

      @Override
      public String toString() {
         return this.name;
      }
   }

   public void track(Event event) {
      Log.i("Tracker", event.toString());
   }
}

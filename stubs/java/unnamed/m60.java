// Stand-in for the analytics service: the app's tracker logs each event (tag "m60") instead of
// sending it.
package unnamed;

import android.util.Log;

public class m60 {
   public static class b {
      public static final b e = new b("settings_report_error");
      public static final b f = new b("settings_support_chat");
      public static final b g = new b("settings_like");
      public static final b h = new b("settings_help");
      private final String name;

      b(String name) {
         this.name = name;
      }

      public static b D(boolean on) {
         return new b("settings_megabigwin " + on);
      }

      public static b G(boolean on) {
         return new b("settings_music " + on);
      }

      public static b e0(boolean on) {
         return new b("settings_sound " + on);
      }

      public static b z(boolean on, c60.a type) {
         return new b("settings_reminder " + type + " " + on);
      }

      public static b P(boolean on) {
         return new b("settings_promotions " + on);
      }

      @Override
      public String toString() {
         return this.name;
      }
   }

   public void b(b event) {
      Log.i("m60", event.toString());
   }
}

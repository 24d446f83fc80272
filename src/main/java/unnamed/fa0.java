package unnamed;

/**
 * The sound, music and big-win animation settings, kept in Preferences.
 */
public class fa0 {
   private final t50 switches = new t50();

   public boolean a() {
      return this.switches.c("settings.music");
   }

   public boolean b() {
      return this.switches.c("settings.megabigwin");
   }

   public boolean c() {
      return this.switches.c("settings.sound");
   }

   public void d(boolean on) {
      this.switches.b("settings.music", on, true);
   }

   public void e(boolean on) {
      this.switches.b("settings.megabigwin", on, true);
   }

   public void f(boolean on) {
      this.switches.b("settings.sound", on, true);
   }
}

/*
 * Reads and writes three on/off settings through one Switches instance, each under its own key
 * string.
 */
package unnamed;

/**
 * The sound, music and big-win animation settings, kept in Preferences.
 */
public class SoundSettings {
   private final Switches switches = new Switches();

   public boolean isMusicOn() {
      // Getter and setter for a setting must use the same key, or a stored value is never read
      // back.
      return this.switches.isOn("settings.music");
   }

   public boolean isMegaBigWinOn() {
      return this.switches.isOn("settings.megabigwin");
   }

   public boolean isSoundOn() {
      return this.switches.isOn("settings.sound");
   }

   public void setMusicOn(boolean on) {
      // All three setters pass true as the third argument of Switches.set.
      this.switches.set("settings.music", on, true);
   }

   public void setMegaBigWinOn(boolean on) {
      this.switches.set("settings.megabigwin", on, true);
   }

   public void setSoundOn(boolean on) {
      this.switches.set("settings.sound", on, true);
   }
}

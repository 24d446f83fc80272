/*
 * Answers on/off questions by key, first from an in-memory map and then from Preferences.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * On/off switches by key, such as the notification channels: on until switched off; a switch
 * saved is kept in Preferences, another lasts while this store does.
 */
public class Switches {
   private final Map<String, Boolean> values = new HashMap<String, Boolean>();

   public boolean isOn(String key) {
      Boolean value = this.values.get(key);
      // A key that was never set or saved parses the default "true", so every switch starts on.
      return value != null ? value : Boolean.parseBoolean(Preferences.get(key, "true"));
   }

   public void set(String key, boolean on, boolean save) {
      // Memory is written even without saving, so the value holds for as long as this store lives.
      this.values.put(key, on);
      if (save) {
         Preferences.put(key, String.valueOf(on));
      }
   }
}

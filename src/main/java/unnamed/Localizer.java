/*
 * Instance wrapper over the static Texts.format; GameContext reaches it through the model.
 */
package unnamed;

import java.util.Map;

/**
 * The app's texts with their {name} placeholders filled in.
 */
public class Localizer {
   public String format(String key, Map<String, String> values) {
      return Texts.format(key, values);
   }
}

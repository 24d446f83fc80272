/*
 * Maps keys to components, and getComponent returns null for an unknown key.
 */
package unnamed;

import java.util.HashMap;

/**
 * The app model's components by key.
 */
public class Components extends HashMap<String, Object> {
   public Object getComponent(String key) {
      return this.get(key);
   }
}

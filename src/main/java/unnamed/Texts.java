/*
 * Loads texts.properties lazily on the first lookup and fills {name} placeholders by plain string
 * replacement.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

/**
 * The app's texts from texts.properties: a key's text, with {name} placeholders filled in.
 */
public final class Texts {
   private static Properties texts;

   public static synchronized String get(String key) {
      if (texts == null) {
         texts = new Properties();
         try (InputStream in = Texts.class.getResourceAsStream("/texts.properties")) {
            // The file is read through a UTF-8 Reader, because Properties.load on a raw stream
            // assumes ISO-8859-1.
            texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
         } catch (IOException e) {
            throw new IllegalStateException("texts.properties unreadable", e);
         }
      }
      // An unknown key yields null, and format passes that null straight back.
      return texts.getProperty(key);
   }

   public static String format(String key, Map<String, String> values) {
      String text = get(key);
      if (text != null) {
         for (Map.Entry<String, String> value : values.entrySet()) {
            // Each placeholder is replaced everywhere it occurs: with coins=2500, "Won {coins}"
            // becomes "Won 2500", and placeholders without a value stay as written.
            text = text.replace("{" + value.getKey() + "}", value.getValue());
         }
      }
      return text;
   }
}

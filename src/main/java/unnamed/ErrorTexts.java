/*
 * Looks up the most specific key first and falls back to the generic key; when neither exists, the
 * result is whatever Texts.get returns for the fallback.
 */
package unnamed;

/**
 * Error texts from the texts file: error_title_CODE and error_message_CODE, a screen's own
 * error_message_CODE_SCREEN first; error_title and error_message for codes without texts.
 */
public class ErrorTexts {
  public String getTitle(int code) {
    return first("error_title_" + code, "error_title");
  }

  public String getMessage(int code, Class<?> screen) {
    // For code 404 on a screen class named Home, the first key tried is error_message_404_Home.
    String own = Texts.get("error_message_" + code + "_" + screen.getSimpleName());
    return own != null ? own : first("error_message_" + code, "error_message");
  }

  private static String first(String key, String fallbackKey) {
    String text = Texts.get(key);
    return text != null ? text : Texts.get(fallbackKey);
  }
}

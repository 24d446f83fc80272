/*
 * Shows modal alert dialogs with one button, labelled with localized retry or OK text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public final class Dialogs {
  private Dialogs() {
  }

  public static void showRetry(String title, String message, Context parent, Runnable retry) {
    show(title, message, parent, Texts.get("loc_retry"), retry);
  }

  public static void showError(String title, String message, Context parent, Runnable onOk) {
    show(title, message, parent, Texts.get("loc_ok"), onOk);
  }

  private static void show(String title, String message, Context parent, String button, Runnable action) {
    new AlertDialog.Builder(parent)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button, (dialog, which) -> {
              // The action may be null, in which case the button just closes the dialog.
              if (action != null) {
                action.run();
              }
            })
            .show();
  }
}

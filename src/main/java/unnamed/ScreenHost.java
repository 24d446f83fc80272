/*
 * Supplies an Android Context through getDialogParent.
 */
package unnamed;

import android.content.Context;

public interface ScreenHost {
  Context getDialogParent();
}

/*
 * Handles a failed daily bonus load by showing an error dialog built from the failure and the
 * app's error texts. For error code 10 it shows a retry dialog instead, which runs the same load
 * again through DailyBonusRetry. All constructor arguments are kept so the retry can repeat the
 * original call exactly.
 */
package unnamed;

import com.funstage.gta.app.states.StateDailyBonus;

public class DailyBonusLoadCallback implements FailureCallback {
  public final DailyBonusState state;
  public final AppContext context;
  public final ScreenHost listener;
  public final RequestFactory source;
  public final Runnable onSuccess;
  public final Runnable onFailure;

  public DailyBonusLoadCallback(DailyBonusState state,
          AppContext context,
          ScreenHost listener, 
          RequestFactory source,
          Runnable onSuccess,
          Runnable onFailure) {
    this.state = state;
    this.context = context;
    this.listener = listener;
    this.source = source;
    this.onSuccess = onSuccess;
    this.onFailure = onFailure;
  }

  @Override
  public void onError(Object object, String message) {
    // If the failure object is not an NrgsError, the code stays 0 and the title stays null. The
    // caller's message is then shown as is in a plain error dialog.
    int code = 0;
    String localized = null;
    if (object instanceof NrgsError) {
      ErrorTexts errors = context.getErrorTexts();
      code = ((NrgsError) object).getCode();
      localized = errors.getTitle(code);
      // A message passed by the caller takes priority; the error text for this code is used only
      // when none was given.
      if (message == null) {
        message = errors.getMessage(code,
                StateDailyBonus.class);
      }
    }
    // error code 10 offers a retry of the load
    if (code == 10) {
      Dialogs.showRetry(localized,
              message,
              listener.getDialogParent(),
              new DailyBonusRetry(this));
    } else {
      Dialogs.showError(localized,
              message,
              listener.getDialogParent(),
              onFailure);
    }
  }
}

package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DailyBonusLoadTest implements AppContext, ScreenHost {
  private final DailyBonusState state = new DailyBonusState(new ConfigSource(new Hashtable<>()));
  private final EventBus bus = new EventBus();
  private final ErrorTexts errorTexts = new ErrorTexts();
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final List<AppEvents.DailyBonus> events = new ArrayList<>();
  private int successes;
  private int failures;

  public DailyBonusState getDailyBonus() {
    return state;
  }

  public EventBus getEventBus() {
    return bus;
  }

  public ErrorTexts getErrorTexts() {
    return errorTexts;
  }

  public Context getDialogParent() {
    return activity;
  }

  @Subscribe
  public void onDailyBonus(AppEvents.DailyBonus event) {
    events.add(event);
  }

  private void load(RequestFactory factory) {
    bus.register(this);
    state.load(this, factory, this, () -> successes++, () -> failures++);
  }

  /** Fails with each given error in turn, then succeeds. */
  private static RequestFactory failingWith(List<Object> errors) {
    return () -> (success, failure) -> {
      if (errors.isEmpty()) {
        success.onResult(null);
      } else {
        failure.onError(errors.remove(0), null);
      }
    };
  }

  private static void await(BooleanSupplier done) {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      shadowOf(getMainLooper()).idle();
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    assertTrue(done.getAsBoolean());
  }

  private static AlertDialog awaitDialog() {
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void code10OffersRetryThatLoadsAgain() {
    load(failingWith(new ArrayList<>(List.of(new NrgsError(10, "busy")))));
    AlertDialog dialog = awaitDialog();
    ShadowAlertDialog shadow = shadowOf(dialog);
    assertEquals(Texts.get("error_title_10"), shadow.getTitle());
    assertEquals(Texts.get("error_message_10_StateDailyBonus"), shadow.getMessage());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> successes == 1);
    assertEquals(1, events.size());
    assertEquals(0, failures);
  }

  @Test
  public void otherErrorShowsErrorDialogWhoseButtonRunsOnFailure() {
    load(failingWith(new ArrayList<>(List.of(new NrgsError(7, "no")))));
    AlertDialog dialog = awaitDialog();
    assertEquals(Texts.get("error_title"), shadowOf(dialog).getTitle());
    assertEquals(Texts.get("error_message"), shadowOf(dialog).getMessage());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals(1, failures);
    assertEquals(0, successes);
    assertEquals(Texts.get("error_message_10"), errorTexts.getMessage(10, Object.class));
  }
}

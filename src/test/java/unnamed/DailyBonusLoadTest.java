/*
 * Runs DailyBonusState.load end to end over HTTP. The test itself acts as AppContext and
 * ScreenHost, so it supplies the state, event bus, error texts and dialog parent. A successful
 * answer must post one DailyBonus event and fill the state. Error code 10 shows a retry dialog
 * that loads again, and any other code shows an error dialog whose button runs the failure
 * callback. Results arrive asynchronously, so tests poll with await while draining the Robolectric
 * main looper.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class DailyBonusLoadTest extends FakeService implements AppContext, ScreenHost {
  private static final String VALUES = "GET daily-bonus/values";

  /**
   * Built from an empty config table, so only defaults apply.
   */
  private final DailyBonusState state = new DailyBonusState(new ConfigSource(new Hashtable<>()));
  private final EventBus bus = new EventBus();
  private final ErrorTexts errorTexts = new ErrorTexts();
  /**
   * Started through Robolectric so that dialogs can be shown on it.
   */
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

  /**
   * The bus is registered before loading, or the DailyBonus event posted on success would be
   * missed.
   */
  private void load() {
    bus.register(this);
    state.load(this, new DailyBonusRequest(client, this), this, () -> successes++, () -> failures++);
  }

  /**
   * Index 1 picks 2500 from the values, and streak day 2 matches the "2" entry, which the event
   * reports as 500 added coins.
   */
  private void answerValues(long lastClaim) {
    answer(VALUES, 200, "{\"possible_values\":[1000,2500,5000],\"picked_value_index\":1,\"streak_day\":2,"
            + "\"streak_day_values\":{\"2\":500},\"winning_value\":3000,\"last_claim_time\":" + lastClaim + "}");
  }

  /**
   * Polls up to 500 times, idling the main looper and sleeping 10 ms each round (about 5 s in
   * all), then fails if the condition still does not hold.
   */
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
  public void loadAnsweredOverHttpPostsDailyBonus() {
    // A last claim at the current time means no further claim is possible today.
    answerValues(System.currentTimeMillis());
    load();
    await(() -> successes == 1);
    AppEvents.DailyBonus event = events.get(0);
    assertEquals(2500, event.pickedValue);
    assertEquals(2, event.streakDay);
    assertEquals(500, event.addedCoins, 0);
    assertEquals(3000, state.getWinningValue());
    assertFalse(state.canClaimToday());
    assertTrue(state.isLastResponseOk());
  }

  @Test
  public void code10OffersRetryThatLoadsAgain() {
    answer(VALUES, 503, "{\"code\":10}");
    load();
    AlertDialog dialog = awaitDialog();
    // Set before Retry is clicked, so the second request succeeds and no failure is counted.
    answerValues(0);
    ShadowAlertDialog shadow = shadowOf(dialog);
    assertEquals(Texts.get("error_title_10"), shadow.getTitle());
    assertEquals(Texts.get("error_message_10_StateDailyBonus"), shadow.getMessage());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    await(() -> successes == 1);
    assertEquals(2, requests.size());
    assertEquals(1, events.size());
    assertEquals(0, failures);
  }

  @Test
  public void otherErrorShowsErrorDialogWhoseButtonRunsOnFailure() {
    // Code 7 is not 10, so the generic title and message are shown.
    answer(VALUES, 400, "{\"code\":7}");
    load();
    AlertDialog dialog = awaitDialog();
    assertEquals(Texts.get("error_title"), shadowOf(dialog).getTitle());
    assertEquals(Texts.get("error_message"), shadowOf(dialog).getMessage());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(getMainLooper()).idle();
    assertEquals(1, failures);
    assertEquals(0, successes);
    // With Object.class as context, the code-10 message is the plain error_message_10 text rather
    // than the StateDailyBonus variant.
    assertEquals(Texts.get("error_message_10"), errorTexts.getMessage(10, Object.class));
  }
}

/*
 * Checks DailyBonusState without a service: the once-per-day claim rule measured from midnight in
 * Europe/Vienna, reading back what save stored, reset clearing it, and a picked index outside the
 * values.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Hashtable;

import org.junit.Test;

public class DailyBonusStateTest {
  private final DailyBonusState state = new DailyBonusState(new ConfigSource(new Hashtable<>()));

  @Test
  public void canClaimOncePerViennaDay() {
    assertTrue(state.canClaimToday());
    ZoneId vienna = ZoneId.of("Europe/Vienna");
    // A claim exactly at Vienna midnight counts as today; one millisecond earlier counts as the
    // previous day.
    long midnight = LocalDate.now(vienna).atStartOfDay(vienna).toInstant().toEpochMilli();
    state.isLastValuesFromTimestamp(midnight);
    assertFalse(state.canClaimToday());
    state.isLastValuesFromTimestamp(midnight - 1);
    assertTrue(state.canClaimToday());
  }

  @Test
  public void saveAndResetReadBack() {
    Hashtable<String, Object> streak = new Hashtable<>();
    streak.put("3", 50d);
    // Index 1 selects 200 from the three values; 3 is the streak day and 700 the winning value.
    state.save(new int[]{100, 200, 500}, 1, 3, streak, 700L);
    state.setLastValuesResponseCode(403);
    assertArrayEquals(new int[]{100, 200, 500}, state.getPossibleValues());
    assertEquals(200, state.getPickedValue());
    assertEquals(3, state.getStreakDay());
    assertEquals(streak, state.getStreakDayValues());
    assertEquals(700L, state.getWinningValue());
    assertTrue(state.isLastResponseOk());

    state.reset();
    assertFalse(state.hasPickedValue());
    assertEquals(0, state.getPickedValue());
    assertNull(state.getStreakDayValues());
    assertFalse(state.isLastResponseOk());
  }

  @Test
  public void pickedIndexOutsideValuesGivesZero() {
    // Index 5 is past the end of three values, so nothing counts as picked and the value is 0.
    state.save(new int[]{100, 200, 500}, 5, 1, null, 0);
    assertFalse(state.hasPickedValue());
    assertEquals(0, state.getPickedValue());
  }
}

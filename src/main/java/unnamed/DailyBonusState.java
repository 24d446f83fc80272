/*
 * Holds the daily bonus values in a config model under the key "DailyBonus". It loads them through
 * a request from a RequestFactory and posts a DailyBonus event on the main dispatcher when the
 * load succeeds. Failures are handed to DailyBonusLoadCallback. Accessors bounds-check the picked
 * index against the possible values, and canClaimToday compares calendar days in the Europe/Vienna
 * time zone.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DailyBonusState extends ConfigModel {

  private static final String LAST_VALUES_RESPONSE_CODE = "lastValuesResponseCode";
  
  public static final String MODEL_KEY = "DailyBonus";
  private static final String POSSIBLE_VALUES = "possible_values";
  private static final String PICKED_VALUE_INDEX = "picked_value_index";
  private static final String STREAK_DAY = "streak_day";
  private static final String STREAK_DAY_VALUES = "streak_day_values";
  private static final String WINNING_VALUE = "winning_value";
  private static final String TIMESTAMP = "dailyTimestamp";

  /**
   * Set to true only in load's success callback, and set back to false by save and reset.
   */
  public boolean loaded;
  
  public DailyBonusState(ConfigSource source) {
    super(MODEL_KEY, source);
    
    add(POSSIBLE_VALUES, int[].class);
    add(PICKED_VALUE_INDEX, Integer.class);
    add(STREAK_DAY, Integer.class);
    add(STREAK_DAY_VALUES, Hashtable.class);
    add(WINNING_VALUE, Long.class);
    add(LAST_VALUES_RESPONSE_CODE, Integer.class);
    add(TIMESTAMP, Long.class);
  }
  
  public void reset() {
    loaded = false;
    setLastValuesResponseCode(0);
    // The picked index is cleared to -1, so after a reset hasPickedValue is false and
    // getPickedValue returns 0.
    save(new int[]{}, -1, 0, null, 0);
  }
  
  public void load(final AppContext client, final RequestFactory failable,
          final ScreenHost view,
          final Runnable onSuccess,
          final Runnable onFailure) {
    // A new request is taken from the factory on every call, which lets DailyBonusRetry call load
    // again safely.
    Promise task = Promise.from(failable.create());
    
    task.onSuccess(Dispatcher.MAIN, new SuccessCallback() {
    
      @Override
      public void onResult(Object result) {
        loaded = true;
        // The event values are read from the context's daily bonus model, not from this instance's
        // fields.
        DailyBonusState state = client.getDailyBonus();
        Double addedCoins = 0d;
        // The streak day is turned into a string key. For example, streak day 3 looks up "3", and
        // if that maps to 250.0, 250.0 coins are reported.
        String streakDayKey = String.valueOf(state.getStreakDay());
        Object addedVal = state.getStreakDayValues() != null
                ? state.getStreakDayValues().get(streakDayKey)
                : null;
        
        // Only a Double counts. A missing table, a missing key or a value of another numeric type
        // all report 0.
        if (addedVal instanceof Double) {
        
          addedCoins = (Double) addedVal;
        }
        client.getEventBus().post(AppEvents.DailyBonus.create(state.getPickedValue(), state.getStreakDay(), addedCoins));
        Runnable readyJob = onSuccess;
        if (readyJob != null) {
          
          // The event is posted before the success callback runs, so handlers of the event see it
          // first.
          readyJob.run();
        
        }
      }
    }).onFailure(Dispatcher.MAIN, new DailyBonusLoadCallback(this, client, view, failable, onSuccess, onFailure)).execute();
  }
  
  public int getPickedValue() {
    int index = getPickedValueIndex();
    int[] possibleValues = getPossibleValues();
    // For example, with possible values {100, 200, 500}, index 1 gives 200. Index -1 or 3, or a
    // null array, gives 0.
    return possibleValues == null || index < 0 || index >= possibleValues.length
            ? 0
            : possibleValues[index];
  }
  
  public int getPickedValueIndex() {
    return get(PICKED_VALUE_INDEX, -1);
  }
  
  public int[] getPossibleValues() {
    return get(POSSIBLE_VALUES);
  }
  
  public int getStreakDay() {
    return get(STREAK_DAY, 0);
  }
  
  public Hashtable getStreakDayValues() {
    return get(STREAK_DAY_VALUES);
  }
  
  public long getWinningValue() {
    return get(WINNING_VALUE, 0L);
  }
  
  /**
   * This uses the same bounds test as getPickedValue, so it is true exactly when getPickedValue
   * reads from the array.
   */
  public boolean hasPickedValue() {
    int[] possibleValues = getPossibleValues();
    int index = getPickedValueIndex();
    return possibleValues != null && index >= 0 && index < possibleValues.length;
  }
  
  public boolean isLoaded() {
    return loaded;
  }
  
  /**
   * With no timestamp stored, claiming is always allowed.
   */
  public boolean canClaimToday() {
    Long timestamp = get(TIMESTAMP, null);
    boolean canClaimToday = true;
    if (timestamp != null) {
      Date lastBonusDate = new Date(timestamp);
      TimeZone timezone = TimeZone.getTimeZone("Europe/Vienna");
      Calendar dateCalendar = Calendar.getInstance(timezone);
      dateCalendar.setTime(lastBonusDate);
      Date currentDate = new Date();
      Calendar todayCalendar = Calendar.getInstance(timezone);
      todayCalendar.setTime(currentDate);
      
      // Both dates are cut to local midnight, so only the calendar day counts, not the time of
      // day.
      dateCalendar.set(Calendar.HOUR_OF_DAY, 0);
      dateCalendar.set(Calendar.MINUTE, 0);
      dateCalendar.set(Calendar.SECOND, 0);
      dateCalendar.set(Calendar.MILLISECOND, 0);
      
      todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
      todayCalendar.set(Calendar.MINUTE, 0);
      todayCalendar.set(Calendar.SECOND, 0);
      todayCalendar.set(Calendar.MILLISECOND, 0);
      
      // Example: a last bonus yesterday at 22:00 and now 01:00 give midnights 24 hours apart, so a
      // claim is allowed. Two times on the same day give 0, so it is not. Because of Math.abs, a
      // stored timestamp on a later day also allows a claim.
      long differenceMilliseconds = Math.abs(todayCalendar.getTimeInMillis() - dateCalendar.getTimeInMillis());
      
      long differenceHours = TimeUnit.MILLISECONDS.toHours(differenceMilliseconds);
      // less than 23 hours between the two midnights means the same day
      canClaimToday = differenceHours >= 23;
    }
    
    return canClaimToday;
  }
 
  public void setLastValuesResponseCode(int lastValuesResponseCode) {
    beginTransaction()
            .set(LAST_VALUES_RESPONSE_CODE, lastValuesResponseCode)
            .commit();
  }

  /**
   * Stores the timestamp that canClaimToday reads. Neither save nor reset clears it.
   */
  public void isLastValuesFromTimestamp(Long timestamp) {
    beginTransaction()
            .set(TIMESTAMP, timestamp)
            .commit();
  }
  
  public void save(int[] possibleValues, int pickedValue, int streakDay, Hashtable streakDayValues, long winningValue) {
    // After new values are saved, isLoaded reports false until the next successful load.
    loaded = false;
    beginTransaction()
            .set(POSSIBLE_VALUES, possibleValues)
            .set(PICKED_VALUE_INDEX, pickedValue)
            .set(STREAK_DAY, streakDay)
            .set(STREAK_DAY_VALUES, streakDayValues)
            .set(WINNING_VALUE, winningValue)
            .commit();
  }
  
  public boolean isLastResponseOk() {
    // With no stored code the default of 200 makes this true. After reset the code is 0, so it is
    // false until a 200 or 403 is stored.
    Integer responseCode = get(LAST_VALUES_RESPONSE_CODE, 200);
    return responseCode == 200 || responseCode == 403;
  }
}

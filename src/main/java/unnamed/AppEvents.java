/*
 * Holds event types posted on the EventBus. DailyBonus carries the picked value, streak day and
 * added coins, and its instances come only from create; MainActivity formats them into its dialog.
 */
package unnamed;

public final class AppEvents {
  private AppEvents() {
  }

  public static final class DailyBonus {
    public final int pickedValue;
    public final int streakDay;
    public final double addedCoins;

    private DailyBonus(int pickedValue, int streakDay, double addedCoins) {
      this.pickedValue = pickedValue;
      this.streakDay = streakDay;
      this.addedCoins = addedCoins;
    }

    public static DailyBonus create(int pickedValue, int streakDay, double addedCoins) {
      return new DailyBonus(pickedValue, streakDay, addedCoins);
    }
  }
}

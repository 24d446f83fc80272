/*
 * The model view that bonus and error handling need; AppModel implements it.
 */
package unnamed;

public interface AppContext {
  DailyBonusState getDailyBonus();

  EventBus getEventBus();

  ErrorTexts getErrorTexts();
}

/*
 * Reruns DailyBonusState.load with the arguments kept by the failed callback. Each retry therefore
 * creates a new request and a new failure callback, which can offer another retry.
 */
package unnamed;

public class DailyBonusRetry implements Runnable {
  public final DailyBonusLoadCallback outer;

  public DailyBonusRetry(DailyBonusLoadCallback outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    outer.state.load(outer.context,
            outer.source,
            outer.listener,
            outer.onSuccess,
            outer.onFailure);
  }
}

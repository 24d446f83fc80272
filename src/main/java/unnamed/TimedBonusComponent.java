/*
 * Wraps a BonusTimes value that is fixed at construction and read back unchanged.
 */
package unnamed;

/**
 * The timed bonus component.
 */
public class TimedBonusComponent {
   private final BonusTimes times;

   public TimedBonusComponent(BonusTimes times) {
      this.times = times;
   }

   public BonusTimes getTimes() {
      return this.times;
   }
}

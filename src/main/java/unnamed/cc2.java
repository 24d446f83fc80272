package unnamed;

/**
 * The timed bonus component.
 */
public class cc2 {
   private final BonusTimes times;

   public cc2(BonusTimes times) {
      this.times = times;
   }

   public BonusTimes f() {
      return this.times;
   }
}

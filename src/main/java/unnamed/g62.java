package unnamed;

/**
 * The shop component, kept in the app model's components under COMPONENT_KEY.
 */
public class g62 {
   public static final String COMPONENT_KEY = "shop";
   private final BonusTimes times;

   public g62(BonusTimes times) {
      this.times = times;
   }

   public BonusTimes f() {
      return this.times;
   }
}

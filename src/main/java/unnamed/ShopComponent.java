/*
 * Holds one BonusTimes, fixed at construction, and hands it out through getTimes.
 */
package unnamed;

/**
 * The shop component, kept in the app model's components under COMPONENT_KEY.
 */
public class ShopComponent {
   public static final String COMPONENT_KEY = "shop";
   private final BonusTimes times;

   public ShopComponent(BonusTimes times) {
      this.times = times;
   }

   public BonusTimes getTimes() {
      return this.times;
   }
}

/*
 * Holds the next timed and shop bonus times in two small holders. set changes both together and
 * posts one event through the bus.
 */
package unnamed;

/**
 * The next timed and shop bonus times (epoch milliseconds), as the NRGS client's time and shop
 * bonus values give them; a change posts BonusTimesChanged.
 */
public class BonusTimes {
   public static class Timed {
      long time;

      public long getTime() {
         return this.time;
      }
   }

   public static class Shop {
      long time;

      public long getTime() {
         return this.time;
      }
   }

   private final EventBus bus;
   private final Timed timed = new Timed();
   private final Shop shop = new Shop();

   public BonusTimes(EventBus bus) {
      this.bus = bus;
   }

   public Timed getTimed() {
      return this.timed;
   }

   public Shop getShop() {
      return this.shop;
   }

   public void set(long timedTime, long shopTime) {
      // An event is posted only if at least one time differs. Calling set again with the same pair
      // posts nothing.
      if (timedTime != this.timed.time || shopTime != this.shop.time) {
         this.timed.time = timedTime;
         this.shop.time = shopTime;
         this.bus.post(new BonusTimesChanged());
      }
   }
}

package unnamed;

/**
 * The active game's data: whether a bet can be placed now.
 */
public class v82 {
   private final boolean canBet;

   public v82(boolean canBet) {
      this.canBet = canBet;
   }

   public boolean v() {
      return this.canBet;
   }
}

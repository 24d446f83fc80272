/*
 * Holds one flag, fixed at construction, saying whether a bet can be placed now.
 */
package unnamed;

/**
 * The active game's data: whether a bet can be placed now.
 */
public class GameData {
   private final boolean canBet;

   public GameData(boolean canBet) {
      this.canBet = canBet;
   }

   public boolean canBet() {
      return this.canBet;
   }
}

/*
 * Wraps the active game's data object, which is fixed at construction.
 */
package unnamed;

/**
 * The active game's state.
 */
public class GameState {
   private final GameData data;

   public GameState(GameData data) {
      this.data = data;
   }

   public GameData getData() {
      return this.data;
   }
}

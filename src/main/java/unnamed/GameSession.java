package unnamed;

/**
 * The game side of the app: its sound settings and the active game's state, if a game runs.
 */
public class GameSession {
   private final fa0 sound = new fa0();
   public w90 active;

   public fa0 s() {
      return this.sound;
   }

   public w90 m() {
      return this.active;
   }
}

/*
 * Owns one sound settings object for the session's whole life, plus a public active state that
 * stays null until some code assigns it.
 */
package unnamed;

/**
 * The game side of the app: its sound settings and the active game's state, if a game runs.
 */
public class GameSession {
   private final SoundSettings sound = new SoundSettings();
   public GameState active;

   public SoundSettings getSound() {
      return this.sound;
   }

   public GameState getActiveState() {
      return this.active;
   }
}

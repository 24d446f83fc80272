package unnamed;

/**
 * The active game's state.
 */
public class w90 {
   private final v82 data;

   public w90(v82 data) {
      this.data = data;
   }

   public v82 a() {
      return this.data;
   }
}

package unnamed;

/**
 * The assets component.
 */
public class h72 {
   public static class Model {
      private final y72 assets;

      Model(y72 assets) {
         this.assets = assets;
      }

      public y72 b() {
         return this.assets;
      }
   }

   private final Model model;

   public h72(y72 assets) {
      this.model = new Model(assets);
   }

   public Model f() {
      return this.model;
   }
}

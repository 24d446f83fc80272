/*
 * Wraps an Assets instance in a Model that the constructor builds once, so getModel and getAssets
 * always return the same objects.
 */
package unnamed;

/**
 * The assets component.
 */
public class AssetsComponent {
   public static class Model {
      private final Assets assets;

      Model(Assets assets) {
         this.assets = assets;
      }

      public Assets getAssets() {
         return this.assets;
      }
   }

   private final Model model;

   public AssetsComponent(Assets assets) {
      this.model = new Model(assets);
   }

   public Model getModel() {
      return this.model;
   }
}

package unnamed;

/**
 * A screen on the app model M: it holds its view, and reaches the model, the texts and the screen
 * controller. ff2 calls I() once, M each time the screen opens, m on each state change while it is
 * open and l when it closes.
 */
public abstract class ad2<M> {
   private final ff2 lc;
   private final k52 view;

   public ad2(ff2 lc, int viewId) {
      this.lc = lc;
      this.view = new k52(viewId);
   }

   public void I() {
   }

   public void M(int context, Object data) {
   }

   public void m(int state, Object data) {
   }

   public void l(int context) {
   }

   public k52 getView() {
      return this.view;
   }

   @SuppressWarnings("unchecked")
   public M a0() {
      return (M)this.lc.L();
   }

   public ff2 d0() {
      return this.lc;
   }

   public String e0(String key) {
      return Texts.get(key);
   }

   public l52 h0() {
      return this.view;
   }

   public y52 i0() {
      return this.view;
   }

   public td2 m0() {
      return this.view;
   }
}

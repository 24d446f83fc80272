/*
 * Declares the callbacks a listening screen must implement. ScreenListeners keeps implementers in
 * a set, so one instance is registered at most once.
 */
package unnamed;

/**
 * A screen that listens to the app's shop, purchase and video ad news while it is open; it
 * registers with the screen controller's listeners.
 */
public interface ShopListener {
   void n();

   void S();

   void K();

   void D(long magnitude);

   void P(float progress);

   void t(String message);

   void R(String message);

   boolean T();

   void G(boolean success);

   void X(String joker);

   boolean F();

   void z(boolean rewardVideoCompleted);

   void w();

   void N(String productId, String promotionName);
}

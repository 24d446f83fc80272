/*
 * Runs a popup's opening on the Android main looper. playOpening hides each entrance widget, then
 * step advances one frame at a time, scaling the background and revealing widgets, and at the end
 * runs the caller's callback. background must be set through attachTo and must have a parent
 * before playOpening is called.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * A popup in a game UI context's area (getWidth() wide, getHeight() high). Its opening, one step a
 * frame, grows its background over OPENING_STEPS steps and brings each registered widget in at its
 * step; open() then opens it for input.
 */
public class Popup {
   static final int OPENING_STEPS = 10;
   private static final long STEP_MILLIS = 16L;
   private final GameUIContext context;
   /**
    * Bound to the main looper, so every step after the first, and therefore the final callback,
    * runs on the main thread.
    */
   private final Handler handler = new Handler(Looper.getMainLooper());
   PopupBackgroundWidget background;
   boolean open;

   Popup(GameUIContext context) {
      this.context = context;
   }

   public double getWidth() {
      return this.context.width;
   }

   public double getHeight() {
      return this.context.height;
   }

   public void playOpening(Runnable then) {
      this.open = false;
      // The opening lasts at least OPENING_STEPS steps and is stretched to the latest entrance
      // step. An entrance at step 14 makes it end at 14.
      int last = OPENING_STEPS;
      for (Map.Entry<Integer, Integer> entrance : this.context.entrances.entrySet()) {
         Widget widget = this.background.parent.find(entrance.getKey());
         if (widget != null) {
            widget.setVisible(false);
            last = Math.max(last, entrance.getValue());
         }
      }
      this.step(0, last, then);
   }

   private void step(int step, int last, Runnable then) {
      // Scale climbs in tenths and stays at 1 past OPENING_STEPS: step 3 gives 0.3, and step 12
      // gives 1.0.
      double scale = Math.min(1.0, step / (double)OPENING_STEPS);
      this.background.setScale(scale, scale);
      for (Map.Entry<Integer, Integer> entrance : this.context.entrances.entrySet()) {
         Widget widget = this.background.parent.find(entrance.getKey());
         // Each widget appears on exactly its own entrance step and stays visible afterwards.
         if (widget != null && entrance.getValue() == step) {
            widget.setVisible(true);
         }
      }
      if (step == last) {
         then.run();
      } else {
         // Steps are about 16 ms apart, so a 10-step opening takes about 160 ms after the first
         // step.
         this.handler.postDelayed(() -> this.step(step + 1, last, then), STEP_MILLIS);
      }
   }

   public void open() {
      this.open = true;
   }
}

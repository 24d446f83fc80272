package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * A popup in a game UI context's area (O() wide, M() high). Its opening, one step a frame, grows its
 * background over OPENING_STEPS steps and brings each registered widget in at its step; j0() then
 * opens it for input.
 */
public class o70 {
   static final int OPENING_STEPS = 10;
   private static final long STEP_MILLIS = 16L;
   private final r70 context;
   private final Handler handler = new Handler(Looper.getMainLooper());
   dj2 background;
   boolean open;

   o70(r70 context) {
      this.context = context;
   }

   public double O() {
      return this.context.width;
   }

   public double M() {
      return this.context.height;
   }

   public void h0(Runnable then) {
      this.open = false;
      int last = OPENING_STEPS;
      for (Map.Entry<Integer, Integer> entrance : this.context.entrances.entrySet()) {
         xj2 widget = this.background.parent.t(entrance.getKey());
         if (widget != null) {
            widget.setVisible(false);
            last = Math.max(last, entrance.getValue());
         }
      }
      this.step(0, last, then);
   }

   private void step(int step, int last, Runnable then) {
      double scale = Math.min(1.0, step / (double)OPENING_STEPS);
      this.background.J0(scale, scale);
      for (Map.Entry<Integer, Integer> entrance : this.context.entrances.entrySet()) {
         xj2 widget = this.background.parent.t(entrance.getKey());
         if (widget != null && entrance.getValue() == step) {
            widget.setVisible(true);
         }
      }
      if (step == last) {
         then.run();
      } else {
         this.handler.postDelayed(() -> this.step(step + 1, last, then), STEP_MILLIS);
      }
   }

   public void j0() {
      this.open = true;
   }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A request: G() runs its task on the executor, and the answer reaches the success callback (x),
 * or the error the failure callback (v), on the main thread.
 */
public class bn2 {
   private final Executor executor;
   private final Callable<?> task;
   private jm2<Object> success;
   private fl2 failure;

   public bn2(Executor executor, Callable<?> task) {
      this.executor = executor;
      this.task = task;
   }

   public bn2 x(jm2<Object> success) {
      this.success = success;
      return this;
   }

   public bn2 v(fl2 failure) {
      this.failure = failure;
      return this;
   }

   public bn2 G() {
      Handler main = new Handler(Looper.getMainLooper());
      this.executor.execute(() -> {
         try {
            Object value = this.task.call();
            main.post(() -> {
               if (this.success != null) {
                  this.success.W(value);
               }
            });
         } catch (Exception e) {
            main.post(() -> {
               if (this.failure != null) {
                  this.failure.a(e, String.valueOf(e.getMessage()));
               }
            });
         }
      });
      return this;
   }
}

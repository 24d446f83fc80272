/*
 * Runs a Callable on the given executor and hands its value or its exception to callbacks on the
 * main thread. onSuccess and onFailure return this, so they can be chained before or after start.
 * Each start call runs the task again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A request: start() runs its task on the executor, and the answer reaches the success callback
 * (onSuccess), or the error the failure callback (onFailure), on the main thread.
 */
public class AsyncRequest {
   private final Executor executor;
   private final Callable<?> task;
   private ResultCallback<Object> success;
   private FailureCallback failure;

   public AsyncRequest(Executor executor, Callable<?> task) {
      this.executor = executor;
      this.task = task;
   }

   public AsyncRequest onSuccess(ResultCallback<Object> success) {
      this.success = success;
      return this;
   }

   public AsyncRequest onFailure(FailureCallback failure) {
      this.failure = failure;
      return this;
   }

   public AsyncRequest start() {
      // The handler is bound to the main looper, so the callbacks run on the main thread whichever
      // thread calls start.
      Handler main = new Handler(Looper.getMainLooper());
      this.executor.execute(() -> {
         try {
            Object value = this.task.call();
            main.post(() -> {
               // The field is read only when the posted job runs, so a callback set after start
               // but before the answer still fires; with none set, the value is dropped.
               if (this.success != null) {
                  this.success.onResult(value);
               }
            });
         } catch (Exception e) {
            main.post(() -> {
               if (this.failure != null) {
                  // A null exception message reaches the callback as the text "null".
                  this.failure.onError(e, String.valueOf(e.getMessage()));
               }
            });
         }
      });
      return this;
   }
}

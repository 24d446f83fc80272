/*
 * Runs jobs somewhere. MAIN posts each job to the main looper, so even a call from the main thread
 * runs the job later.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public interface Dispatcher {
  Dispatcher MAIN = job -> new Handler(Looper.getMainLooper()).post(job);

  void dispatch(Runnable job);
}

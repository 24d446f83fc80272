/*
 * Fluent holder for a task and two optional callbacks. Set the callbacks with onSuccess and
 * onFailure, then call execute, which runs the task on a new thread and posts its outcome through
 * each callback's Dispatcher.
 */
package unnamed;

/**
 * Runs a task on its own thread; its result or error goes to the callback on the given dispatcher.
 */
public class Promise {
  public interface Task {
    void run(SuccessCallback success, FailureCallback failure);
  }

  private final Task task;
  private Dispatcher successDispatcher;
  private SuccessCallback success;
  private Dispatcher failureDispatcher;
  private FailureCallback failure;

  private Promise(Task task) {
    this.task = task;
  }

  public static Promise from(Task task) {
    return new Promise(task);
  }

  public Promise onSuccess(Dispatcher dispatcher, SuccessCallback callback) {
    successDispatcher = dispatcher;
    success = callback;
    return this;
  }

  public Promise onFailure(Dispatcher dispatcher, FailureCallback callback) {
    failureDispatcher = dispatcher;
    failure = callback;
    return this;
  }

  public void execute() {
    // Shared by the task's own failure path and the catch below, so both reach the failure
    // callback the same way. With no failure callback set, the error is dropped.
    FailureCallback failed = (error, message) -> {
      if (failure != null) {
        failureDispatcher.dispatch(() -> failure.onError(error, message));
      }
    };
    new Thread(() -> {
      try {
        task.run(result -> {
          // A result with no success callback is dropped. Each call the task makes is dispatched
          // separately.
          if (success != null) {
            successDispatcher.dispatch(() -> success.onResult(result));
          }
        }, failed);
      } catch (RuntimeException e) {
        // Only RuntimeExceptions become a failure, using the error_message text. A task that has
        // already reported success and then throws reports a failure as well.
        failed.onError(e, Texts.get("error_message"));
      }
    }).start();
  }
}

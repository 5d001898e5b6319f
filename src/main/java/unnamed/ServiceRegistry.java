package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
  public static final List services;

  static {
    Iterator iterator;
    try {
      // The list always holds exactly one DefaultExceptionHandler. Any failure building it becomes
      // a ServiceConfigurationError.
      iterator = Arrays.asList(new ExceptionHandler[] {new DefaultExceptionHandler()}).iterator();
    } catch (Throwable e) {
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
    // The iterator is wrapped once and drained into the list when the class is initialized.
    services =
        CollectionSequences.toList(
            new OnceSequence(
                new SequenceSource(
                    2,
                    iterator)));
  }

  /**
   * Shows an exception no coroutine handled to every platform handler in services, then to the
   * current thread's uncaught-exception handler. A handler that throws is reported there too,
   * wrapped with the original exception as suppressed unless it threw that same exception.
   */
  public static void handleUncaught(ElementContext context, Throwable exception) {
    Thread thread = Thread.currentThread();
    for (Object service : services) {
      try {
        ((ExceptionHandler) service).handleException(context, exception);
      } catch (Throwable thrown) {
        Throwable reported = thrown;
        if (thrown != exception) {
          reported = new RuntimeException("Exception while trying to handle coroutine exception", thrown);
          Checks.addSuppressed(reported, exception);
        }
        thread.getUncaughtExceptionHandler().uncaughtException(thread, reported);
      }
    }
    thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
  }
}

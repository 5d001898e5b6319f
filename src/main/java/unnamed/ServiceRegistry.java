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
}

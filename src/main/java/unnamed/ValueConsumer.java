package unnamed;

/** Takes a value handed over by DispatchRunnable kind 0. */
public interface ValueConsumer {
    void accept(Object value);
}

package unnamed;

/** Keeps the channel's calls that may still be retried; shut down with the channel. */
public interface RetryRegistry {
    void onShutdown(DetailMessage reason);
}

package unnamed;

/**
 * Told about an error raised while frames are processed.
 */
public interface ListenerHook {
    void onError(WrappedException error);
}

package unnamed;

/**
 * Told of a transition's life: prepared, started, paused and resumed, cancelled, ended, stopped;
 * the rest is optional.
 */
public interface EventSink {
    void onPrepare(EventData data);

    void onStart(EventData data);

    void onEnd(EventData data);

    void onCancel(EventData data);

    void onStop(EventData data);

    void onPause();

    void onResume();

    default void onReset() {
    }

    default void onClose() {
    }

    default void onUpdate(EventData data) {
    }

    /** Passes an update on to onUpdate. */
    default void handleUpdate(EventData data) {
        onUpdate(data);
    }

    /** Passes a start on to onStart. */
    default void forwardStart(EventData data) {
        onStart(data);
    }
}

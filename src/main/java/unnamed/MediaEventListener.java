package unnamed;

/**
 * Receiver of player, loading, decoder and DRM events, each with the EventSource it refers to.
 * Every method has an empty default, so a listener overrides only the events it wants.
 */
public interface MediaEventListener {
    default void onDrmSessionError(EventSource event, Exception error) {
    }

    default void onDroppedFrames(EventSource event, int count) {
    }

    default void onPositionDiscontinuity(int reason, long position, EventSource event) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onDecoderInitialized(EventSource event, String name) {
    }

    default void onDecoderStalled(EventSource event, String name, long time) {
    }

    default void onDecoderInputFormat(EventSource event, String name, long time) {
    }

    default void onMetadata(EventSource event, Object metadata) {
    }

    default void onDecoderReleased(EventSource event, String name) {
    }
}

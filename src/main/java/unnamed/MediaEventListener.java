/*
 * Groups playback, load, decoder and DRM callbacks in one interface. Most methods take the
 * EventSource first, onPositionDiscontinuity takes it last, and four methods take none.
 */
package unnamed;

import java.io.IOException;

/**
 * Receiver of player, loading, decoder and DRM events, each with the EventSource it refers to.
 * Every method has an empty default, so a listener overrides only the events it wants.
 */
public interface MediaEventListener {
    default void onPlayerError(ExoPlaybackException error) {
    }

    default void onDrmSessionError(EventSource event, Exception error) {
    }

    default void onLoadError(EventSource event, ItemInfo itemInfo, MediaLoadData response, IOException error, boolean canceled) {
    }

    default void onDroppedFrames(EventSource event, int count) {
    }

    default void onLoadStarted(EventSource event, ItemInfo itemInfo, MediaLoadData response) {
    }

    default void onLoadCompleted(EventSource event, ItemInfo itemInfo, MediaLoadData response) {
    }

    /**
     * Unlike the other source-bearing callbacks, the EventSource follows the reason code and
     * position here.
     */
    default void onPositionDiscontinuity(int reason, long position, EventSource event) {
    }

    /**
     * Receives the same ExoPlaybackException type as onPlayerError.
     */
    default void onFormatChanged(ExoPlaybackException error) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onDecoderInitialized(EventSource event, String name) {
    }

    /**
     * Shares the parameter list (EventSource, String, long) with onDecoderInputFormat, so
     * implementers can tell the two apart only by the method they override.
     */
    default void onDecoderStalled(EventSource event, String name, long time) {
    }

    default void onUpstreamDiscarded(EventSource event, MediaLoadData response) {
    }

    default void onCodecInitialized(VideoSize videoSize) {
    }

    /**
     * Has the same parameter list as onLoadRequested; the method name is the only distinction
     * between the two events.
     */
    default void onLoadCanceled(EventSource event, Format format, CacheKey2 reuse) {
    }

    default void onDecoderInputFormat(EventSource event, String name, long time) {
    }

    default void onMetadata(EventSource event, Object metadata) {
    }

    default void onLoadRequested(EventSource event, Format format, CacheKey2 reuse) {
    }

    default void onDecoderReleased(EventSource event, String name) {
    }

    default void onDrmKeysLoaded(SettingsCallback player, ConnectionConfig events) {
    }
}

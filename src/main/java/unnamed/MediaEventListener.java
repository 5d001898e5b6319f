package unnamed;

import java.io.IOException;

/**
 * Receiver of player, loading, decoder and DRM events; implementers must provide every method,
 * since none has a default.
 */
public interface MediaEventListener {
    void onPlayerError(ix error);

    void onDrmSessionError(x5 event, Exception error);

    void onLoadError(x5 event, l51 itemInfo, vb1 response, IOException error, boolean canceled);

    void onDroppedFrames(x5 event, int count);

    void onLoadStarted(x5 event, l51 itemInfo, vb1 response);

    void onLoadCompleted(x5 event, l51 itemInfo, vb1 response);

    void onPositionDiscontinuity(int reason, long position, x5 event);

    void onFormatChanged(x5 event, String name, long time);

    void onRepeatModeChanged(int repeatMode);

    void onDecoderInitialized(x5 event, String name);

    void onDecoderStalled(x5 event, String name, long time);

    void onUpstreamDiscarded(x5 event, vb1 response);

    void onCodecInitialized(j53 info);

    void onLoadCanceled(x5 event, nj0 format, ox cacheKey);

    void onDecoderInputFormat(ye0 input);

    void onMetadata(x5 event, Object metadata);

    void onLoadRequested(x5 event, nj0 format, ox cacheKey);

    void onDecoderReleased(x5 event, String name);

    void onDrmKeysLoaded(f62 callback, u8 config);
}

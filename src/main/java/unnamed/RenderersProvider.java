package unnamed;

import android.os.Handler;

/**
 * Builds the renderers of a player (media3's RenderersFactory): one or more per kind of track,
 * each reporting to the listener of its kind on eventHandler. applyRenderer gives a second
 * renderer to pair with renderer, or null for none.
 */
public interface RenderersProvider {
    MediaRenderer[] buildRenderers(Handler eventHandler, PlayerHolder videoListener, PlayerHolder audioListener,
            PlayerHolder textOutput, PlayerHolder metadataOutput);

    MediaRenderer applyRenderer(MediaRenderer renderer, Handler eventHandler, PlayerHolder videoListener,
            AudioSinkListener audioListener, PlayerHolder textOutput, PlayerHolder metadataOutput);
}

/*
 * Creates a SingleInputVideoGraph from a context, EGL options, debug view provider and listener by
 * handing them to a media3 factory obtained through reflection.
 */
package unnamed;

import android.content.Context;

import androidx.media3.effect.SingleInputVideoGraph$Factory;

/**
 * Builds SingleInputVideoGraph$Factory by reflection on each call, passing the shared DefaultVideoFrameProcessorFactory as its
 * VideoFrameProcessorFactory argument.
 */
public final class ReflectiveVideoGraphFactory implements VideoGraphFactory {
    public final DefaultVideoFrameProcessorFactory videoGraphFactory;

    public ReflectiveVideoGraphFactory() {
        super();
        this.videoGraphFactory = new DefaultVideoFrameProcessorFactory();
    }

    @Override
    public final SingleInputVideoGraph a(final Context context, final EglConfigSpec options, final DebugViewProvider provider, final VideoGraphListener listener) {
        final VideoGraphFactory videoGraphFactory;
        try {
            // Constructor lookup and instantiation repeat on every call. Any failure, including a
            // missing constructor or a failed cast, surfaces as IllegalStateException carrying the
            // cause.
            videoGraphFactory = (VideoGraphFactory) SingleInputVideoGraph$Factory.class.getConstructor(VideoFrameProcessorFactory.class).newInstance(this.videoGraphFactory);
        }
        catch (final Exception ex) {
            throw new IllegalStateException((Throwable)ex);
        }
        return videoGraphFactory.a(context, options, provider, listener);
    }
}

package unnamed;

import android.content.Context;

import androidx.media3.effect.SingleInputVideoGraph$Factory;

/**
 * Builds SingleInputVideoGraph$Factory by reflection on each call, passing the shared x52 as its
 * u43 argument.
 */
public final class ReflectiveVideoGraphFactory implements c53 {
    public final x52 videoGraphFactory;

    public ReflectiveVideoGraphFactory() {
        super();
        this.videoGraphFactory = new x52();
    }

    @Override
    public final qm2 a(final Context context, final EglConfigSpec options, final a62 provider, final t52 listener) {
        final c53 videoGraphFactory;
        try {
            videoGraphFactory = (c53) SingleInputVideoGraph$Factory.class.getConstructor(u43.class).newInstance(this.videoGraphFactory);
        }
        catch (final Exception ex) {
            // Any reflection failure, including a missing constructor, surfaces as
            // IllegalStateException.
            throw new IllegalStateException((Throwable)ex);
        }
        return videoGraphFactory.a(context, options, provider, listener);
    }
}

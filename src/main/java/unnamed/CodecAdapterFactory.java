package unnamed;

import android.content.Context;

/**
 * Makes the codec adapters of the codec renderers of a context (media3's MediaCodecAdapter
 * factory). The player core decodes nothing, so no adapter is asked for.
 */
public final class CodecAdapterFactory {
    public final Context context;

    public CodecAdapterFactory(Context context) {
        this.context = context;
    }
}

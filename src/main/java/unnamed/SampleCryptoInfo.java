package unnamed;

import android.media.MediaCodec;

/** How an encrypted sample is encrypted, in the form MediaCodec takes it. */
public final class SampleCryptoInfo {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}

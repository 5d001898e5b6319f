/*
 * Pairs a MediaCodec.CryptoInfo with one Pattern made at construction. setPattern overwrites that
 * Pattern's encrypted and clear block counts and applies it to the CryptoInfo again.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoWrapper {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoWrapper(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void setPattern(CryptoInfoWrapper wrapper, int encryptedBlocks, int clearBlocks) {
        wrapper.pattern.set(encryptedBlocks, clearBlocks);
        wrapper.cryptoInfo.setPattern(wrapper.pattern);
    }
}

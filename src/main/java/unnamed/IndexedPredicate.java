package unnamed;

import android.media.MediaCodecInfo;

/** Element tests of the codec inventory, by kind: 9 a codec is an encoder, 26 an element is null. */
public final class IndexedPredicate implements Transform {
    public final int kind;

    public IndexedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object element) {
        switch (kind) {
            case 9:
                return ((MediaCodecInfo) element).isEncoder();
            case 26:
                return element == null;
            default:
                throw new IllegalStateException("unknown codec test " + kind);
        }
    }
}

package unnamed;

import android.media.MediaCodecInfo;

/** Element functions of the codec inventory, by kind: 9 describes a codec and counts the ones that fail in failures. */
public final class CapturedFunction implements Transform {
    public final int kind;
    public final IntHolder failures;

    public CapturedFunction(int kind, IntHolder failures) {
        this.kind = kind;
        this.failures = failures;
    }

    @Override
    public Object invoke(Object element) {
        switch (kind) {
            case 9: {
                FrameworkCodecDescriptor descriptor = CodecFormatter.describeCodec((MediaCodecInfo) element);
                if (descriptor == null) {
                    failures.value++;
                }
                return descriptor;
            }
            default:
                throw new IllegalStateException("unknown codec function " + kind);
        }
    }
}

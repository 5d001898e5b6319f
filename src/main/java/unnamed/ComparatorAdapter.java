package unnamed;

import java.util.Comparator;

/**
 * An order of the codec inventory that breaks the ties of first, by kind: 14 and 16 codecs by
 * canonical name, 15 profile levels by level, 17 MIME types by their exact spelling.
 */
public final class ComparatorAdapter implements Comparator {
    public final int kind;
    public final Comparator first;

    public ComparatorAdapter(int kind, Comparator first) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = first.compare(a, b);
        if (result != 0) {
            return result;
        }
        switch (kind) {
            case 14:
            case 16:
                return ((FrameworkCodecDescriptor) a).canonicalName.compareTo(((FrameworkCodecDescriptor) b).canonicalName);
            case 15:
                return Integer.compare(((ProfileLevelInfo) a).level, ((ProfileLevelInfo) b).level);
            case 17:
                return ((String) a).compareTo((String) b);
            default:
                throw new IllegalStateException("unknown codec order " + kind);
        }
    }
}

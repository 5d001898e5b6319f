package unnamed;

import java.util.Comparator;
import java.util.Locale;

/**
 * The codec inventory's orders, by kind: 17 and 19 codecs (FrameworkCodecDescriptor) by name,
 * 18 profile levels by profile, 20 MIME types ignoring case.
 */
public final class IndexedComparator implements Comparator {
    public final int kind;

    public IndexedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 17:
            case 19:
                return ((FrameworkCodecDescriptor) first).name.compareTo(((FrameworkCodecDescriptor) second).name);
            case 18:
                return Integer.compare(((ProfileLevelInfo) first).profile, ((ProfileLevelInfo) second).profile);
            case 20:
                return ((String) first).toLowerCase(Locale.ROOT).compareTo(((String) second).toLowerCase(Locale.ROOT));
            default:
                throw new IllegalStateException("unknown codec order " + kind);
        }
    }
}

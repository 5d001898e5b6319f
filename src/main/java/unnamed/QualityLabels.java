package unnamed;

import java.util.Locale;
import java.util.Set;

/** Names for video qualities: the source names that mean the original file, and a label from a name or a height. */
public final class QualityLabels {
    public static final Set ORIGINAL_NAMES = CollectionUtils2.setOf(new String[]{"original", "source", "原画", "原始"});

    private QualityLabels() {
    }

    /** The trimmed name when it has one, else the height as "1080P", else null. */
    public static String label(String name, Integer height) {
        if (name != null && !StringUtils.isBlank(name)) {
            return StringUtils.trim(name).toString();
        }
        if (height != null && height > 0) {
            return String.format(Locale.US, "%dP", height);
        }
        return null;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Announces that a library's watch state changed: a change version per library key (its origin,
 * trimmed, without a trailing '/') and the listeners to tell. Guarded by lock.
 */
public final class LibraryChangeBus {
    public static final Object lock = new Object();
    public static final ArrayList listeners = new ArrayList();
    public static final LinkedHashMap versions = new LinkedHashMap();

    private LibraryChangeBus() {
    }
}

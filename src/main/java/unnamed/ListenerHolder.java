package unnamed;

import java.util.HashSet;

/**
 * The listeners of network changes (m); changed and read under this object's lock.
 */
public final class ListenerHolder {
    public final HashSet m = new HashSet();
}

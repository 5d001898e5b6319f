package unnamed;

import java.util.HashMap;

/**
 * Remembers, for SSA subtitle formats that keep their own id, which new id each old id was given.
 */
public final class SsaFormatTracker {
    public final HashMap ssaIds = new HashMap();
}

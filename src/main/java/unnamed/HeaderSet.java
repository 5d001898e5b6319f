package unnamed;

import java.util.List;

/**
 * The DRM data of a track format: the protection scheme type (such as cenc) and one entry of
 * scheme data per DRM system.
 */
public final class HeaderSet {
    public final String schemeType;
    public final List schemeDatas;

    public HeaderSet(String schemeType, List schemeDatas) {
        this.schemeType = schemeType;
        this.schemeDatas = schemeDatas;
    }
}

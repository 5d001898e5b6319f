/*
 * Collects track selection settings in mutable fields, then build turns them into a
 * TrackSelectionParams. Each setter returns this so calls chain, and the copy constructor starts
 * from existing params so a caller can change only some settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** Builds TrackSelectionParams, starting empty or from existing ones. */
public final class TrackParamsBuilder {
    /**
     * Keyed by track group and kept in insertion order; addOverride keeps at most one entry per
     * track type.
     */
    public final LinkedHashMap overrides = new LinkedHashMap();
    public final HashSet disabledTypes = new HashSet();
    public final ArrayList preferredTextLanguages = new ArrayList();
    public int preferredTextRoleFlags;
    public int textSelectionFlags;

    public TrackParamsBuilder() {
    }

    public TrackParamsBuilder(TrackSelectionParams params) {
        overrides.putAll(params.overrides);
        disabledTypes.addAll(params.disabledTypes);
        preferredTextLanguages.addAll(params.preferredTextLanguages);
        preferredTextRoleFlags = params.preferredTextRoleFlags;
        textSelectionFlags = params.textSelectionFlags;
    }

    /** Forces override's tracks for its group, in place of any other override for the same type. */
    public TrackParamsBuilder addOverride(TrackOverride override) {
        // Removing first means a new override replaces, for example, an earlier audio override on
        // another audio group, rather than sitting beside it.
        clearOverridesOfType(override.group.type);
        overrides.put(override.group, override);
        return this;
    }

    public TrackParamsBuilder clearOverridesOfType(int type) {
        Iterator iterator = overrides.entrySet().iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from the map mid-loop would throw.
        while (iterator.hasNext()) {
            if (((MediaTrackGroup) ((Map.Entry) iterator.next()).getKey()).type == type) {
                iterator.remove();
            }
        }
        return this;
    }

    public TrackParamsBuilder setTypeDisabled(int type, boolean disabled) {
        if (disabled) {
            disabledTypes.add(type);
        } else {
            disabledTypes.remove(type);
        }
        return this;
    }

    /**
     * Clears only the languages; the role flags and selection flags have their own clear methods.
     */
    public TrackParamsBuilder clearTextPreferences() {
        preferredTextLanguages.clear();
        return this;
    }

    public TrackParamsBuilder clearTextRoleFlags() {
        preferredTextRoleFlags = 0;
        return this;
    }

    public TrackParamsBuilder clearTextSelectionFlags() {
        textSelectionFlags = 0;
        return this;
    }

    public TrackSelectionParams build() {
        return new TrackSelectionParams(this);
    }
}

package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * How the player picks its tracks: forced tracks per group (overrides), track types turned off,
 * and the preferred subtitle languages, role flags and selection flags. Changed through
 * TrackParamsBuilder.
 */
public final class TrackSelectionParams {
    public static final TrackSelectionParams DEFAULT = new TrackParamsBuilder().build();

    public final Map overrides;
    public final Set disabledTypes;
    public final List preferredTextLanguages;
    public final int preferredTextRoleFlags;
    public final int textSelectionFlags;

    public TrackSelectionParams(TrackParamsBuilder builder) {
        this.overrides = Collections.unmodifiableMap(builder.overrides);
        this.disabledTypes = Collections.unmodifiableSet(builder.disabledTypes);
        this.preferredTextLanguages = Collections.unmodifiableList(builder.preferredTextLanguages);
        this.preferredTextRoleFlags = builder.preferredTextRoleFlags;
        this.textSelectionFlags = builder.textSelectionFlags;
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Lookups over subtitle track lists (DeclaredSubtitle): the request's declared tracks and the engine's. */
public final class SubtitleTracks {
    private SubtitleTracks() {
    }

    /** The declared tracks, then the engine's tracks whose id is not declared. */
    public static List merge(List declared, List engineTracks) {
        List merged = new ArrayList<>(declared);
        for (Object track : engineTracks) {
            if (findById(declared, ((DeclaredSubtitle) track).id) == null) {
                merged.add(track);
            }
        }
        return merged;
    }

    public static DeclaredSubtitle findById(List tracks, String id) {
        for (Object track : tracks) {
            if (((DeclaredSubtitle) track).id.equals(id)) {
                return (DeclaredSubtitle) track;
            }
        }
        return null;
    }

    /** The track the engine shows, else the request's default track; null when neither is listed. */
    public static DeclaredSubtitle resolveDefault(List tracks, String engineSelectedId, String defaultId) {
        DeclaredSubtitle track = engineSelectedId != null ? findById(tracks, engineSelectedId) : null;
        if (track == null && defaultId != null) {
            track = findById(tracks, defaultId);
        }
        return track;
    }
}

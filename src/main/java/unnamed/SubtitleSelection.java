package unnamed;

import java.util.List;

/** A media item's subtitle tracks (SubtitleTrack) as api/media/<id>/subtitles gives them, and the selected id ("" when none). */
public final class SubtitleSelection {
    public final String selectedId;
    public final List tracks;

    public SubtitleSelection(String selectedId, List tracks) {
        this.selectedId = selectedId;
        this.tracks = tracks;
    }
}

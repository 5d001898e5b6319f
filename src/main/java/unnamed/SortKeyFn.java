package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Ascending comparators on one key, chosen by kind: 9, 10 seasons (MediaInfo) by season number;
 * 11, 12, 16 episodes (MediaInfo) by episode number; 13 episode pages (Map.Entry) by page index;
 * 14 numbered episodes by number; 15 season summaries by season number. KeyMapper adds tie-breakers.
 */
public final class SortKeyFn implements Comparator {
    public final int kind;

    public SortKeyFn(int kind) {
        this.kind = kind;
    }

    static Comparable keyOf(int kind, Object value) {
        switch (kind) {
            case 9:
            case 10:
                return ((MediaInfo) value).seasonNumber;
            case 11:
            case 12:
            case 16:
                return ((MediaInfo) value).episodeNumber;
            case 13:
                return (Integer) ((Map.Entry) value).getKey();
            case 14:
                return ((NumberedEpisode) value).number;
            default:
                return ((NativeMovieSeasonSummary) value).seasonNumber;
        }
    }

    @Override
    public int compare(Object first, Object second) {
        return keyOf(this.kind, first).compareTo(keyOf(this.kind, second));
    }
}

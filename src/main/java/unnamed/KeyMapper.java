package unnamed;

import java.util.Comparator;
import java.util.List;

/**
 * Comparators by kind. Most take a comparator and break its ties on one more key: 3, 4, 7 by the
 * MediaInfo id; 5, 11 by the MediaInfo title; 6, 12 by the MediaInfo id; 8 by the numbered
 * episode's id; 9 by the season summary's air date; 10 by its id. Kind 13 takes a list of ids
 * and orders SectionItems by their id's position in it.
 */
public final class KeyMapper implements Comparator {
    public final int kind;
    public final Object source;

    public KeyMapper(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    private Comparable keyOf(Object value) {
        switch (this.kind) {
            case 5:
            case 11:
                return ((MediaInfo) value).title;
            case 8:
                return ((NumberedEpisode) value).info.id;
            case 9:
                return ((NativeMovieSeasonSummary) value).airDate;
            case 10:
                return ((NativeMovieSeasonSummary) value).id;
            case 13:
                return ((List) this.source).indexOf(((SectionItem) value).id);
            default:
                return ((MediaInfo) value).id;
        }
    }

    @Override
    public int compare(Object first, Object second) {
        int result = this.kind == 13 ? 0 : ((Comparator) this.source).compare(first, second);
        return result != 0 ? result : keyOf(first).compareTo(keyOf(second));
    }
}

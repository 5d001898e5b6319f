package unnamed;

import com.lorrevex.app.nativemovie.NativeMovieSectionView;

/**
 * The view holder of one home row (NativeMovieHomeAdapter): it holds the row's section view, and
 * value gives the row's adapter position, or null while it has none.
 */
public final class ValueSource extends ViewHolderBase {
    public final NativeMovieSectionView sectionView;

    public ValueSource(NativeMovieSectionView sectionView) {
        super(sectionView);
        this.sectionView = sectionView;
    }

    public Integer value() {
        int position = c();
        return position == -1 ? null : position;
    }
}

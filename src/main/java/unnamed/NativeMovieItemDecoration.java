/*
 * RecyclerView decoration whose mode picks the offsets. Modes 0 to 2 space items as an even grid
 * from the CastSource's spanCount, spacing and rowSpacing, differing only in which items are
 * skipped and whether the column is shifted by one. Mode 3 and every other mode set only a right
 * offset of 32 dp. Modes 0 to 3 require data to be a CastSource and the others a
 * NativeMovieSectionView, or the cast fails.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieSectionView;

public final class NativeMovieItemDecoration extends ItemDecoration {
    public final int mode;

    public final Object data;

    /**
     * Rejects a null owner through getClass before storing it.
     */
    public NativeMovieItemDecoration(int i, CastSource owner) {
        this.mode = i;
        owner.getClass();
        this.data = owner;
    }

    public NativeMovieItemDecoration(int i, Object data) {
        this.mode = i;
        this.data = data;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState state) {
        switch (this.mode) {
            case 0:
                // rect, view and state must be non-null, since getClass throws on null.
                rect.getClass();
                view.getClass();
                state.getClass();
                int position = RecyclerView.K(view);
                // The rect is cleared first so that skipped items get no offsets at all.
                rect.setEmpty();
                // Only values from K above 0 are laid out, and the column count starts at the next
                // value, so a value of 1 lands in column 0.
                if (position > 0) {
                    int index = position - 1;
                    CastSource castSource = (CastSource) this.data;
                    int column = index % castSource.spanCount;
                    int spacing = castSource.spacing;
                    // Each item's left offset is spacing minus its column's share, and its right
                    // offset is its share, so neighbouring gaps add up to spacing. Example: span 3
                    // and spacing 30 give left/right offsets of 30/10, 20/20 and 10/30, so a 10 +
                    // 20 gap sits between each pair and 30 sits at both outer edges.
                    rect.left = spacing - ((column * spacing) / castSource.spanCount);
                    rect.right = (((column + 1) * spacing) / castSource.spanCount);
                    rect.bottom = castSource.rowSpacing;
                    return;
                }
                return;
            case 1:
                rect.getClass();
                view.getClass();
                state.getClass();
                rect.setEmpty();
                int position2 = RecyclerView.K(view);
                if (position2 != -1) {
                    int index2 = position2 - 1;
                    // Skips the same items as mode 0: -1 is rejected outright and 0 fails this
                    // check.
                    if (index2 >= 0) {
                        CastSource castSource2 = (CastSource) this.data;
                        int column2 = index2 % castSource2.spanCount;
                        int spacing2 = castSource2.spacing;
                        rect.left = spacing2 - ((column2 * spacing2) / castSource2.spanCount);
                        rect.right = (((column2 + 1) * spacing2) / castSource2.spanCount);
                        rect.bottom = castSource2.rowSpacing;
                        return;
                    }
                    return;
                }
                return;
            case 2:
                rect.getClass();
                view.getClass();
                state.getClass();
                int position3 = RecyclerView.K(view);
                if (position3 != -1) {
                    CastSource castSource3 = (CastSource) this.data;
                    // There is no shift here: every value except -1 is laid out, and 0 falls in
                    // column 0.
                    int column3 = position3 % castSource3.spanCount;
                    int spacing3 = castSource3.spacing;
                    rect.left = spacing3 - ((column3 * spacing3) / castSource3.spanCount);
                    rect.right = (((column3 + 1) * spacing3) / castSource3.spanCount);
                    rect.bottom = castSource3.rowSpacing;
                    return;
                }
                return;
            case 3:
                rect.getClass();
                view.getClass();
                state.getClass();
                CastSource castSource4 = (CastSource) this.data;
                // Only the right edge is set, and rect is not cleared first.
                rect.right = castSource4.dp(32);
                return;
            default:
                rect.getClass();
                view.getClass();
                state.getClass();
                rect.right = ((NativeMovieSectionView) this.data).dimens.dp(32);
                return;
        }
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * Focus work posted until after a layout pass, chosen by kind. Kinds 0 and 1 focus the folder
 * screen's header (its play button, else the row at position 0). Kind 2 is posted by the settings
 * overlay's language panel, where it focuses the row of the stored language, and by the genre
 * grid, where it focuses card index once the scroll to the top has been laid out.
 */
public final class ScrollRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final int index;
    public final View first;
    public final View second;
    public final View third;

    public ScrollRunnable(RecyclerView recyclerView, int kind) {
        this.target = recyclerView;
        this.kind = kind;
        this.index = 0;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    /** The language rows: Chinese, English and follow-system. */
    public ScrollRunnable(NativeMovieSettingsOverlay overlay, View china, View english, View follow, int kind) {
        this.target = overlay;
        this.kind = kind;
        this.index = 0;
        this.first = china;
        this.second = english;
        this.third = follow;
    }

    public ScrollRunnable(int index, int kind, NativeMovieGenreActivity activity) {
        this.target = activity;
        this.kind = kind;
        this.index = index;
        this.first = null;
        this.second = null;
        this.third = null;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
            case 1: {
                ViewHolderBase holder = ((RecyclerView) this.target).H(0);
                if (holder instanceof DetailViewHolder && ((DetailViewHolder) holder).focusView.requestFocus()) {
                    return;
                }
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
                return;
            }
            default:
                if (this.target instanceof NativeMovieSettingsOverlay) {
                    String language = ((NativeMovieSettingsOverlay) this.target).language;
                    View row = "zh".equals(language) ? this.first : "en".equals(language) ? this.second : this.third;
                    row.requestFocus();
                    return;
                }
                NativeMovieGenreActivity activity = (NativeMovieGenreActivity) this.target;
                activity.recyclerView.focusScrollSuppressed = false;
                activity.focusCard(this.index, 0);
                return;
        }
    }
}

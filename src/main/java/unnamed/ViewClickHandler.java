package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;
import com.lorrevex.app.nativemovie.NativeMovieTrackSelectionOverlay;

/**
 * Click handlers by kind: 3 reloads the folder screen and 5 the genre screen (their retry
 * buttons); 4 closes the episode
 * picker and 11 the audio/subtitle panel (clicks on their backdrop); 6 and 7 run a task; 10 opens
 * a search card's item.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((NativeMovieDirectoryActivity) this.target).loadMovies();
                return;
            case 5:
                ((com.lorrevex.app.nativemovie.NativeMovieGenreActivity) this.target).loadPage(true);
                return;
            case 4:
                ((NativeMovieEpisodeSelectionOverlay) this.target).callback.invoke();
                return;
            case 10: {
                NativeMovieCardHolder holder = (NativeMovieCardHolder) this.target;
                // A card with no item bound ignores clicks.
                if (holder.selectedItem != null) {
                    holder.detailProvider.invoke(holder.selectedItem);
                }
                return;
            }
            case 11:
                ((NativeMovieTrackSelectionOverlay) this.target).dismissListener.invoke();
                return;
            default:
                ((Task) this.target).invoke();
        }
    }
}

package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieEpisodeSelectionOverlay;

/** A tab of the episode picker clicked: shows its episodes and focuses the first. */
public final class SeasonClickHandler implements View.OnClickListener {
    public final int index;
    public final int kind;
    public final NativeMovieEpisodeSelectionOverlay overlay;

    public SeasonClickHandler(int index, int kind, NativeMovieEpisodeSelectionOverlay overlay) {
        this.index = index;
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        this.overlay.selectSeason(this.index);
        this.overlay.focusEpisode(0);
    }
}

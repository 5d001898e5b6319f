package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lorrevex.app.nativemovie.NativeMovieDetailButton;

/**
 * The folder screen's header row (NativeMovieDetailAdapter): the title, the play button, which is
 * where focus goes on the header, and the favourite button.
 */
public final class DetailViewHolder extends ViewHolderBase {
    public final TextView titleView;
    public final View focusView;
    public final NativeMovieDetailButton detailButton;

    public DetailViewHolder(View itemView, TextView titleView, NativeMovieDetailButton playButton, NativeMovieDetailButton favoriteButton) {
        super(itemView);
        this.titleView = titleView;
        this.focusView = playButton;
        this.detailButton = favoriteButton;
    }
}

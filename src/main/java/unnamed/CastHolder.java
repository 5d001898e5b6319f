package unnamed;

import android.view.KeyEvent;

import com.lorrevex.app.nativemovie.NativeMovieCastView;

/**
 * A cast card of a search tab's grid (columns wide). Taking focus reports its index to onFocused;
 * a D-pad key goes to onKey with the index, the grid's size (gridSize), the columns and the key;
 * a click opens the cast through onSelected. imageLoader gives the cookie its image is sent with.
 */
public final class CastHolder extends ViewHolderBase {
    public final NativeMovieCastView castView;
    public final int columns;
    public final Task gridSize;
    public final SearchNavigation imageLoader;
    public final DirectionHandler onFocused;
    public final StripCardDirectionHandler onKey;
    public final DirectionHandler onSelected;
    public int itemIndex;
    public NativeMovieSearchCast cast;

    public CastHolder(NativeMovieCastView castView, int columns, Task gridSize, SearchNavigation imageLoader,
                      DirectionHandler onFocused, StripCardDirectionHandler onKey, DirectionHandler onSelected) {
        super(castView);
        this.castView = castView;
        this.columns = columns;
        this.gridSize = gridSize;
        this.imageLoader = imageLoader;
        this.onFocused = onFocused;
        this.onKey = onKey;
        this.onSelected = onSelected;
        castView.setOnFocusChangeListener((view, hasFocus) -> {
            castView.applyState(hasFocus, true);
            if (hasFocus) {
                onFocused.invoke(this.itemIndex);
            }
        });
        castView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN || !GridSizing.sizes.contains(keyCode)) {
                return false;
            }
            onKey.invoke(this.itemIndex, gridSize.invoke(), columns, keyCode);
            return true;
        });
        castView.setOnClickListener(new ClickListenerA(8, this));
    }
}

package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieCastView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The cast cards (NativeMovieSearchCast) of a search cast row. A card shows the name and the
 * character, or the number of works when the character is blank; its image is sent with the
 * cookie images holds for it. A card taking focus reports its position to onFocus, a D-pad key
 * goes to onKey (position, key) and a click opens the cast through onOpen.
 */
public final class SectionAdapter extends RecyclerAdapter {
    public final CastSource metrics;
    public final SearchNavigation images;
    public final Transform onFocus;
    public final BinaryFunction onKey;
    public final Transform onOpen;
    public final ArrayList items = new ArrayList();

    public SectionAdapter(CastSource metrics, SearchNavigation images, Transform onFocus, BinaryFunction onKey, Transform onOpen) {
        this.metrics = metrics;
        this.images = images;
        this.onFocus = onFocus;
        this.onKey = onKey;
        this.onOpen = onOpen;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CastViewHolder(new NativeMovieCastView(Objects.requireNonNull(parent.getContext()), this.metrics,
                DefaultHelper.computeLayoutFor(this.metrics)));
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        CastViewHolder castHolder = (CastViewHolder) holder;
        NativeMovieSearchCast cast = (NativeMovieSearchCast) this.items.get(position);
        NativeMovieCastView castView = castHolder.castView;
        String subtitle = cast.character;
        if (StringUtils.isBlank(subtitle)) {
            subtitle = castView.getContext().getString(R.string.native_movie_work_count, Integer.valueOf(cast.workCount));
        }
        castView.bind(cast.name, subtitle, cast.profileUrl, this.images.load(cast.profileUrl));
        castView.setOnFocusChangeListener((view, hasFocus) -> {
            castView.applyState(hasFocus, true);
            int at = castHolder.getAdapterPosition();
            if (hasFocus && at != -1) {
                this.onFocus.invoke(at);
            }
        });
        castView.setOnKeyListener((view, keyCode, event) -> {
            int at = castHolder.getAdapterPosition();
            if (event.getAction() != KeyEvent.ACTION_DOWN || at == -1 || !GridSizing.sizes.contains(keyCode)) {
                return false;
            }
            this.onKey.invoke(at, keyCode);
            return true;
        });
        castView.setOnClickListener(view -> this.onOpen.invoke(cast));
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        ((CastViewHolder) holder).castView.reset();
    }
}

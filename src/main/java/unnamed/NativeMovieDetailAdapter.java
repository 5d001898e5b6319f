/*
 * Adapter that always shows one row: a large title above a horizontal row holding a play button
 * and a favourite button. onCreateViewHolder builds these views in code, sizing them through the
 * scaler, and onBindViewHolder fills the title and favourite label and icon from the current
 * movie, or a directory title when there is none. The last bound holder is kept in boundHolder and
 * forgotten when that holder is recycled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieDetailButton;

public final class NativeMovieDetailAdapter extends RecyclerAdapter {
    /**
     * May be null; binding then shows the directory title and the plain favourite label and icon.
     */
    public MediaInfo movie;
    /**
     * Holder from the latest bind, or null after that holder is recycled.
     */
    public DetailViewHolder boundHolder;
    public final CastSource scaler;
    public final NativeMovieAction playListener;
    public final NativeMovieAction favoriteListener;
    public final NativeMovieAction detailListener;

    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        DetailViewHolder holder2 = (DetailViewHolder) holder;
        holder2.getClass();
        // Cleared only when the recycled holder is the tracked one, so recycling an older holder
        // keeps the current reference.
        if (this.boundHolder == holder2) {
            this.boundHolder = null;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        LinearLayout linearLayout = new LinearLayout(context);
        // Orientation 1 is vertical: title on top, button row below.
        linearLayout.setOrientation(1);
        linearLayout.setPadding(this.scaler.sidePadding, this.scaler.dp(60), this.scaler.sidePadding, this.scaler.dp(48));
        Context context2 = parent.getContext();
        TextView textView = new TextView(context2);
        // White text, size in pixels (unit 0), bold style, vertically centred (gravity 16), with
        // no extra font padding.
        textView.setTextColor(-1);
        textView.setTextSize(0, this.scaler.dp(52));
        textView.setTypeface(textView.getTypeface(), 1);
        textView.setIncludeFontPadding(false);
        textView.setGravity(16);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        // Height is the larger of scaler.dp(60) and the font's top-to-bottom extent, so tall
        // glyphs are not clipped; the layout height repeats this calculation.
        textView.setMinHeight(Math.max(this.scaler.dp(60), fontMetricsInt.bottom - fontMetricsInt.top));
        linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, Math.max(this.scaler.dp(60), textView.getPaint().getFontMetricsInt().bottom - textView.getPaint().getFontMetricsInt().top)));
        Context context3 = parent.getContext();
        LinearLayout linearLayout2 = new LinearLayout(context3);
        linearLayout2.setOrientation(0);
        Context context4 = parent.getContext();
        context4.getClass();
        String str = context4.getString(R.string.native_movie_play);
        str.getClass();
        // The two buttons differ in label, icon, listener and two boolean flags, which are swapped
        // between them.
        NativeMovieDetailButton nativeMovieDetailButton = new NativeMovieDetailButton(context4, this.scaler, str, R.drawable.ic_native_movie_detail_play, true, this.playListener, false);
        Context context5 = parent.getContext();
        context5.getClass();
        String str2 = context5.getString(R.string.native_movie_favorite);
        str2.getClass();
        NativeMovieDetailButton nativeMovieDetailButton2 = new NativeMovieDetailButton(context5, this.scaler, str2, R.drawable.ic_native_movie_detail_favorite, false, this.favoriteListener, true);
        // Each button's key listener gets the other button and this adapter, with 0 for the play
        // button and 1 for the favourite one.
        nativeMovieDetailButton.setOnKeyListener(new NativeMovieKeyListener(nativeMovieDetailButton2, this, 0));
        nativeMovieDetailButton2.setOnKeyListener(new NativeMovieKeyListener(nativeMovieDetailButton, this, 1));
        // Play is wide (scaler.dp 402 by 72), favourite narrow (118) with a 24 start margin; the
        // row fills the width, 72 high, 48 below the title.
        linearLayout2.addView(nativeMovieDetailButton, new LinearLayout.LayoutParams(this.scaler.dp(402), this.scaler.dp(72)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.scaler.dp(118), this.scaler.dp(72));
        layoutParams.setMarginStart(this.scaler.dp(24));
        linearLayout2.addView(nativeMovieDetailButton2, layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, this.scaler.dp(72));
        layoutParams2.topMargin = this.scaler.dp(48);
        linearLayout.addView(linearLayout2, layoutParams2);
        return new DetailViewHolder(linearLayout, textView, nativeMovieDetailButton, nativeMovieDetailButton2);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int i) {
        DetailViewHolder holder2 = (DetailViewHolder) holder;
        // Recorded first, so boundHolder names the most recently bound holder.
        this.boundHolder = holder2;
        TextView titleView = holder2.titleView;
        NativeMovieDetailButton detailButton = holder2.detailButton;
        String title;
        if (this.movie != null) {
            title = this.movie.title;
        } else {
            title = titleView.getContext().getString(R.string.native_movie_directory);
            title.getClass();
        }
        titleView.setText(title);

        // Label and icon switch to their active form only when a movie is set and its watch state
        // is favourite.
        String favText = titleView.getContext().getString((this.movie != null && this.movie.watchState.isFavorite) ? R.string.native_movie_favorited : R.string.native_movie_favorite);
        favText.getClass();
        detailButton.setLabel(favText);

        detailButton.setIcon((this.movie != null && this.movie.watchState.isFavorite) ? R.drawable.ic_native_movie_detail_favorite_active : R.drawable.ic_native_movie_detail_favorite);
    }

    @Override
    public final int getItemCount() {
        // One row, whether or not a movie is set.
        return 1;
    }

    public NativeMovieDetailAdapter(CastSource scaler, NativeMovieAction playListener, NativeMovieAction favoriteListener, NativeMovieAction detailListener) {

        // Throws NullPointerException for a null scaler; the three listeners are stored unchecked.
        scaler.getClass();
        this.scaler = scaler;
        this.playListener = playListener;
        this.favoriteListener = favoriteListener;
        this.detailListener = detailListener;
    }
}

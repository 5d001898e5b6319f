/*
 * A non-interactive placeholder cover: a fill of the given surface colour with the default cover
 * icon centred at iconSize square. Neither view takes focus, and both are hidden from
 * accessibility services.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cloud.lazycat.app.movie.tv.R;

public final class NativeMovieDefaultCoverView extends FrameLayout {

    public NativeMovieDefaultCoverView(Context context, int surfaceColor, int iconSize) {
        super(context);
        setBackgroundColor(surfaceColor);
        setFocusable(false);
        setClickable(false);
        setImportantForAccessibility(2);

        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_native_movie_default_cover);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImportantForAccessibility(2);
        addView(icon, new LayoutParams(iconSize, iconSize, 17));
    }
}

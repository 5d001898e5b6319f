/*
 * Builds one titled row of a list: a focusable heading above a horizontal NativeMovieRowList whose
 * layout manager and item decoration are set up here. The heading copies the header tab look (bold
 * text, dp(20) side padding, dp(76) height, transparent dp(16) rounded background), so headings
 * and tabs line up visually. scrollToStart returns the row to its first item.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import unnamed.CastSource;
import unnamed.DrawableUtils;
import unnamed.NativeMovieCardAdapter;
import unnamed.NativeMovieItemDecoration;
import unnamed.NativeMovieRowLayoutManager;
import unnamed.NativeMovieRowList;
import unnamed.RecyclerViewState;

public final class NativeMovieSectionView extends LinearLayout {
    public static final int STABLE = 0;
    public final Context context;
    public final CastSource dimens;
    public final NativeMovieRowList rowList;
    public final TextView heading;
    public NativeMovieCardAdapter adapter;
    public String sectionTitle;

    public NativeMovieSectionView(Context context, CastSource dimens) {
        super(context);
        this.context = context;
        this.dimens = dimens;
        setOrientation(LinearLayout.VERTICAL);
        // The dp(48) bottom padding spaces this row from the next one stacked below it.
        setPadding(0, 0, 0, dimens.dp(48));
        setClipChildren(false);
        setClipToPadding(false);

        TextView heading = new TextView(context);
        heading.setFocusable(true);
        heading.setFocusableInTouchMode(true);
        heading.setGravity(Gravity.CENTER_VERTICAL);
        heading.setTextColor(Color.WHITE);
        heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.dp(36));
        heading.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        heading.setIncludeFontPadding(true);
        heading.setPadding(dimens.dp(20), 0, dimens.dp(20), 0);
        // The background starts transparent; only its rounded shape is fixed here, so a focus
        // handler elsewhere can recolour it without changing geometry.
        heading.setBackground(DrawableUtils.roundedRect(dimens.dp(16), Color.TRANSPARENT));
        this.heading = heading;
        LayoutParams headingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dimens.dp(76));
        // The heading is indented dp(56) while the cards below are padded dp(80), offsetting the
        // heading's own dp(20) text padding.
        headingParams.leftMargin = dimens.dp(56);
        addView(heading, headingParams);

        NativeMovieRowList rowList = new NativeMovieRowList(context, 0);
        // Horizontal, not reversed; the final argument and the context passed through
        // requireNonNull go to NativeMovieRowLayoutManager as given.
        rowList.setLayoutManager(new NativeMovieRowLayoutManager(Objects.requireNonNull(rowList.getContext()), RecyclerView.HORIZONTAL, false, 1));
        rowList.setOverScrollMode(OVER_SCROLL_NEVER);
        rowList.setHorizontalScrollBarEnabled(false);
        rowList.setClipChildren(false);
        // With clipToPadding off, cards scroll through the dp(80) side padding and stay visible up
        // to the row's edges instead of being cut at the padding line.
        rowList.setClipToPadding(false);
        // No item animator, so item changes apply at once without add, remove or move animations.
        rowList.setItemAnimator(null);
        rowList.setPadding(dimens.dp(80), 0, dimens.dp(80), 0);
        // Fixed size tells RecyclerView that adapter changes do not alter the list's own size, and
        // the item view cache holds up to 4 off-screen views for reuse.
        rowList.setHasFixedSize(true);
        rowList.setItemViewCacheSize(4);
        rowList.i(new NativeMovieItemDecoration(4, this));
        this.rowList = rowList;
        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dimens.dp(24);
        addView(rowList, rowParams);
    }

    public final TextView getHeading() {
        return heading;
    }

    /**
     * Calls q0 on the list, then, if the layout manager is a LinearLayoutManager, asks it via
     * q1(0, 0); any other layout manager falls back to the list's own i0(0).
     */
    public final void scrollToStart() {
        RecyclerView rowList = this.rowList;
        rowList.q0();
        RecyclerViewState layoutManager = rowList.getLayoutManager();
        LinearLayoutManager linearLayoutManager = null;
        if (layoutManager instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layoutManager;
        }
        if (linearLayoutManager != null) {
            linearLayoutManager.q1(0, 0);
        } else {
            rowList.i0(0);
        }
    }
}

/*
 * Builds a modal episode picker over the screen: a dimmed backdrop with an 840 dp panel on the
 * start side holding a title, a horizontally scrolling row of season tabs and a seven-column grid
 * of episode numbers. The constructor clamps the requested season, creates one tab per season,
 * styles the tabs, fills the grid for the selected season and then posts a follow-up task.
 * selectSeason changes selectedSeason, restyles the tabs and rebuilds the grid. tabViews and
 * episodeViews hold views in display order, so focusTab and focusEpisode can address them by
 * index.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.CastListener;
import unnamed.CastSource;
import unnamed.ClickListener;
import unnamed.CollectionOps;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.DrawableUtils;
import unnamed.DetailActivityAction;
import unnamed.NumberedEpisode;
import unnamed.FocusHighlightListener;
import unnamed.FocusListener2;
import unnamed.KeyHandler;
import unnamed.MediaUtils;
import unnamed.NoopClickListener;
import unnamed.SeasonClickHandler;
import unnamed.EpisodePage;
import unnamed.EpisodeSelection;
import unnamed.TaskRunnable;
import unnamed.ClickListenerA;

public final class NativeMovieEpisodeSelectionOverlay extends FrameLayout {
    public static final int DEFAULT_INDEX;
    public final ArrayList seasons;
    public final CastListener listener;
    public final DetailActivityAction callback;
    /**
     * Copied from the selection state; not read by the methods shown.
     */
    public final int episodeCount;
    public int selectedSeason;
    /**
     * Episode shown in the primary colour; null means no episode is highlighted.
     */
    public final Long selectedEpisodeId;
    /**
     * Horizontal gap between grid cells, 20 dp, also used in the cell width calculation.
     */
    public final int gridGap;
    public final LinearLayout tabRow;
    public final GridLayout episodeGrid;
    /**
     * Tab views in season order; index i here is season i in seasons.
     */
    public final ArrayList tabViews;
    /**
     * Cleared and refilled by each rebuildEpisodeGrid, always in the same order as the selected
     * season's episode list.
     */
    public final ArrayList episodeViews;
    public final int episodeWidth;
    public final CastSource metrics;

    static {
        DEFAULT_INDEX = 0;
    }

    public NativeMovieEpisodeSelectionOverlay(Context context, CastSource castSource, ArrayList arrayList, EpisodeSelection selectionState, CastListener castListener, DetailActivityAction episodeCallback) {
        super(context);
        this.metrics = castSource;
        this.seasons = arrayList;
        this.listener = castListener;
        this.callback = episodeCallback;
        this.tabRow = new LinearLayout(context);
        this.episodeGrid = new GridLayout(context);
        this.tabViews = new ArrayList();
        this.episodeViews = new ArrayList();
        int lastIndex = arrayList.size() - 1;
        // Clamps the requested season into the list. An empty season list clamps to 0, and
        // getOrNull then yields nothing, so the grid stays empty.
        this.selectedSeason = MediaUtils.coerceIn(selectionState.seasonIndex, 0, lastIndex < 0 ? 0 : lastIndex);
        this.selectedEpisodeId = selectionState.episodeId;
        this.episodeCount = selectionState.episodeCount;
        this.gridGap = this.metrics.dp((Integer) 20);
        // Seven columns share the panel width left after its horizontal padding and six gaps.
        int scale = (this.metrics.dp((Integer) 840) - this.metrics.dp((Integer) 56) - this.metrics.dp((Integer) 42) - this.gridGap * 6) / 7;
        int minWidth = this.metrics.dp((Integer) 1);
        // Never below 1 dp, so very small scales still give cells a positive width.
        this.episodeWidth = scale < minWidth ? minWidth : scale;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS: the overlay takes focus only when no child
        // wants it.
        setDescendantFocusability(262144);
        // Alpha 150 of 255 black dims what lies underneath.
        setBackgroundColor(Color.argb(150, 0, 0, 0));
        setOnClickListener(new ClickListenerA(4, this));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(this.metrics.dp((Integer) 56), this.metrics.dp((Integer) 54), this.metrics.dp((Integer) 42), this.metrics.dp((Integer) 48));
        linearLayout.setBackgroundColor(Color.rgb(47, 47, 51));
        // A click listener on the panel consumes taps inside it, so only taps on the dim backdrop
        // reach the overlay's own listener.
        linearLayout.setOnClickListener(new NoopClickListener(0));
        // 8388611 is Gravity.START; the panel fills the height at a fixed 840 dp width.
        addView(linearLayout, new FrameLayout.LayoutParams(this.metrics.dp((Integer) 840), -1, 8388611));
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.native_movie_select_episodes));
        textView.setTextColor(-1);
        textView.setTextSize(0, this.metrics.dp((Integer) 36));
        textView.setTypeface(Typeface.create("sans-serif-medium", 0));
        textView.setIncludeFontPadding(true);
        textView.setGravity(16);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, this.metrics.dp((Integer) 64)));
        this.tabRow.setOrientation(0);
        this.tabRow.setGravity(16);
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(2);
        horizontalScrollView.setClipToPadding(false);
        horizontalScrollView.addView(this.tabRow, new ViewGroup.LayoutParams(-2, -1));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, this.metrics.dp((Integer) 68));
        layoutParams.topMargin = this.metrics.dp((Integer) 24);
        linearLayout.addView(horizontalScrollView, layoutParams);
        // Seven columns match the divisor used for episodeWidth.
        this.episodeGrid.setColumnCount(7);
        this.episodeGrid.setAlignmentMode(0);
        this.episodeGrid.setUseDefaultMargins(false);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = this.metrics.dp((Integer) 18);
        linearLayout.addView(this.episodeGrid, layoutParams2);
        Iterator it = arrayList.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // A negative index would mean the counter wrapped past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
            }
            EpisodePage seasonEntry = (EpisodePage) next;
            TextView textView2 = new TextView(getContext());
            textView2.setId(View.generateViewId());
            textView2.setText(seasonEntry.title);
            textView2.setFocusable(true);
            textView2.setFocusableInTouchMode(true);
            textView2.setClickable(true);
            textView2.setGravity(17);
            textView2.setIncludeFontPadding(true);
            textView2.setSingleLine(true);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setTextSize(0, this.metrics.dp((Integer) 28));
            textView2.setTypeface(Typeface.create("sans-serif-medium", 0));
            textView2.setPadding(this.metrics.dp((Integer) 14), 0, this.metrics.dp((Integer) 14), 0);
            // Click, focus and key handlers each capture the tab's season index i.
            textView2.setOnClickListener(new SeasonClickHandler(i, 0, this));
            textView2.setOnFocusChangeListener(new FocusHighlightListener(this, i));
            textView2.setOnKeyListener(new KeyHandler(this, i, 1));
            this.tabViews.add(textView2);
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-2, this.metrics.dp((Integer) 60));
            layoutParams3.setMarginEnd(this.metrics.dp((Integer) 10));
            this.tabRow.addView(textView2, layoutParams3);
            i = i2;
        }
        // Styles run after all tabs exist, because updateTabStyles walks tabViews.
        updateTabStyles();
        rebuildEpisodeGrid();
        post(new TaskRunnable(1, this));
    }

    /**
     * Out-of-range indexes are ignored because getOrNull returns null.
     */
    public final void focusEpisode(int i) {
        TextView textView = (TextView) CollectionUtils.getOrNull(i, this.episodeViews);
        if (textView != null) {
            textView.requestFocus();
        }
    }

    public final void focusTab(int i) {
        TextView textView = (TextView) CollectionUtils.getOrNull(i, this.tabViews);
        if (textView != null) {
            textView.requestFocus();
        }
    }

    /**
     * Clears the grid and the parallel view list, then adds one numbered cell per episode of the
     * selected season. An out-of-range selection leaves the grid empty.
     */
    public final void rebuildEpisodeGrid() {
        this.episodeGrid.removeAllViews();
        this.episodeViews.clear();
        EpisodePage seasonEntry = (EpisodePage) CollectionUtils.getOrNull(this.selectedSeason, this.seasons);
        if (seasonEntry == null) {
            return;
        }
        Iterator it = seasonEntry.episodes.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
            }
            NumberedEpisode episodeEntry = (NumberedEpisode) next;
            TextView textView = new TextView(getContext());
            textView.setId(View.generateViewId());
            textView.setText(String.valueOf(episodeEntry.number));
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.setClickable(true);
            textView.setGravity(17);
            textView.setIncludeFontPadding(true);
            textView.setSingleLine(true);
            textView.setTextSize(0, this.metrics.dp((Integer) 32));
            textView.setTypeface(Typeface.create("sans-serif-medium", 0));
            long j = episodeEntry.info.id;
            Long l = this.selectedEpisodeId;
            // Cells start unfocused; only the cell whose episode id equals selectedEpisodeId gets
            // the selected colour.
            styleEpisodeView(textView, false, l != null && j == l.longValue());
            textView.setOnFocusChangeListener(new FocusListener2(this, 4, episodeEntry));
            textView.setOnClickListener(new ClickListener(this, 3, episodeEntry));
            textView.setOnKeyListener(new KeyHandler(this, i, 0));
            this.episodeViews.add(textView);
            // Row is i / 7 and column i % 7; episode index 9 lands at row 1, column 2.
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(i / 7), GridLayout.spec(i % 7));
            layoutParams.width = this.episodeWidth;
            layoutParams.height = this.metrics.dp((Integer) 90);
            // The last column has no right margin, so seven cells and six gaps fill the width used
            // in the episodeWidth formula.
            layoutParams.rightMargin = i % 7 == 6 ? 0 : this.gridGap;
            layoutParams.bottomMargin = this.metrics.dp((Integer) 20);
            this.episodeGrid.addView(textView, layoutParams);
            i = i2;
        }
    }

    /**
     * Ignores indexes outside the season list. Reselecting the current season only restyles the
     * tabs (their focus may have changed) and keeps the existing episode views and focus.
     */
    public final void selectSeason(int i) {
        if (i < 0 || i >= this.seasons.size()) {
            return;
        }
        if (this.selectedSeason == i) {
            updateTabStyles();
            return;
        }
        this.selectedSeason = i;
        updateTabStyles();
        rebuildEpisodeGrid();
    }

    /**
     * z means focused: black text on a white fill. Otherwise the text is the primary colour when
     * z2 marks the selected episode, else white, on white at alpha 38. Every state gets the same
     * faint 2 dp white border.
     */
    public final void styleEpisodeView(TextView textView, boolean z, boolean z2) {
        textView.setTextColor(z ? -16777216 : z2 ? CollectionUtils2.getColor(getContext(), R.color.native_movie_primary) : -1);
        int argb = z ? -1 : Color.argb(38, 255, 255, 255);
        GradientDrawable createRoundedRectDrawable = DrawableUtils.roundedRect(this.metrics.dp((Integer) 12), argb);
        createRoundedRectDrawable.setStroke(this.metrics.dp((Integer) 2), Color.argb(26, 255, 255, 255));
        textView.setBackground(createRoundedRectDrawable);
    }

    /**
     * A tab's text is bright when it is the selected season or has focus; only focus fills its
     * background with the primary colour, so an unfocused selected tab keeps a transparent fill
     * (0).
     */
    public final void updateTabStyles() {
        Iterator it = this.tabViews.iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            if (i < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
            }
            TextView textView = (TextView) next;
            boolean hasFocus = textView.hasFocus();
            textView.setTextColor((i == this.selectedSeason || hasFocus) ? CollectionUtils2.getColor(getContext(), R.color.native_movie_text_primary) : CollectionUtils2.getColor(getContext(), R.color.native_movie_tab_text_unselected));
            int color = hasFocus ? CollectionUtils2.getColor(getContext(), R.color.native_movie_primary) : 0;
            textView.setBackground(DrawableUtils.roundedRect(this.metrics.dp((Integer) 8), color));
            i = i2;
        }
    }
}

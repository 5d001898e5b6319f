/*
 * Builds a vertical header: a title row with a logo, brand text, a flexible spacer and three icon
 * buttons, then a row with one focusable text tab per HomeSection entry, in entry order. Clicks,
 * keys and focus changes on the buttons and tabs go to listener objects that receive this header
 * plus an integer selector, so the behaviour behind them lives in those classes and the callbacks
 * given to the constructor. Callers drive state through setActiveTab, setNoLibraryMode,
 * setRefreshLoading and focusTab, and mainHandler defers work on the main thread. A
 * setRefreshLoading(false) without an earlier setRefreshLoading(true) is ignored, and detaching
 * from the window cancels pending tasks and the spinner.
 */
package com.lorrevex.app.nativemovie;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.HeaderRunnable;
import unnamed.HeaderClickListener;
import unnamed.HeaderKeyListener;
import unnamed.HeaderButton;
import java.util.Iterator;
import unnamed.HomeSection;
import java.util.List;
import unnamed.CastSource;
import unnamed.FocusListener2;
import unnamed.MovieActivityCallback;
import unnamed.DispatchingCallback;
import unnamed.ClickListener;
import unnamed.CollectionUtils2;
import unnamed.NativeMovieAction;
import unnamed.CollectionOps;
import unnamed.DrawableUtils;

public final class NativeMovieHeader extends LinearLayout {
    public static final int STABLE = 0;
    public final NativeMovieHomeActivity activity;
    public final CastSource dimens;
    public final DispatchingCallback onSearchClick;
    public final DispatchingCallback onSettingsClick;
    public final MovieActivityCallback onTabSelected;
    public final NativeMovieAction upNavigation;
    public final NativeMovieAction downNavigation;
    public final NativeMovieAction backNavigation;
    public final LinearLayout tabRow;
    /**
     * LinkedHashMap keeps insertion order, which is HomeSection.entries order, so iterating it in
     * setActiveTab walks the tabs in the same order they appear on screen.
     */
    public final LinkedHashMap<HomeSection, TextView> tabViews;
    /**
     * Bound to the main looper so the delayed tasks posted here run on the UI thread, where the
     * views they touch may be changed.
     */
    public final Handler mainHandler;
    public final HeaderRunnable stopRefreshTask;
    public final HeaderRunnable clearPendingTabTask;
    public final ImageButton searchButton;
    public final ImageButton refreshButton;
    public final ImageButton settingsButton;
    /**
     * Whenever the tab row is hidden or the view detaches, this is set to null together with
     * removing clearPendingTabTask from mainHandler, so the two are always cleared as a pair.
     */
    public HomeSection pendingTab;
    public HomeSection activeTab;
    /**
     * SystemClock.uptimeMillis() taken when the spinner starts and reset to 0 when it stops;
     * setRefreshLoading(false) measures the minimum spin time from it.
     */
    public long refreshStartMillis;
    public boolean noLibraryMode;
    public ObjectAnimator rotationAnimator;
    /**
     * Guards setRefreshLoading(true) so a repeated start does not create a second animator or
     * reset the start time.
     */
    public boolean refreshLoading;

    public NativeMovieHeader(NativeMovieHomeActivity activity, CastSource dimens, DispatchingCallback onSearchClick,
                             DispatchingCallback onSettingsClick, MovieActivityCallback onTabSelected,
                             NativeMovieAction upNavigation, NativeMovieAction downNavigation,
                             NativeMovieAction backNavigation) {
        super(activity);
        this.activity = activity;
        this.dimens = dimens;
        this.onSearchClick = onSearchClick;
        this.onSettingsClick = onSettingsClick;
        this.onTabSelected = onTabSelected;
        this.upNavigation = upNavigation;
        this.downNavigation = downNavigation;
        this.backNavigation = backNavigation;
        tabViews = new LinkedHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        stopRefreshTask = new HeaderRunnable(this, 0);
        clearPendingTabTask = new HeaderRunnable(this, 1);
        // Only the field is set here; no tab view is marked selected until setActiveTab runs.
        activeTab = HomeSection.HOME;

        setOrientation(LinearLayout.VERTICAL);
        // Turning off child and padding clipping lets focused children and their backgrounds draw
        // beyond their own bounds and into this view's padding.
        setClipChildren(false);
        setClipToPadding(false);
        // No bottom padding, so the tab row added last sits at the bottom edge of the header.
        setPadding(dimens.dp(80), dimens.dp(60), dimens.dp(80), 0);
        setBackgroundColor(CollectionUtils2.getColor(activity, R.color.native_movie_background));

        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setClipChildren(false);
        titleRow.setClipToPadding(false);
        ImageView logo = new ImageView(activity);
        logo.setImageResource(R.drawable.ic_native_movie_logo);
        logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        titleRow.addView(logo, new LayoutParams(dimens.dp(64), dimens.dp(64)));
        TextView brand = new TextView(activity);
        brand.setText(brand.getContext().getString(R.string.native_movie_brand));
        brand.setTextColor(Color.WHITE);
        // COMPLEX_UNIT_PX makes the value from dimens.dp(52) a raw pixel size rather than a scaled
        // sp size; the other text sizes in these views follow the same pattern.
        brand.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimens.dp(52));
        brand.setTypeface(brand.getTypeface(), Typeface.NORMAL);
        brand.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams brandParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dimens.dp(72));
        brandParams.setMarginStart(dimens.dp(8));
        titleRow.addView(brand, brandParams);
        // A zero-width Space with weight 1 takes all leftover width, pushing the three buttons to
        // the end of the row.
        titleRow.addView(new Space(activity), new LayoutParams(0, 1, 1f));
        searchButton = createIconButton(activity.getString(R.string.native_movie_search),
                R.drawable.ic_native_movie_search, dimens.dp(12));
        refreshButton = createIconButton(activity.getString(R.string.native_movie_refresh),
                R.drawable.ic_native_movie_refresh, dimens.dp(12));
        settingsButton = createIconButton(activity.getString(R.string.native_movie_settings),
                R.drawable.ic_native_movie_settings, dimens.dp(12));

        // Each button gets its own selector (0, 1, 2) on the shared HeaderClickListener class; the
        // key listeners instead use kind 1 plus the HeaderButton value, while tabs use kind 0 with
        // their HomeSection.
        searchButton.setOnClickListener(new HeaderClickListener(this, 0));
        refreshButton.setOnClickListener(new HeaderClickListener(this, 1));
        settingsButton.setOnClickListener(new HeaderClickListener(this, 2));
        searchButton.setOnKeyListener(new HeaderKeyListener(this, 1, HeaderButton.SEARCH));
        refreshButton.setOnKeyListener(new HeaderKeyListener(this, 1, HeaderButton.REFRESH));
        settingsButton.setOnKeyListener(new HeaderKeyListener(this, 1, HeaderButton.SETTINGS));
        // Search and refresh are dp(74) square and settings dp(72), with dp(32) start margins
        // between them; the title row itself is dp(74) tall, matching the largest button.
        titleRow.addView(searchButton, new LayoutParams(dimens.dp(74), dimens.dp(74)));
        LayoutParams refreshParams = new LayoutParams(dimens.dp(74), dimens.dp(74));
        refreshParams.setMarginStart(dimens.dp(32));
        titleRow.addView(refreshButton, refreshParams);
        LayoutParams settingsParams = new LayoutParams(dimens.dp(72), dimens.dp(72));
        settingsParams.setMarginStart(dimens.dp(32));
        titleRow.addView(settingsButton, settingsParams);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, dimens.dp(74)));

        tabRow = new LinearLayout(activity);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setGravity(Gravity.CENTER_VERTICAL);
        tabRow.setClipChildren(false);
        tabRow.setClipToPadding(false);
        List entries = HomeSection.entries;
        Iterator iterator = entries.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // index only turns negative if the counter wraps past Integer.MAX_VALUE, and that case
            // goes to CollectionOps.throwIndexOverflow instead of building a tab.
            if (index < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
            }
            HomeSection tab = (HomeSection) next;
            TextView view = new TextView(this.activity);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setGravity(Gravity.CENTER);
            view.setText(view.getContext().getString(tab.titleRes));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dimens.dp(36));
            view.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
            view.setIncludeFontPadding(true);
            view.setPadding(this.dimens.dp(20), 0, this.dimens.dp(20), 0);
            // ColorStateList picks the first matching state set, so focused or selected tabs get
            // the primary text colour and all others fall through to the empty set, which must
            // stay last because it matches every state.
            int[][] states = new int[][]{{android.R.attr.state_focused}, {android.R.attr.state_selected}, {}};
            int[] colors = new int[]{
                    CollectionUtils2.getColor(this.activity, R.color.native_movie_text_primary),
                    CollectionUtils2.getColor(this.activity, R.color.native_movie_text_primary),
                    CollectionUtils2.getColor(this.activity, R.color.native_movie_tab_text_unselected)
            };
            view.setTextColor(new ColorStateList(states, colors));
            // Tabs start with the transparent background; setActiveTab later swaps it to the
            // filled one only for a focused tab.
            view.setBackground(createTabBackground(false));
            view.setOnFocusChangeListener(new FocusListener2(this, 6, tab));
            view.setOnClickListener(new ClickListener(this, 5, tab));
            view.setOnKeyListener(new HeaderKeyListener(this, 0, tab));
            tabViews.put(tab, view);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, this.dimens.dp(76));
            // The dp(16) gap goes only between tabs, never before the first one.
            if (index > 0) {
                params.setMarginStart(this.dimens.dp(16));
            }
            this.tabRow.addView(view, params);
            index = nextIndex;
        }
        LayoutParams tabParams = new LayoutParams(LayoutParams.MATCH_PARENT, this.dimens.dp(76));
        tabParams.topMargin = this.dimens.dp(32);
        // The negative start margin shifts the whole tab row dp(24) toward the start edge, partly
        // cancelling the dp(20) inner padding of the first tab so its text sits nearer the logo's
        // column.
        tabParams.setMarginStart(-this.dimens.dp(24));
        addView(this.tabRow, tabParams);
    }

    /**
     * Creates a focusable icon button whose tint flips from white to black on focus, on a
     * translucent white rounded background (alpha 38 of 255) with radius dp(39) against a button
     * of about dp(74).
     */
    public final ImageButton createIconButton(String description, int icon, int paddingPx) {
        Context context = activity;
        ImageButton button = new ImageButton(context);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.setContentDescription(description);
        button.setImageResource(icon);
        int[][] states = new int[][]{{android.R.attr.state_focused}, {}};
        int[] colors = new int[]{Color.BLACK, Color.WHITE};
        button.setImageTintList(new ColorStateList(states, colors));
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        button.setBackground(DrawableUtils.roundedRect(
                dimens.dp(39),
                Color.argb(38, 255, 255, 255)));
        // The focus listener receives both the button and this header, so focus handling for the
        // icon buttons is shared across all three.
        button.setOnFocusChangeListener(new FocusListener2(button, 7, this));
        return button;
    }

    /**
     * Returns a fresh drawable each call, filled with native_movie_primary when the flag is true
     * and fully transparent (0x00000000) otherwise; setActiveTab passes the view's focus state, so
     * the fill follows focus while the selected state only changes text colour.
     */
    public final GradientDrawable createTabBackground(boolean selected) {
        return DrawableUtils.roundedRect(dimens.dp(16),
                selected ? CollectionUtils2.getColor(activity, R.color.native_movie_primary)
                        : 0x00000000);
    }

    /**
     * Drops the queued pending-tab task and stops the infinite rotation animator so neither keeps
     * running against a view that has left the window.
     */
    @Override
    public final void onDetachedFromWindow() {
        mainHandler.removeCallbacks(clearPendingTabTask);
        pendingTab = null;
        stopRefreshAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Marks only the tab matching activeTab as selected, and rebuilds every tab's background from
     * its current focus, so calling it after a focus change also refreshes backgrounds.
     */
    public final void setActiveTab(HomeSection tab) {
        activeTab = tab;
        for (Map.Entry<HomeSection, TextView> entry : tabViews.entrySet()) {
            TextView view = entry.getValue();
            boolean selected;

            HomeSection section = entry.getKey();
            if (section == activeTab) {
                selected = true;
            } else {
                selected = false;
            }
            view.setSelected(selected);
            TextView view2 = entry.getValue();
            view2.setBackground(createTabBackground(view2.hasFocus()));
        }
    }

    public final void setNoLibraryMode(boolean enabled) {
        // Returning on an unchanged value keeps a repeated call from clearing pendingTab or the
        // queued task.
        if (noLibraryMode == enabled) {
            return;
        }
        noLibraryMode = enabled;
        mainHandler.removeCallbacks(clearPendingTabTask);
        pendingTab = null;

        int visibility;
        if (enabled) {
            // GONE removes the tab row from layout entirely, leaving only the title row; focusTab
            // also does nothing while this mode is on.
            visibility = GONE;
        } else {
            visibility = VISIBLE;
        }
        tabRow.setVisibility(visibility);
    }

    public final void setRefreshLoading(boolean loading) {
        if (loading) {
            // Removing a queued stop first means a start that arrives while a delayed stop is
            // waiting cancels that stop and leaves the running spinner going.
            mainHandler.removeCallbacks(stopRefreshTask);
            if (refreshLoading) {
                return;
            }
            mainHandler.removeCallbacks(stopRefreshTask);
            refreshLoading = true;
            refreshStartMillis = SystemClock.uptimeMillis();
            refreshButton.setRotation(0f);
            // One full counter-clockwise turn (0 to -360 degrees) every 500 ms, repeated forever
            // with a linear interpolator so the speed stays constant and each lap restarts at 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(refreshButton, View.ROTATION, 0f, -360f);
            animator.setDuration(500L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            rotationAnimator = animator;
            return;
        }
        if (!refreshLoading) {
            return;
        }
        mainHandler.removeCallbacks(stopRefreshTask);
        // Keep the spinner running for at least 500 ms before stopping it.
        long elapsed = SystemClock.uptimeMillis() - refreshStartMillis;
        if (elapsed < 0) {
            elapsed = 0;
        }
        // Example: a stop requested 120 ms after the start leaves 500 - 120 = 380 ms, so the stop
        // is posted 380 ms later; a stop at 700 ms gives -200, clamped to 0, so the spinner stops
        // at once.
        long remaining = ((long)500) - elapsed;
        if (remaining < 0) {
            remaining = 0;
        }
        if (remaining == 0) {
            stopRefreshAnimation();
        } else {
            mainHandler.postDelayed(stopRefreshTask, remaining);
        }
    }

    /**
     * Callable whether or not a spin is running, since the animator is null-checked; cancelling
     * leaves the button at whatever angle it had reached, so the rotation is reset to 0
     * afterwards.
     */
    public final void stopRefreshAnimation() {
        mainHandler.removeCallbacks(stopRefreshTask);
        refreshLoading = false;
        refreshStartMillis = 0;
        Animator animator = rotationAnimator;
        if (animator != null) {
            animator.cancel();
        }
        rotationAnimator = null;
        refreshButton.setRotation(0f);
    }

    public final void focusTab(HomeSection tab) {
        if (noLibraryMode) {
            return;
        }
        // A HomeSection with no tab view leaves focus where it is.
        TextView view = tabViews.get(tab);
        if (view != null) {
            view.requestFocus();
        }
    }
}

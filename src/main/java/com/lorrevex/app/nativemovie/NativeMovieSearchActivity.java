/*
 * Builds a search screen entirely in code: a left panel with a search field, two action buttons, a
 * 6×6 letter and digit keyboard and a system-keyboard button, and a right area with category tabs
 * laid over a results grid. startSearch clears every piece of result state, bumps searchGeneration
 * and posts a delayed SearchRunnable. loadResults queues per-tab page loads as SearchTask objects
 * on a single-thread executor, and each task carries the generation number current when it was
 * queued. buildListItems turns the current results into adapter rows, and refreshResults swaps
 * them into the adapter and then restores focus. The keyboard panel collapses and expands through
 * a width animation, and setTabsOffset slides the tab strip up as the list scrolls. The view
 * fields are filled in onCreate, and most methods throw an uninitialized-property exception if one
 * of them is still null.
 */
package com.lorrevex.app.nativemovie;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ShelfItem;
import unnamed.GridSpanLayoutManager;
import unnamed.InsetsListener;
import unnamed.CellKey;
import unnamed.BitmapPool;
import unnamed.NativeMovieSearchKeyListener;
import unnamed.SteppedSpan;
import unnamed.ScrollListener;
import unnamed.SearchType;
import unnamed.GridSpacingDecoration;
import unnamed.FocusListener;
import unnamed.IntSpan;
import unnamed.ClickListener;
import unnamed.StringUtils;
import unnamed.TabFocusListener;
import unnamed.Preconditions;
import unnamed.WindowInsetsImpl;
import unnamed.SearchAction;
import unnamed.IntHolder;
import unnamed.TabKeyListener;
import unnamed.LegacyWindowInsets;
import unnamed.SearchTask;
import unnamed.GlLog;
import unnamed.CardViewHolder;
import unnamed.AppLogger;
import unnamed.Intrinsics;
import java.util.Iterator;
import unnamed.Api23WindowInsets;
import unnamed.DirectionHandler;
import unnamed.Api26WindowInsets;
import unnamed.Task;
import unnamed.MathUtils;
import unnamed.ClickListenerTwo;
import unnamed.StringPadder;
import unnamed.Api30WindowInsets;
import unnamed.NativeMovieItem;
import unnamed.AnimatorListener;
import unnamed.SearchResultsAdapter;
import unnamed.MainThreadTask;
import unnamed.Api35WindowInsets;
import java.util.List;
import unnamed.CastSource;
import unnamed.SearchRunnable;
import unnamed.ResultsRecyclerView;
import unnamed.DefaultHelper;
import unnamed.RecyclerViewState;
import unnamed.FocusListener2;
import unnamed.HeightLayoutParams;
import unnamed.ActionKeyListener;
import unnamed.ClickListenerA;
import unnamed.TaskRunnable;
import unnamed.SearchKeyboardTask;
import unnamed.WindowInsetsHelper;
import unnamed.EditorActionListener;
import unnamed.AppContext;
import unnamed.TypedDelegate;
import unnamed.NoTarget;
import unnamed.SearchTextWatcher;
import unnamed.FocusTarget;
import unnamed.LambdaListener;
import unnamed.StripCardDirectionHandler;
import unnamed.MovieActivityCallback;
import unnamed.DeferredTask;
import unnamed.SearchCollapseListener;
import unnamed.SizeSpec;
import unnamed.CellMode;
import unnamed.DispatchRunnable3;
import unnamed.NativeMovieSpanSizeLookup;
import unnamed.GridSizing;
import unnamed.ScrollHelper;
import unnamed.SystemServices;
import unnamed.EmptyList2;
import unnamed.CastItem;
import unnamed.NativeMovieSearchCast;
import unnamed.HideAnimatorListener;
import unnamed.CastRowItem;
import unnamed.RangeIterator;
import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.EmptyText;
import unnamed.CollectionOps;
import unnamed.MediaUtils;
import unnamed.HeaderItem;
import unnamed.SearchNavigation;
import unnamed.CollectionSizes;
import unnamed.DrawableUtils;
import unnamed.MediaCell;
import unnamed.NativeMovieRepository;
import unnamed.NativeMovieSearchGroups;

public final class NativeMovieSearchActivity extends AppContext {
    public static final int ZERO_OFFSET;
    public LinearLayout root;
    public LinearLayout keyboardPanel;
    public EditText keywordView;
    public TextView systemKeyboardButton;
    public FrameLayout resultsContainer;
    public ResultsRecyclerView resultsRecycler;
    public GridSpanLayoutManager resultsLayoutManager;
    public SearchResultsAdapter resultsAdapter;
    public LinearLayout tabs;
    public ProgressBar progress;
    public CastSource metrics;
    public NativeMovieRepository repository;
    /**
     * The delayed search posted on mainHandler. It is kept so that startSearch and onDestroy can
     * remove it before it runs.
     */
    public SearchRunnable pendingSearch;
    /**
     * Index of the focused cell in the single-tab grid. buildListItems clamps it into the current
     * list range, and collapseKeyboard copies it into pendingFocusPosition.
     */
    public int focusedIndex;
    public TextView firstKeyButton;
    /**
     * Set to true by collapseKeyboard and back to false by expandKeyboard. Each method checks it
     * so that it does nothing, or only refocuses, when the panel is already in the requested
     * state.
     */
    public boolean keyboardHidden;
    /**
     * Chooses CellMode.COLLAPSED or EXPANDED when buildListItems creates cells and when
     * refreshResults checks a pending focus position. expandKeyboard resets it to false.
     */
    public boolean tabsCollapsed;
    /**
     * Goes with pendingFocusPosition. refreshResults uses the position only when this mode equals
     * the current cell mode and the selected tab is not ALL.
     */
    public CellMode pendingExpandState;
    /**
     * A list position to focus after the next matching refresh. collapseKeyboard sets it, and
     * refreshResults clears it only when it actually uses it.
     */
    public Integer pendingFocusPosition;
    public ImageButton reopenSearchButton;
    /**
     * The panel width animation that is currently running. Both collapseKeyboard and
     * expandKeyboard clear this field and cancel the old animator before they start a new one.
     */
    public ValueAnimator widthAnimator;
    /**
     * When true, collapseKeyboard and expandKeyboard close the system keyboard even if the field
     * does not hold focus. closeKeyboard resets it.
     */
    public boolean keywordFocusRequested;
    public SearchType pendingScrollTab;
    /**
     * A single worker thread, so SearchTask and SearchRunnable jobs run one at a time in the order
     * they were submitted. onDestroy shuts it down with shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Incremented on every new search, every reset tab load, every blank keyword and in onDestroy.
     * The value is passed to each queued task, so a task can be compared with the search that is
     * now current.
     */
    public final AtomicInteger searchGeneration = new AtomicInteger();
    /**
     * Holds only the delayed search runnable. clearFocusTask is posted on the separate main-looper
     * handler below, so removeCallbacks on one handler never touches the other handler's work.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The current query text. A blank keyword means that no search runs, the tabs are hidden and
     * buildListItems returns an empty list.
     */
    public String keyword = "";
    public SearchType selectedTab = SearchType.ALL;
    /**
     * The groups the list shows at the moment. selectTab swaps allResults back in when returning
     * to ALL, which avoids a new load.
     */
    public NativeMovieSearchGroups results = new NativeMovieSearchGroups();
    public NativeMovieSearchGroups allResults = new NativeMovieSearchGroups();
    /**
     * The keyword whose results are loaded. It is empty after any reset. Comparing it with keyword
     * decides whether tab counts are shown and whether selectTab must start a search.
     */
    public String loadedKeyword = "";
    /**
     * Maps a SearchType to the number of items already loaded for it. loadResults compares this
     * number with the tab's total and passes it to SearchTask as the offset.
     */
    public final LinkedHashMap loadedPages = new LinkedHashMap<>();
    /**
     * Tabs with a load in flight. Unless reset is set, loadResults does not queue a second load
     * for a tab in this set.
     */
    public final LinkedHashSet loadingTabs = new LinkedHashSet<>();
    /**
     * Maps a SearchType to its tab TextView, filled in SearchType.ENTRIES order in onCreate. Each
     * loop over the tabs walks them in that order.
     */
    public final LinkedHashMap tabViews = new LinkedHashMap<>();
    public final LinkedHashMap tabEntries = new LinkedHashMap<>();
    /**
     * Its lastFocused field is read by focusKeyboard as the key to focus again before it falls
     * back to the first key.
     */
    public final BitmapPool textCache = new BitmapPool(16, false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Removed from handler by selectTab and by onDestroy, so it cannot run after a tab is chosen
     * or after the screen is destroyed.
     */
    public final SearchKeyboardTask clearFocusTask = new SearchKeyboardTask(this, 0);
    public final SearchNavigation searchNavigation = new SearchNavigation(0);

    static {
        ZERO_OFFSET = 0;
    }

    // Concatenates both lists and keeps only the first item for each id.
    public static ArrayList mergeDistinct(List list, List other) {
        ArrayList combined = CollectionUtils.plus(list, other);
        HashSet seen = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        int size = combined.size();
        int i = 0;
        while (i < size) {
            Object item = combined.get(i);
            i++;
            // seen.add returns false for an id that is already present, so only the first item
            // with a given id is kept and concatenation order is preserved. For example, ids [1,
            // 2] followed by [2, 3] give [1, 2, 3], and the item with id 2 comes from the first
            // list.
            if (seen.add(((NativeMovieItem) item).id)) {
                distinct.add(item);
            }
        }
        return distinct;
    }

    /**
     * The checks short-circuit, so requestFocus is attempted only on a view that is both attached
     * and focusable.
     */
    public static boolean requestFocusIfPossible(View view) {
        return view.isAttachedToWindow() && view.isFocusable() && view.requestFocus();
    }

    /**
     * Works out how far the tab strip should slide up from the list's scroll state. If the tabs
     * hold focus, or firstPosition is negative, the offset is 0. If firstPosition is 0 and a child
     * view is found, the offset is paddingTop minus that child's bottom, clamped to [0,
     * tabsHeight]. In every other case the strip moves up by its full height. For example,
     * paddingTop 300 and a bottom of 250 give 50, while a bottom of 400 clamps to 0.
     */
    public static final void syncTabsOffset(NativeMovieSearchActivity activity) {
        if (activity.tabs != null && activity.resultsRecycler != null) {
            LinearLayoutManager layoutManager = activity.resultsLayoutManager;
            if (layoutManager != null) {
                int firstPosition = layoutManager.a1();
                int noOffset = 0;
                Integer firstVisibleBottom;
                if (firstPosition == 0) {
                    View firstChild = layoutManager.s(0);
                    if (firstChild != null) {
                        RecyclerViewState recyclerViewState = activity.resultsLayoutManager;
                        firstVisibleBottom = recyclerViewState.getBottomWithMargin(firstChild);
                    } else {
                        firstVisibleBottom = null;
                    }
                } else {
                    firstVisibleBottom = null;
                }
                View tabsView = activity.tabs;
                ViewGroup.LayoutParams layoutParams = tabsView.getLayoutParams();
                int tabsHeight;
                // A positive height from the layout params wins, and dp(136) is the fallback.
                // setTabsOffset uses the same rule, so the two methods agree on the largest
                // possible offset.
                if (layoutParams != null && layoutParams.height > 0) {
                    tabsHeight = layoutParams.height;
                } else {
                    CastSource configProvider = activity.metrics;
                    if (configProvider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    tabsHeight = configProvider.dp(136);
                }
                boolean hasFocus = tabsView.hasFocus();
                View recyclerView = activity.resultsRecycler;
                int paddingTop = recyclerView.getPaddingTop();
                if (tabsHeight < 0) {
                    tabsHeight = 0;
                }
                activity.setTabsOffset(!hasFocus && firstPosition >= 0
                        ? firstPosition <= 0 && firstVisibleBottom != null
                                ? MediaUtils.coerceIn(paddingTop - firstVisibleBottom.intValue(), 0, tabsHeight)
                                : tabsHeight
                        : noOffset);
            }
        }
    }

    /**
     * Adds nothing for an empty list. Otherwise it adds a header and a shelf that share the
     * current group index, and only then increments the index. If movies is empty and tv is not,
     * the tv header and shelf therefore get group 0.
     */
    public static final void addSection(ArrayList items, IntHolder groupIndex, SearchType tab, String title, List entries) {
        if (entries.isEmpty()) {
            return;
        }
        items.add(new HeaderItem(groupIndex.value, title, tab));
        items.add(new ShelfItem(groupIndex.value, entries));
        groupIndex.value++;
    }

    /**
     * Bit 1 of mask replaces the given type with the currently selected tab, and the position is
     * always 0. scrollToItem calls it with (null, 3), which focuses the selected tab.
     */
    public static void focusTabDefault(NativeMovieSearchActivity activity, SearchType searchType, int mask) {
        activity.focusTab((mask & 1) != 0 ? activity.selectedTab : searchType, 0);
    }

    /**
     * Walks up the parent chain until it meets keyboardPanel or reaches a parent that is not a
     * View. A null view returns false without reading keyboardPanel, so the uninitialized check
     * fires only for a non-null view.
     */
    public final boolean isInKeyboardPanel(View view) {
        View v = view;
        while (v != null) {
            LinearLayout linearLayout = this.keyboardPanel;
            if (linearLayout != null) {
                if (v == linearLayout) {
                    return true;
                }
                ViewParent parent = v.getParent();
                v = (View) (parent instanceof View ? parent : null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("keyboardPanel");
                throw null;
            }
        }
        return false;
    }

    /**
     * Acts only while the tab strip holds focus. The offset goes back to 0 so the tabs are fully
     * shown.
     */
    public final void resetScrollIfTabsFocused() {
        View tabsView = tabs;
        if (tabsView != null && tabsView.hasFocus()) {
            RecyclerView recyclerView = resultsRecycler;
            if (recyclerView != null) {
                recyclerView.q0();
            }
            setTabsOffset(0);
        }
    }

    /**
     * A tab whose typeParam is null is never loaded. When reset is false, a tab that is already
     * loading, or whose loaded count has reached its total, is skipped as well. For example, with
     * movieTotal 45 a loaded count of 40 queues a load at offset 40, but a loaded count of 45
     * queues nothing. When reset is true, the count is set to 0 and the in-flight check is
     * bypassed.
     */
    public final void loadResults(String query, SearchType tab, boolean reset, int generation) {
        String typeParam = tab.typeParam;
        if (typeParam != null) {
            LinkedHashSet loadingTabs = this.loadingTabs;
            if (reset || !loadingTabs.contains(tab)) {
                LinkedHashMap loadedPages = this.loadedPages;
                if (!reset) {
                    Integer loaded = (Integer) loadedPages.get(tab);
                    int loadedCount = loaded != null ? loaded.intValue() : 0;
                    int total;
                    // Maps the tab ordinal to its total. Ordinal 0 has a total of 0, so a
                    // non-reset call for it always returns at the check below.
                    switch (tab.ordinal()) {
                        case 0:
                            total = 0;
                            break;
                        case 1:
                            total = results.movieTotal;
                            break;
                        case 2:
                            total = results.tvTotal;
                            break;
                        case 3:
                            total = results.otherTotal;
                            break;
                        case 4:
                            total = results.castTotal;
                            break;
                        default:
                            Preconditions.noWhenBranchMatched();
                            return;
                    }
                    if (loadedCount >= total) {
                        return;
                    }
                }
                if (reset) {
                    loadedPages.put(tab, 0);
                }
                // The tab is marked as loading before the task is submitted, so a second non-reset
                // call made before the task finishes does nothing.
                loadingTabs.add(tab);
                if (reset) {
                    ProgressBar progressBar = this.progress;
                    if (progressBar == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("progress");
                        throw null;
                    }
                    // The progress bar is shown before refreshResults runs. While it is visible,
                    // buildListItems returns an empty list, so the old rows are cleared straight
                    // away.
                    progressBar.setVisibility(View.VISIBLE);
                    refreshResults();
                }
                Integer offset = (Integer) loadedPages.get(tab);
                int offsetValue = offset != null ? offset.intValue() : 0;
                // The offset is read after a reset has stored 0, so a reset load always starts at
                // offset 0.
                SearchTask task = new SearchTask(this, query, typeParam, offsetValue, tab, generation, reset);
                executor.execute(task);
            }
        }
    }

    /**
     * Hides the cursor, drops focus and then makes the field non-focusable. Clearing focus first
     * means the field does not keep focus after it becomes non-focusable.
     */
    public final void hideKeyboardInput() {
        EditText var10000 = this.keywordView;
        if (var10000 != null) {
            var10000.setShowSoftInputOnFocus(false);
            var10000.setCursorVisible(false);
            var10000.clearFocus();
            var10000.setFocusable(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("keywordView");
            throw null;
        }
    }

    /**
     * Does nothing until the adapter exists. It records which tab view has focus, decides whether
     * a pending list position can be used, replaces the adapter's items with buildListItems, and
     * then posts a runnable that restores focus.
     */
    public final void refreshResults() {
        if (resultsAdapter != null) {
            Iterator iterator = tabViews.entrySet().iterator();
            Object candidate;
            // Finds the first tab view that has focus. If none does, candidate ends as null and no
            // tab is restored.
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!((TextView) ((Map.Entry) candidate).getValue()).hasFocus());
            Map.Entry focusedEntry = (Map.Entry) candidate;
            SearchType focusedTabType = focusedEntry != null ? (SearchType) focusedEntry.getKey() : null;
            CellMode mode = tabsCollapsed ? CellMode.COLLAPSED : CellMode.EXPANDED;
            Integer targetPosition = this.pendingFocusPosition;
            // A pending position that does not match the current mode, or that was set while ALL
            // is selected, is ignored for this refresh. The fields are not cleared in that case,
            // so a later refresh with a matching mode can still use them.
            if (targetPosition == null || pendingExpandState != mode || selectedTab == SearchType.ALL) {
                targetPosition = null;
            }
            if (targetPosition != null) {
                this.pendingFocusPosition = null;
                this.pendingExpandState = null;
            }
            List listItems = buildListItems();
            SearchResultsAdapter adapter = resultsAdapter;
            ArrayList items = adapter.items;
            items.clear();
            // The adapter's list is cleared and refilled in place, followed by a full data-set
            // change notification.
            items.addAll(listItems);
            adapter.notifyDataSetChanged();
            GridLayoutManager layoutManager = resultsLayoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultsLayoutManager");
                throw null;
            }
            // K holds the NativeMovieSpanSizeLookup that onCreate assigned. Its span index cache
            // is cleared because every row was replaced.
            layoutManager.K.invalidateSpanIndexCache();
            RecyclerView recyclerView = resultsRecycler;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultsRecycler");
                throw null;
            }
            if (recyclerView.z.size() != 0) {
                RecyclerViewState recyclerViewState = recyclerView.w;
                if (recyclerViewState != null) {
                    recyclerViewState.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout");
                }
                recyclerView.S();
                recyclerView.requestLayout();
            }
            // A focused tab takes precedence over a pending list position. Only one of the two
            // runnables is posted, and both are posted rather than run inline.
            if (focusedTabType != null) {
                recyclerView.post(new DispatchRunnable3(this, 4, focusedTabType));
                return;
            }
            if (targetPosition != null) {
                recyclerView.post(new DispatchRunnable3(this, 5, targetPosition));
            }
        }
    }

    /**
     * Tries the last focused key first and falls back to the first grid key. The target !=
     * firstKey test avoids a second request on the same view. The method returns false if the grid
     * has not been built or if neither view takes focus.
     */
    public final boolean focusKeyboard() {
        TextView firstKey = this.firstKeyButton;
        if (firstKey != null) {
            Object cached = textCache.lastFocused;
            View target = (View) (cached == null ? firstKey : cached);
            if (requestFocusIfPossible(target) || target != firstKey && requestFocusIfPossible(firstKey)) {
                return true;
            }
        }
        return false;
    }

    // Resets the result state and schedules a search for the current keyword after 300 ms.
    public final void startSearch() {
        SearchRunnable pending = this.pendingSearch;
        Handler mainHandler = this.mainHandler;
        if (pending != null) {
            mainHandler.removeCallbacks(pending);
        }
        // A blank keyword cancels the search instead of scheduling one: tabs and progress are
        // hidden, the generation is bumped, and results and page bookkeeping are cleared, with no
        // task posted.
        boolean blank = StringUtils.isBlank(keyword);
        Set loadingTabs = this.loadingTabs;
        LinkedHashMap loadedPages = this.loadedPages;
        AtomicInteger generation = searchGeneration;
        if (blank) {
            this.pendingSearch = null;
            generation.incrementAndGet();
            View tabsView = tabs;
            if (tabsView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tabs");
                throw null;
            }
            tabsView.setVisibility(View.GONE);
            setTabsOffset(0);
            View progressView = progress;
            if (progressView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }
            progressView.setVisibility(View.GONE);
            loadedKeyword = "";
            allResults = new NativeMovieSearchGroups();
            results = new NativeMovieSearchGroups();
            loadedPages.clear();
            loadingTabs.clear();
            updateTabLabels();
            refreshResults();
            return;
        }
        View tabsView = tabs;
        if (tabsView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabs");
            throw null;
        }
        tabsView.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = resultsLayoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultsLayoutManager");
            throw null;
        }
        // The non-blank path starts from the top of the list with the tabs unshifted. It then
        // makes ALL the selected tab and restyles each tab to match.
        layoutManager.q1(0, 0);
        setTabsOffset(0);
        selectedTab = SearchType.ALL;
        for (Map.Entry entry : (Set<Map.Entry>) tabViews.entrySet()) {
            SearchType type = (SearchType) entry.getKey();
            TextView tabView = (TextView) entry.getValue();
            tabView.setBackground(tabBackground(tabView.hasFocus()));
            // Text is set to color -1 when the tab has focus or is the selected tab, and to the
            // secondary color otherwise. Because selectedTab was just set to ALL, ALL is the tab
            // that stands out.
            tabView.setTextColor(!tabView.hasFocus() && type != selectedTab
                    ? CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary) : -1);
        }
        generation.incrementAndGet();
        loadedKeyword = "";
        allResults = new NativeMovieSearchGroups();
        results = new NativeMovieSearchGroups();
        loadedPages.clear();
        loadingTabs.clear();
        String query = keyword;
        View progressView = progress;
        if (progressView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        progressView.setVisibility(View.VISIBLE);
        updateTabLabels();
        refreshResults();
        // The generation is read after the increment, so the posted task carries the value of this
        // search. Because the earlier pending runnable was removed at the top, calls less than 300
        // ms apart leave only the last one scheduled.
        int currentGeneration = generation.get();
        SearchRunnable task = new SearchRunnable(this, query, currentGeneration, 0);
        mainHandler.postDelayed(task, 300L);
        this.pendingSearch = task;
    }

    /**
     * Cancels clearFocusTask and pendingScrollTab, restyles the tabs, and then takes one of three
     * paths. If ALL is chosen and the keyword is already loaded, allResults is reused without a
     * load. If a specific tab is chosen with a non-blank keyword, a reset load is started.
     * Otherwise a full search runs at once on the executor, or only the labels and list are
     * refreshed when nothing needs loading.
     */
    public final void selectTab(SearchType tab) {
        handler.removeCallbacks(clearFocusTask);
        pendingScrollTab = null;
        selectedTab = tab;
        LinkedHashMap tabViews = this.tabViews;
        for (Map.Entry entry : (Set<Map.Entry>) tabViews.entrySet()) {
            SearchType type = (SearchType) entry.getKey();
            TextView tabView = (TextView) entry.getValue();
            tabView.setBackground(tabBackground(tabView.hasFocus()));
            tabView.setTextColor(!tabView.hasFocus() && type != selectedTab
                    ? CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary) : -1);
        }
        String query = keyword;
        boolean blank = StringUtils.isBlank(query);
        SearchType all = SearchType.ALL;
        int hidden = View.GONE;
        // Returning to ALL after its results have loaded needs no task, because results simply
        // points back at allResults.
        if (!blank && tab == all && Intrinsics.areEqual(loadedKeyword, query)) {
            View progressView = progress;
            if (progressView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }
            progressView.setVisibility(View.GONE);
            results = allResults;
            updateTabLabels();
            refreshResults();
        } else {
            AtomicInteger generation = searchGeneration;
            if (!StringUtils.isBlank(query) && tab != all) {
                View progressView = progress;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                progressView.setVisibility(View.VISIBLE);
                refreshResults();
                // Each tab switch gets a fresh generation and a reset load, so this tab's paging
                // starts again from offset 0.
                loadResults(query, tab, true, generation.incrementAndGet());
            } else {
                View progressView = progress;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                // The progress bar is shown only when a search is about to run, that is, when the
                // keyword is non-blank and has not been loaded yet.
                progressView.setVisibility(!StringUtils.isBlank(query) && !Intrinsics.areEqual(loadedKeyword, query) ? View.VISIBLE : hidden);
                if (!StringUtils.isBlank(query) && !Intrinsics.areEqual(loadedKeyword, query)) {
                    int currentGeneration = generation.incrementAndGet();
                    // Unlike startSearch, this runnable is executed at once on the executor rather
                    // than posted with a delay, and it carries mode argument 2 instead of 0.
                    SearchRunnable task = new SearchRunnable(this, query, currentGeneration, 2);
                    executor.execute(task);
                } else {
                    updateTabLabels();
                    refreshResults();
                }
            }
        }
        // Once tabs exist, each tab switch scrolls back to the top and shows the strip with no
        // offset.
        if (!tabViews.isEmpty()) {
            LinearLayoutManager layoutManager = resultsLayoutManager;
            if (layoutManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultsLayoutManager");
                throw null;
            }
            layoutManager.q1(0, 0);
            setTabsOffset(0);
        }
    }

    /**
     * A focused tab gets the primary color, and any other tab gets color 0 (transparent). The
     * shape is a rounded rectangle with a corner value of dp(12).
     */
    public final GradientDrawable tabBackground(boolean focused) {
        int color = focused ? CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_primary) : 0;
        CastSource configProvider = metrics;
        if (configProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        return DrawableUtils.roundedRect(configProvider.dp(12), color);
    }

    public final void updateTabLabels() {
        // Counts are added to the labels only when the loaded results belong to the current
        // non-blank keyword. While a search is pending, the labels show bare names.
        final boolean showStats = !StringUtils.isBlank(this.keyword)
                && Intrinsics.areEqual(this.loadedKeyword, this.keyword);

        for (Map.Entry entry : (Set<Map.Entry>) this.tabViews.entrySet()) {
            final SearchType type = (SearchType) entry.getKey();
            TextView view = (TextView) entry.getValue();
            final int count;
            switch (type.ordinal()) {
                case 0:
                    NativeMovieSearchGroups groups = this.results;
                    // ALL shows the sum of the four totals. For example, movies 12, tv 5, other 0
                    // and cast 3 give 20.
                    count = groups.castTotal + (groups.movieTotal + groups.tvTotal + groups.otherTotal);
                    break;
                case 1:
                    count = this.results.movieTotal;
                    break;
                case 2:
                    count = this.results.tvTotal;
                    break;
                case 3:
                    count = this.results.otherTotal;
                    break;
                case 4:
                    count = this.results.castTotal;
                    break;
                default:
                    Preconditions.noWhenBranchMatched();
                    return;
            }

            view.setText(this.getString(type.labelRes) + (showStats ? StringPadder.formatCount(count, " ") : ""));
        }
    }

    /**
     * Translates the strip up by the offset, clamped to [0, tabsHeight]. For example, an offset of
     * 200 with a height of 150 moves it by -150. Unlike most methods here, it returns quietly when
     * the tabs are not built yet.
     */
    public final void setTabsOffset(int offset) {
        View tabsView = this.tabs;
        if (tabsView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = tabsView.getLayoutParams();
        int tabsHeight;
        if (layoutParams != null && layoutParams.height > 0) {
            tabsHeight = layoutParams.height;
        } else {
            CastSource configProvider = this.metrics;
            if (configProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            tabsHeight = configProvider.dp(136);
        }
        tabsView.setTranslationY(-(float) MediaUtils.coerceIn(offset, 0, tabsHeight));
    }

    // Keeps vertical D-pad moves from leaving the keyboard panel.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        KeyEvent key = event;
        // Only events with action code 0 are examined, and only after the keyboard panel exists.
        // For up and down keys, the next focus target is computed in advance with focusSearch.
        if (key.getAction() == 0 && this.keyboardPanel != null) {
            View focusedView = this.getCurrentFocus();
            View nextFocus;
            switch (key.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    nextFocus = focusedView != null ? focusedView.focusSearch(View.FOCUS_UP) : null;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    nextFocus = focusedView != null ? focusedView.focusSearch(View.FOCUS_DOWN) : null;
                    break;
                default:
                    nextFocus = null;
            }
            View nextFocusValue = nextFocus;
            int keyCode = key.getKeyCode();
            boolean isCurrentInPanel = this.isInKeyboardPanel(focusedView);
            boolean isNextInPanel = this.isInKeyboardPanel(nextFocusValue);
            // Returning true consumes the key, so focus stays inside the panel whenever an up or
            // down move would leave it. If focusSearch finds no target, the next view counts as
            // outside the panel and the key is swallowed too. Left, right and other keys pass
            // through to the normal dispatch.
            return isCurrentInPanel
                    && !isNextInPanel
                    && (keyCode == KeyEvent.KEYCODE_DPAD_UP
                    || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                    ? true
                    : super.dispatchKeyEvent(key);
        }

        return super.dispatchKeyEvent(key);
    }

    public final void appendKeyword(String text) {
        EditText editText = this.keywordView;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keywordView");
            throw null;
        }
        // The cursor is moved to the end before the text is appended, so the caret sits after the
        // new characters.
        editText.setSelection(editText.length());
        editText.getText().append(text);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Without a non-blank origin extra, the activity finishes before building any views, and
        // the fields stay null.
        String boxUrl = this.getIntent().getStringExtra("nativeMovieOrigin");
        if (boxUrl == null) {
            boxUrl = "";
        }
        if (StringUtils.isBlank(boxUrl)) {
            this.finish();
            return;
        }

        // Layout metrics are derived from the screen's pixel size. Every dp value later in
        // onCreate comes from this object, so it must be assigned before any view is built.
        this.metrics = MediaUtils.calculateLayout(
                this.getResources().getDisplayMetrics().widthPixels,
                this.getResources().getDisplayMetrics().heightPixels
        );
        this.repository = new NativeMovieRepository(boxUrl);
        this.getWindow().addFlags(1024);
        this.getWindow().setSoftInputMode(19);
        this.getWindow().setStatusBarColor(0);
        this.getWindow().setNavigationBarColor(-16777216);
        GlLog.applyEdgeToEdge(this.getWindow());
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        TypedDelegate decorTarget = new TypedDelegate(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        WindowInsetsImpl insetsController;
        // Picks the insets implementation for the running SDK level, then hides the system bars
        // and sets the immersive behavior through it.
        if (sdkInt >= 35) {
            insetsController = new Api35WindowInsets(window, decorTarget);
        } else if (sdkInt >= 30) {
            insetsController = new Api30WindowInsets(window, decorTarget);
        } else if (sdkInt >= 26) {
            insetsController = new Api26WindowInsets(window, decorTarget);
        } else if (sdkInt >= 23) {
            insetsController = new Api23WindowInsets(window, decorTarget);
        } else {
            insetsController = new LegacyWindowInsets(window, decorTarget);
        }
        insetsController.hideSystemBars();
        insetsController.setImmersiveBehavior();

        // Panel width in dp. expandKeyboard animates back to the same dp(680), and the results
        // width calculation below subtracts it.
        Integer keyboardWidthDp = 680;
        Integer systemKeyMarginDp = 24;
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(0);
        rootLayout.setBackgroundColor(
                CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_background));
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        this.root = rootLayout;
        this.setContentView(rootLayout);

        Integer actionButtonWidthDp = 220;
        Integer searchBarHeightDp = 104;
        Integer searchBarPaddingDp = 8;
        Integer keyGridSizeDp = 520;
        Integer buttonHeightDp = 76;
        Integer smallSpacingDp = 16;
        Integer searchIconSizeDp = 40;
        Integer panelPaddingDp = 80;
        LinearLayout panelLayout = new LinearLayout(this);
        panelLayout.setOrientation(1);
        int horizontalPadding = metrics.dp(panelPaddingDp);
        panelLayout.setPadding(horizontalPadding, 0, metrics.dp(panelPaddingDp), 0);
        panelLayout.setBackgroundColor(Color.rgb(40, 40, 44));
        panelLayout.setClipChildren(true);
        panelLayout.setClipToPadding(false);
        this.keyboardPanel = panelLayout;
        int panelWidth = metrics.dp(keyboardWidthDp);
        // The panel keeps this fixed width, and the results container added later takes the
        // remaining width through its weight of 1.
        root.addView(panelLayout, new LinearLayout.LayoutParams(panelWidth, -1));

        FrameLayout searchContainer = new FrameLayout(this);
        LinearLayout searchBar = new LinearLayout(this);
        searchBar.setOrientation(0);
        searchBar.setGravity(16);
        int searchPaddingH = metrics.dp(searchBarPaddingDp);
        searchBar.setPadding(searchPaddingH, 0, metrics.dp(searchBarPaddingDp), 0);

        ImageView searchIcon = new ImageView(this);
        searchIcon.setImageResource(cloud.lazycat.app.movie.tv.R.drawable.ic_native_movie_search);
        searchIcon.setColorFilter(Color.rgb(138, 138, 138));
        searchIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int searchIconWidth = metrics.dp(searchIconSizeDp);
        int searchIconHeight = metrics.dp(searchIconSizeDp);
        searchBar.addView(searchIcon, new LinearLayout.LayoutParams(searchIconWidth, searchIconHeight));

        EditText keywordEdit = new EditText(this);
        keywordEdit.setTextColor(-1);
        keywordEdit.setHintTextColor(Color.rgb(138, 138, 138));
        keywordEdit.setTextSize(0, metrics.dp(Integer.valueOf(34)));
        keywordEdit.setGravity(16);
        keywordEdit.setSingleLine(true);
        keywordEdit.setHorizontallyScrolling(true);
        keywordEdit.setInputType(1);
        keywordEdit.setImeOptions(3);
        keywordEdit.setHint(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_search_hint));
        keywordEdit.setBackground(null);
        keywordEdit.setPadding(0, 0, 0, 0);
        // The field starts non-focusable with no cursor and no soft input, so text normally comes
        // from the on-screen keys through appendKeyword. hideKeyboardInput returns the field to
        // this state.
        keywordEdit.setFocusable(false);
        keywordEdit.setFocusableInTouchMode(false);
        keywordEdit.setCursorVisible(false);
        keywordEdit.setShowSoftInputOnFocus(false);
        keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        keywordEdit.setOnEditorActionListener(new EditorActionListener(this));
        keywordEdit.setOnKeyListener(new NativeMovieSearchKeyListener(this, 0));
        keywordEdit.setOnFocusChangeListener(new FocusListener());
        this.keywordView = keywordEdit;
        this.applyTextHeight(keywordEdit);

        ViewGroup.MarginLayoutParams editLayoutParams = new LinearLayout.LayoutParams(0, -1, 1.0F);
        editLayoutParams.setMarginStart(metrics.dp(12));
        searchBar.addView(keywordView, editLayoutParams);
        int searchBarHeight = metrics.dp(searchBarHeightDp);
        searchContainer.addView(searchBar, new FrameLayout.LayoutParams(-1, searchBarHeight));

        View underline = new View(this);
        // 搜索下划线
        underline.setBackgroundColor(Color.rgb(138, 138, 138));
        int underlineHeight = metrics.dp(2);
        searchContainer.addView(underline, new FrameLayout.LayoutParams(-1, underlineHeight, 80));

        int searchContainerHeight = metrics.dp(searchBarHeightDp);
        LinearLayout.LayoutParams searchContainerParams = new LinearLayout.LayoutParams(-1, searchContainerHeight);
        searchContainerParams.topMargin = metrics.dp(120);
        keyboardPanel.addView(searchContainer, searchContainerParams);

        LinearLayout keyboardButtonsRow = new LinearLayout(this);
        keyboardButtonsRow.setOrientation(0);
        keyboardButtonsRow.setGravity(16);
        // SearchAction codes 0 and 1 select the clear and backspace behaviors. Only the backspace
        // button is created with isBackspace set to true.
        LinearLayout clearButton = createActionButton(keyboardButtonsRow,
                cloud.lazycat.app.movie.tv.R.drawable.ic_native_movie_clear,
                cloud.lazycat.app.movie.tv.R.string.native_movie_search_clear, false, new SearchAction(this, 0));
        int clearButtonWidth = metrics.dp(actionButtonWidthDp);
        int clearButtonHeight = metrics.dp(buttonHeightDp);
        keyboardButtonsRow.addView(clearButton, new LinearLayout.LayoutParams(clearButtonWidth, clearButtonHeight));
        LinearLayout backspaceButton = createActionButton(keyboardButtonsRow,
                cloud.lazycat.app.movie.tv.R.drawable.ic_native_movie_backspace,
                cloud.lazycat.app.movie.tv.R.string.native_movie_search_backspace, true, new SearchAction(this, 1));
        int backspaceWidth = metrics.dp(actionButtonWidthDp);
        int backspaceHeight = metrics.dp(buttonHeightDp);
        ViewGroup.MarginLayoutParams backspaceParams = new LinearLayout.LayoutParams(backspaceWidth, backspaceHeight);
        backspaceParams.setMarginStart(metrics.dp(panelPaddingDp));
        keyboardButtonsRow.addView(backspaceButton, backspaceParams);
        int actionBarHeight = metrics.dp(156);
        LinearLayout.LayoutParams actionBarParams = new LinearLayout.LayoutParams(-1, actionBarHeight);
        actionBarParams.topMargin = metrics.dp(0);
        keyboardPanel.addView(keyboardButtonsRow, actionBarParams);

        TextView systemKeyboard = new TextView(this);
        systemKeyboard.setId(View.generateViewId());
        systemKeyboard.setFocusable(true);
        systemKeyboard.setFocusableInTouchMode(true);
        systemKeyboard.setClickable(true);
        systemKeyboard.setGravity(17);
        systemKeyboard.setText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_search_system_keyboard));
        systemKeyboard.setContentDescription(systemKeyboard.getText());
        systemKeyboard.setTextSize(0, metrics.dp(Integer.valueOf(32)));
        systemKeyboard.setTypeface(Typeface.create("sans-serif-medium", 0));
        systemKeyboard.setTextColor(CollectionUtils2.getColorStateList(this,
                cloud.lazycat.app.movie.tv.R.color.native_movie_search_action_content));
        systemKeyboard.setMaxLines(1);
        systemKeyboard.setIncludeFontPadding(false);
        this.applyTextHeight(systemKeyboard);
        // The white rounded background is tinted by a color state list, so its appearance follows
        // the button's state, as the action buttons do.
        systemKeyboard.setBackground(DrawableUtils.roundedRect(metrics.dp(smallSpacingDp), -1));
        systemKeyboard.setBackgroundTintList(CollectionUtils2.getColorStateList(this,
                cloud.lazycat.app.movie.tv.R.color.native_movie_search_action_background));
        systemKeyboard.setOnFocusChangeListener(new TabFocusListener(this, 1));
        systemKeyboard.setOnClickListener(new ClickListenerTwo(this, 1));
        systemKeyboard.setOnKeyListener(new NativeMovieSearchKeyListener(this, 1));
        this.systemKeyboardButton = systemKeyboard;

        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(6);
        grid.setRowCount(6);
        grid.setAlignmentMode(0);

        // The characters 'A' to 'Z' with step 1 give 26 letters. The loop advances the range
        // iterator by hand and marks it finished once next reaches last.
        SteppedSpan letterRange = new SteppedSpan('A', 'Z', 1);
        ArrayList letters = new ArrayList<>(CollectionSizes.estimateSize(letterRange));
        Iterator letterIterator = letterRange.iterator();
        while (true) {
            RangeIterator rangeIterator = (RangeIterator) letterIterator;
            boolean hasNext = rangeIterator.hasNext;
            if (!hasNext) {
                break;
            }
            int next = rangeIterator.next;
            if (next == rangeIterator.last) {
                if (!hasNext) {
                    AppLogger.noSuchElement();
                    return;
                }
                rangeIterator.hasNext = false;
            } else {
                rangeIterator.next = rangeIterator.step + next;
            }
            letters.add(String.valueOf((char) next));
        }
        SteppedSpan digitRange = new IntSpan(1, 9, 1);
        ArrayList digits = new ArrayList<>(CollectionSizes.estimateSize(digitRange));
        Iterator digitIterator = digitRange.iterator();
        while (true) {
            RangeIterator rangeIterator = (RangeIterator) digitIterator;
            if (!rangeIterator.hasNext) {
                break;
            }
            digits.add(String.valueOf(rangeIterator.nextInt()));
        }
        // The 26 letters, then the digits 1 to 9, then "0" make 36 keys, which fill the 6×6 grid
        // exactly.
        ArrayList allKeys = CollectionUtils.plusElement(CollectionUtils.plus(letters, digits), "0");
        int keyCount = allKeys.size();
        int keyIndex = 0;
        int position = 0;
        while (position < keyCount) {
            Object item = allKeys.get(position);
            position++;
            int nextIndex = keyIndex + 1;
            if (keyIndex < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
            }
            String keyLabel = (String) item;
            TextView key = new TextView(this);
            key.setId(View.generateViewId());
            key.setFocusable(true);
            key.setFocusableInTouchMode(true);
            key.setGravity(17);
            key.setText(keyLabel);
            key.setTextSize(0, metrics.dp(Integer.valueOf(38)));
            key.setTypeface(Typeface.create("sans-serif-medium", 0));
            key.setOnFocusChangeListener(new TabFocusListener(this, 0));
            key.setOnClickListener(new ClickListener(this, 6, keyLabel));
            key.setOnKeyListener(new TabKeyListener(this, keyLabel, keyIndex, 0));
            // Keys fill the grid row by row. For example, "0" at index 35 lands in row 5, column
            // 5, and "Z" at index 25 lands in row 4, column 1.
            int row = keyIndex / 6;
            int column = keyIndex % 6;
            int keySize;
            // "Z" gets a size of dp(90), while every other key gets dp(86).
            if (Intrinsics.areEqual(keyLabel, "Z")) {
                keySize = metrics.dp(90);
            } else {
                keySize = metrics.dp(86);
            }
            GridLayout.Spec rowSpec = GridLayout.spec(row);
            GridLayout.Spec columnSpec = GridLayout.spec(column);
            GridLayout.LayoutParams keyParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
            keyParams.width = keySize;
            keyParams.height = keySize;
            grid.addView(key, keyParams);
            // Keys in the bottom row point down-focus at the system keyboard button, so D-pad down
            // leaves the grid there.
            if (row == 5) {
                key.setNextFocusDownId(systemKeyboardButton.getId());
            }
            // The key at index 0 ("A") becomes firstKeyButton, which is the fallback target of
            // focusKeyboard.
            if (keyIndex == 0) {
                this.firstKeyButton = key;
            }
            keyIndex = nextIndex;
        }

        int gridWidth = metrics.dp(keyGridSizeDp);
        int gridHeight = metrics.dp(keyGridSizeDp);
        keyboardPanel.addView(grid, new LinearLayout.LayoutParams(gridWidth, gridHeight));
        int systemKeyboardWidth = metrics.dp(keyGridSizeDp);
        int systemKeyboardHeight = metrics.dp(buttonHeightDp);
        LinearLayout.LayoutParams systemKeyboardParams = new LinearLayout.LayoutParams(systemKeyboardWidth, systemKeyboardHeight);
        systemKeyboardParams.topMargin = metrics.dp(systemKeyMarginDp);
        systemKeyboardParams.bottomMargin = metrics.dp(systemKeyMarginDp);
        keyboardPanel.addView(systemKeyboardButton, systemKeyboardParams);
        grid.post(new TaskRunnable(4, grid));

        Integer reopenButtonSizeDp = 72;
        Integer progressSizeDp = 52;
        Integer tabPaddingDp = 20;
        Integer tabsHeightDp = 136;
        FrameLayout resultsContainerLayout = this.resultsContainer = new FrameLayout(this);
        root.addView(resultsContainerLayout, new LinearLayout.LayoutParams(0, -1, 1.0F));
        int tabsPaddingStart = metrics.dp(56);
        LinearLayout tabsLayout = new LinearLayout(this);
        tabsLayout.setOrientation(0);
        // The top padding of dp(60) inside a strip that is dp(136) tall places the tab buttons
        // near the bottom of the strip.
        tabsLayout.setPadding(tabsPaddingStart, metrics.dp(60), 0, 0);
        tabsLayout.setClipChildren(false);
        tabsLayout.setClipToPadding(false);
        int tabsHeight = metrics.dp(tabsHeightDp);
        tabsLayout.setLayoutParams(new HeightLayoutParams(-1, tabsHeight));
        this.tabs = tabsLayout;

        List entries = SearchType.ENTRIES;
        Iterator tabIterator = entries.iterator();
        int tabIndex = 0;
        while (tabIterator.hasNext()) {
            Object next = tabIterator.next();
            int nextTabIndex = tabIndex + 1;
            if (tabIndex < 0) {
                CollectionOps.throwIndexOverflow();
                throw null;
            }
            SearchType type = (SearchType) next;
            TextView tabView = new TextView(this);
            tabView.setId(View.generateViewId());
            tabView.setFocusable(true);
            tabView.setFocusableInTouchMode(true);
            tabView.setGravity(17);
            tabView.setText(tabView.getContext().getString(type.labelRes));
            tabView.setTextSize(0, metrics.dp(Integer.valueOf(36)));
            int tabPadding = metrics.dp(tabPaddingDp);
            tabView.setPadding(tabPadding, 0, metrics.dp(tabPaddingDp), 0);
            // At creation, only the selected tab (ALL by default) gets color -1, and the others
            // get the secondary color.
            tabView.setTextColor(type == selectedTab ? -1
                    : CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
            tabView.setOnFocusChangeListener(new FocusListener2(this, 9, type));
            tabView.setOnClickListener(new ClickListener(this, 7, type));
            tabView.setOnKeyListener(new TabKeyListener(this, type, tabIndex, 1));
            this.tabViews.put(type, tabView);
            int tabHeight = metrics.dp(buttonHeightDp);
            ViewGroup.MarginLayoutParams tabLayoutParams = new LinearLayout.LayoutParams(-2, tabHeight);
            // Every tab except the first gets a start margin of dp(16).
            if (tabIndex > 0) {
                tabLayoutParams.setMarginStart(metrics.dp(smallSpacingDp));
            }
            tabs.addView(tabView, tabLayoutParams);
            tabIndex = nextTabIndex;
        }

        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The grid width is the screen width minus the panel width, but never less than one poster
        // card width.
        int availableWidth = widthPixels - metrics.dp(keyboardWidthDp);
        CastSource baseMetrics = metrics;
        int cardWidth = baseMetrics.posterCardWidth;
        if (availableWidth < cardWidth) {
            availableWidth = cardWidth;
        }
        Set columnSizes = GridSizing.sizes;
        int posterWidth = GridSizing.columnWidth(availableWidth, 4, baseMetrics.sidePadding, baseMetrics.spacing);
        // Poster height keeps the card's aspect ratio, and the divisor is raised to 1 if the card
        // width is below 1. For example, a 200×300 card with posterWidth 250 gives round(250 ×
        // 1.5) = 375.
        CastSource posterMetrics = CastSource.copy(baseMetrics, 4, posterWidth,
                MathUtils.roundToInt(posterWidth * ((float) baseMetrics.posterCardHeight / (cardWidth < 1 ? 1 : cardWidth))),
                0, 0, 0, 8177);
        // Cast cards use six columns across the available width. The wide variant uses eight
        // columns across the full screen width.
        SizeSpec castSpec = DefaultHelper.computeLayout(
                GridSizing.columnWidth(availableWidth, 6, metrics.sidePadding, metrics.spacing), metrics);
        SizeSpec wideCastSpec = DefaultHelper.computeLayout(
                GridSizing.columnWidth(widthPixels, 8, metrics.sidePadding, metrics.spacing), metrics);
        MovieActivityCallback headingHandler = new MovieActivityCallback(2, this, NativeMovieSearchActivity.class,
                "handleHeadingDirection", "handleHeadingDirection(II)V", 0, 0, 9);
        DirectionHandler directionHandler = new DirectionHandler(this, 0);
        LambdaListener lambdaListener = new LambdaListener(1, this);
        StripCardDirectionHandler stripCardHandler = new StripCardDirectionHandler(4, this, NativeMovieSearchActivity.class,
                "handleStripCardDirection", "handleStripCardDirection(IIII)V", 0, 0, 0);
        DirectionHandler directionHandler2 = new DirectionHandler(this, 1);
        StripCardDirectionHandler filteredGridHandler = new StripCardDirectionHandler(4, this, NativeMovieSearchActivity.class,
                "handleFilteredGridDirection", "handleFilteredGridDirection(IIII)V", 0, 0, 1);
        DirectionHandler directionHandler3 = new DirectionHandler(this, 2);
        DirectionHandler directionHandler4 = new DirectionHandler(this, 3);
        SearchNavigation focusManager = this.searchNavigation;
        // The adapter receives the layout specs, the shared navigation object and the direction
        // and click handlers built above. The handlers call back into this activity.
        this.resultsAdapter = new SearchResultsAdapter(metrics, posterMetrics, metrics, castSpec, wideCastSpec, focusManager,
                headingHandler, directionHandler, lambdaListener, stripCardHandler, directionHandler2,
                filteredGridHandler, directionHandler3, directionHandler4);
        GridSpanLayoutManager layoutManager = new GridSpanLayoutManager(this, 24, 2);
        ScrollHelper spanSizeLookup = new NativeMovieSpanSizeLookup(this, 2);
        spanSizeLookup.enabled = true;
        // The span size lookup is enabled and stored in K, which is the object that refreshResults
        // later invalidates.
        layoutManager.K = spanSizeLookup;
        this.resultsLayoutManager = layoutManager;

        ResultsRecyclerView recycler = new ResultsRecyclerView(this);
        recycler.setLayoutManager(resultsLayoutManager);
        recycler.setAdapter(resultsAdapter);
        recycler.setOverScrollMode(2);
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setClipChildren(false);
        recycler.setClipToPadding(false);
        // No item animator is set, so full refreshes swap rows without animation.
        recycler.setItemAnimator(null);
        recycler.setHasFixedSize(false);
        recycler.setItemViewCacheSize(12);
        int padH = metrics.sidePadding;
        // Top padding equal to the tab strip height keeps the first row clear of the tabs.
        // syncTabsOffset also reads this padding to compute the slide.
        int padTop = metrics.dp(tabsHeightDp);
        recycler.setPadding(padH, padTop, metrics.sidePadding, metrics.dp(panelPaddingDp));
        recycler.i(new GridSpacingDecoration(resultsAdapter, metrics));
        recycler.focusFallback = new SearchAction(this, 2);
        recycler.j(new ScrollListener(2, this));
        this.resultsRecycler = recycler;
        resultsContainer.addView(recycler, new FrameLayout.LayoutParams(-1, -1));

        tabs.setBackgroundColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_background));
        int tabsContainerHeight = metrics.dp(tabsHeightDp);
        // The tabs are added after the recycler in the same FrameLayout, so they are drawn on top
        // of the list. They start hidden until a non-blank search.
        resultsContainer.addView(tabs, new FrameLayout.LayoutParams(-1, tabsContainerHeight, 48));
        tabs.setVisibility(View.GONE);
        this.setTabsOffset(0);

        // 加载转圈
        ProgressBar progressIndicator = new ProgressBar(this);
        progressIndicator.setIndeterminate(true);
        progressIndicator.setIndeterminateTintList(ColorStateList.valueOf(-1));
        progressIndicator.setVisibility(View.GONE);
        this.progress = progressIndicator;
        int progressWidth = metrics.dp(progressSizeDp);
        int progressHeight = metrics.dp(progressSizeDp);
        resultsContainer.addView(progressIndicator, new FrameLayout.LayoutParams(progressWidth, progressHeight, 17));

        ImageButton reopenButton = new ImageButton(this);
        reopenButton.setFocusable(false);
        reopenButton.setFocusableInTouchMode(false);
        reopenButton.setImageResource(cloud.lazycat.app.movie.tv.R.drawable.ic_native_movie_expand_search);
        reopenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        reopenButton.setBackgroundColor(0);
        reopenButton.setContentDescription(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_search));
        reopenButton.setVisibility(View.GONE);
        reopenButton.setOnClickListener(new ClickListenerTwo(this, 0));
        this.reopenSearchButton = reopenButton;
        int reopenWidth = metrics.dp(reopenButtonSizeDp);
        int reopenHeight = metrics.dp(reopenButtonSizeDp);
        FrameLayout.LayoutParams reopenParams = new FrameLayout.LayoutParams(reopenWidth, reopenHeight, 8388627);
        reopenParams.leftMargin = metrics.dp(searchBarPaddingDp);
        resultsContainer.addView(reopenButton, reopenParams);

        // The initially selected tab gets an unfocused background and color -1 text before any
        // search has run.
        TextView selectedTabView = (TextView) this.tabViews.get(this.selectedTab);
        if (selectedTabView != null) {
            selectedTabView.setBackground(tabBackground(false));
            selectedTabView.setTextColor(-1);
        }

        InsetsListener insetsListener = new InsetsListener(20, this);
        root.setOnApplyWindowInsetsListener(insetsListener);
        WindowInsetsHelper.requestInsets(root);
        // The first refresh runs with a blank keyword, so the list starts empty.
        this.refreshResults();
    }

    @Override
    public final void onDestroy() {
        // Cleanup cancels the delayed search and clearFocusTask and bumps the generation. It then
        // closes the repository and stops the executor, before the base class is destroyed.
        SearchRunnable pendingSearch = this.pendingSearch;
        if (pendingSearch != null) {
            this.mainHandler.removeCallbacks(pendingSearch);
        }

        this.handler.removeCallbacks(this.clearFocusTask);
        this.searchGeneration.incrementAndGet();
        NativeMovieRepository movieRepository = this.repository;
        if (movieRepository != null) {
            movieRepository.close();
        }
        this.executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Sets the line height to the larger of dp(44) and the font's own top-to-bottom height. For
     * example, a font height of 50 px with dp(44) = 44 gives 50.
     */
    public final void applyTextHeight(TextView view) {
        view.setIncludeFontPadding(false);
        Paint.FontMetricsInt fontMetrics = view.getPaint().getFontMetricsInt();
        CastSource configProvider = this.metrics;
        if (configProvider != null) {
            SystemServices.setLineHeight(view, Math.max(configProvider.dp(Integer.valueOf(44)), fontMetrics.bottom - fontMetrics.top));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
    }

    /**
     * Returns the shared empty list while the keyword is blank or the progress bar is visible.
     * Otherwise ALL gets sectioned rows and each other tab gets a flat grid of cells. When there
     * is nothing to show, the result is a single EmptyText row.
     */
    public final List buildListItems() {
        boolean blank = StringUtils.isBlank(this.keyword);
        List entries = EmptyList2.INSTANCE;
        if (!blank) {
            View progressView = this.progress;
            if (progressView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }
            if (progressView.getVisibility() != View.VISIBLE) {
                CellMode mode = this.tabsCollapsed ? CellMode.COLLAPSED : CellMode.EXPANDED;
                ArrayList items = new ArrayList<>();
                int ordinal = selectedTab.ordinal();
                if (ordinal != 0) {
                    int index = 0;
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        if (ordinal != 4) {
                            Preconditions.noWhenBranchMatched();
                            return null;
                        }
                        List casts = results.casts;
                        if (casts.isEmpty()) {
                            items.add(new EmptyText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_search_empty)));
                            return items;
                        }
                        // The clamp happens only for a non-empty list. For example, focusedIndex 7
                        // with 5 casts becomes 4, and an empty list returns before the clamp.
                        focusedIndex = MediaUtils.coerceIn(focusedIndex, 0, casts.size() - 1);
                        for (Object item : casts) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionOps.throwIndexOverflow();
                                throw null;
                            }
                            NativeMovieSearchCast cast = (NativeMovieSearchCast) item;
                            // Each cell records its index, the list size and the current cell
                            // mode. expandKeyboard and collapseKeyboard therefore need a refresh
                            // to rebuild the cells in the other mode.
                            items.add(new CastItem(index, casts.size(), cast, mode));
                            index = nextIndex;
                        }
                    } else {
                        // The ordinal is checked again to pick the list for movies, tv or others.
                        // All three then share the same empty-row and clamping logic.
                        int tabOrdinal = selectedTab.ordinal();
                        if (tabOrdinal != 1) {
                            if (tabOrdinal != 2) {
                                if (tabOrdinal == 3) {
                                    entries = results.others;
                                }
                            } else {
                                entries = results.tv;
                            }
                        } else {
                            entries = results.movies;
                        }
                        if (entries.isEmpty()) {
                            items.add(new EmptyText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_search_empty)));
                            return items;
                        }
                        focusedIndex = MediaUtils.coerceIn(focusedIndex, 0, entries.size() - 1);
                        for (Object item : entries) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                CollectionOps.throwIndexOverflow();
                                throw null;
                            }
                            NativeMovieItem movie = (NativeMovieItem) item;
                            items.add(new MediaCell(index, entries.size(), movie, mode));
                            index = nextIndex;
                        }
                    }
                } else {
                    // Movies, tv and others become header and shelf pairs through addSection. Cast
                    // comes last as a header with a CastRowItem, and the group index is not
                    // incremented after it.
                    IntHolder groupIndex = new IntHolder();
                    String moviesTitle = getString(cloud.lazycat.app.movie.tv.R.string.native_movie_tab_movies);
                    List movies = results.movies;
                    addSection(items, groupIndex, SearchType.MOVIE, moviesTitle, movies);
                    String seriesTitle = getString(cloud.lazycat.app.movie.tv.R.string.native_movie_tab_series);
                    List tv = results.tv;
                    addSection(items, groupIndex, SearchType.TV, seriesTitle, tv);
                    String otherTitle = getString(cloud.lazycat.app.movie.tv.R.string.native_movie_tab_other);
                    List others = results.others;
                    addSection(items, groupIndex, SearchType.OTHER, otherTitle, others);
                    if (!results.casts.isEmpty()) {
                        items.add(new HeaderItem(groupIndex.value,
                                getString(cloud.lazycat.app.movie.tv.R.string.native_movie_search_cast), SearchType.CAST));
                        items.add(new CastRowItem(groupIndex.value, results.casts));
                    }
                    if (items.isEmpty()) {
                        items.add(new EmptyText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_search_empty)));
                    }
                }
                return items;
            }
        }
        return entries;
    }

    /**
     * Tabs count as shown only when the keyword is non-blank, the strip is visible and at least
     * one tab view exists.
     */
    public final boolean canShowTabs() {
        String var1 = this.keyword;
        if (StringUtils.isBlank(var1)) {
            return false;
        } else {
            LinearLayout var10000 = this.tabs;
            if (var10000 != null) {
                if (var10000.getVisibility() != View.VISIBLE || this.tabViews.isEmpty()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("tabs");
                throw null;
            }
        }
    }

    public final void collapseKeyboard() {
        // Runs only while the panel is open and the tabs can be shown. Otherwise there would be
        // nothing for focus to move to.
        if (!this.keyboardHidden && this.canShowTabs()) {
            EditText editText = this.keywordView;
            if (editText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keywordView");
                throw null;
            }
            if (editText.hasFocus() || this.keywordFocusRequested) {
                this.closeKeyboard(false);
            }

            ValueAnimator animator = this.widthAnimator;
            if (animator != null) {
                this.widthAnimator = null;
                animator.cancel();
            }

            this.keyboardHidden = true;
            // On a single-tab grid, when the holder resolved from the focused view is a
            // CardViewHolder, the focused index is saved with the COLLAPSED mode. refreshResults
            // can then focus it again once the cells are rebuilt in that mode.
            if (this.selectedTab != SearchType.ALL) {
                View currentFocus = this.getCurrentFocus();
                if (currentFocus != null) {
                    RecyclerView recyclerView = this.resultsRecycler;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resultsRecycler");
                        throw null;
                    }
                    View itemView = recyclerView.D(currentFocus);
                    if ((itemView == null ? null : recyclerView.L(itemView)) instanceof CardViewHolder) {
                        this.pendingFocusPosition = this.focusedIndex;
                        this.pendingExpandState = CellMode.COLLAPSED;
                    }
                }
            }

            View panel = this.keyboardPanel;
            if (panel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyboardPanel");
                throw null;
            }
            // Before the first layout the measured width is 0, so the width from the layout params
            // is used as the start value.
            int width = panel.getWidth();
            int startWidth;
            if (width > 0) {
                startWidth = width;
            } else {
                startWidth = panel.getLayoutParams().width;
            }

            View reopenButton = this.reopenSearchButton;
            if (reopenButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reopenSearchButton");
                throw null;
            }
            // The reopen button becomes visible at alpha 0 before the panel animates from its
            // current width to 0 over 220 ms.
            reopenButton.setAlpha(0.0F);
            reopenButton.setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
            ValueAnimator widthAnimator = ValueAnimator.ofInt(startWidth, 0);
            widthAnimator.setDuration(220L);
            widthAnimator.addUpdateListener(new AnimatorListener(this, 1));
            widthAnimator.addListener(new HideAnimatorListener(4, this));
            this.widthAnimator = widthAnimator;
            widthAnimator.start();
        }
    }

    /**
     * Inflates the action button layout and sets up its icon, label, tinted rounded background and
     * listeners. isBackspace is passed to the key listener, and the click handler wraps the given
     * action.
     */
    public final LinearLayout createActionButton(LinearLayout parent, int iconRes, int labelRes, boolean isBackspace, Task action) {
        Integer iconSizeDp = 36;
        View inflated = getLayoutInflater()
                .inflate(cloud.lazycat.app.movie.tv.R.layout.native_movie_search_action_button, parent, false);
        LinearLayout button = (LinearLayout) inflated;
        button.setId(View.generateViewId());
        ImageView icon = (ImageView) button.findViewById(cloud.lazycat.app.movie.tv.R.id.native_movie_search_action_icon);
        CastSource configProvider = this.metrics;
        if (configProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int iconWidth = configProvider.dp(iconSizeDp);
        int iconHeight = configProvider.dp(iconSizeDp);
        icon.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
        Drawable loaded = DrawableUtils.loadDrawable(this, iconRes);
        Drawable iconDrawable;
        if (loaded != null) {
            // mutate gives this button its own drawable state, so setting bounds here does not
            // change other users of the same resource.
            iconDrawable = loaded.mutate();
            if (iconDrawable != null) {
                int boundsWidth = configProvider.dp(iconSizeDp);
                iconDrawable.setBounds(0, 0, boundsWidth, configProvider.dp(iconSizeDp));
            } else {
                iconDrawable = null;
            }
        } else {
            iconDrawable = null;
        }
        icon.setImageDrawable(iconDrawable);
        TextView label = (TextView) button.findViewById(cloud.lazycat.app.movie.tv.R.id.native_movie_search_action_label);
        label.setText(getString(labelRes));
        label.setTextSize(0, configProvider.dp(Integer.valueOf(32)));
        ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(-2, -2);
        labelParams.setMarginStart(configProvider.dp(5));
        label.setLayoutParams(labelParams);
        button.setBackground(DrawableUtils.roundedRect(configProvider.dp(16), -1));
        button.setBackgroundTintList(CollectionUtils2.getColorStateList(this,
                cloud.lazycat.app.movie.tv.R.color.native_movie_search_action_background));
        button.setContentDescription(getString(labelRes));
        button.setOnFocusChangeListener(new TabFocusListener(this, 2));
        button.setOnKeyListener(new ActionKeyListener(isBackspace, this));
        button.setOnClickListener(new ClickListenerA(7, action));
        return button;
    }

    /**
     * If the panel is already open, this only moves focus to the keyboard. Otherwise it cancels
     * any running animation, drops the pending focus, moves focus to the keyboard, rebuilds the
     * list in EXPANDED mode and animates the panel to dp(680) over 220 ms.
     */
    public final void expandKeyboard() {
        EditText editText = this.keywordView;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keywordView");
            throw null;
        }
        if (editText.hasFocus() || this.keywordFocusRequested) {
            this.closeKeyboard(false);
        }

        if (!this.keyboardHidden) {
            this.focusKeyboard();
            return;
        }
        ValueAnimator animator = this.widthAnimator;
        if (animator != null) {
            this.widthAnimator = null;
            animator.cancel();
        }

        this.keyboardHidden = false;
        this.pendingFocusPosition = null;
        this.pendingExpandState = null;
        CastSource configProvider = this.metrics;
        if (configProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int targetWidth = configProvider.dp(680);
        View panel = this.keyboardPanel;
        if (panel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyboardPanel");
            throw null;
        }
        int width = panel.getWidth();
        int startWidth;
        // A visible, measured panel starts from its real width. Otherwise the start is the layout
        // param width, with a negative value raised to 0.
        if (panel.getVisibility() == View.VISIBLE && width > 0) {
            startWidth = width;
        } else {
            startWidth = panel.getLayoutParams().width;
            if (startWidth < 0) {
                startWidth = 0;
            }
        }

        panel.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        // The start width is written back into the params before the animation starts, so the
        // first frame matches the animator's first value.
        layoutParams.width = startWidth;
        panel.setLayoutParams(layoutParams);
        View reopenButton = this.reopenSearchButton;
        if (reopenButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reopenSearchButton");
            throw null;
        }
        reopenButton.setAlpha(1.0F);
        this.focusKeyboard();
        this.tabsCollapsed = false;
        this.refreshResults();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(startWidth, targetWidth);
        widthAnimator.setDuration(220L);
        widthAnimator.addUpdateListener(new AnimatorListener(this, 0));
        widthAnimator.addListener(new SearchCollapseListener(this, targetWidth));
        this.widthAnimator = widthAnimator;
        widthAnimator.start();
    }

    /**
     * Does nothing for a tab that has no view. Otherwise it resets the list to the top with the
     * strip unshifted and focuses the tab at once when possible. If that fails, a DeferredTask
     * carrying the tab and position is posted to try later.
     */
    public final void focusTab(SearchType tab, int position) {
        View focusView = (TextView) this.tabViews.get(tab);
        if (focusView == null) {
            return;
        }
        RecyclerView recyclerView = this.resultsRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultsRecycler");
            throw null;
        }
        recyclerView.q0();
        LinearLayoutManager layoutManager = this.resultsLayoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultsLayoutManager");
            throw null;
        }
        layoutManager.q1(0, 0);
        this.setTabsOffset(0);
        if (focusView.isAttachedToWindow() && focusView.requestFocus()) {
            recyclerView.post(new SearchKeyboardTask(this, 3));
            return;
        }
        recyclerView.post(new DeferredTask(focusView, this, position, tab, 2));
    }

    /**
     * A NoTarget is sent to focusTab. Any other target first collapses the keyboard and then looks
     * up its row. An unknown row focuses the selected tab, and a row that the adapter can focus
     * directly ends the call there.
     */
    public final void scrollToItem(FocusTarget target, int position) {
        if (target instanceof NoTarget) {
            this.focusTab(((NoTarget) target).tab, position);
            return;
        }
        this.collapseKeyboard();
        SearchResultsAdapter adapter = this.resultsAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultsAdapter");
            throw null;
        }
        int index = adapter.indexOfTarget(target);
        if (index == -1) {
            focusTabDefault(this, null, 3);
            return;
        }
        ResultsRecyclerView recycler = this.resultsRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultsRecycler");
            throw null;
        }
        if (adapter.requestFocusFor(recycler, target)) {
            return;
        }
        // Estimates the target row's height by row type so that the row can be centered. For
        // example, a recycler 1000 px tall and a 300 px row give an offset of 500 - 150 = 350, and
        // a negative offset is raised to 0.
        int halfHeight = recycler.getHeight() / 2;
        CastSource itemMetrics = adapter.dataSource;
        CellKey entry = (CellKey) CollectionUtils.getOrNull(index, adapter.items);
        int itemHeight;
        if (entry instanceof HeaderItem) {
            itemHeight = itemMetrics.dp(124);
        } else if (entry instanceof ShelfItem) {
            itemHeight = itemMetrics.infoHeight + (itemMetrics.dp(24) + itemMetrics.posterCardHeight);
        } else if (entry instanceof CastRowItem) {
            itemHeight = itemMetrics.dp(48) + DefaultHelper.computeLayoutFor(itemMetrics).height;
        } else if (entry instanceof MediaCell) {
            CastSource cardMetrics;
            // Expanded media cells take their heights from movieCardSource, and collapsed cells
            // take them from tvCardSource.
            if (((MediaCell) entry).mode == CellMode.EXPANDED) {
                cardMetrics = adapter.movieCardSource;
            } else {
                cardMetrics = adapter.tvCardSource;
            }
            itemHeight = cardMetrics.infoHeight + cardMetrics.posterCardHeight;
        } else if (entry instanceof CastItem) {
            itemHeight = (((CastItem) entry).mode == CellMode.EXPANDED ? adapter.castBinder : adapter.castBinderAlt).height;
        } else if (entry instanceof EmptyText) {
            itemHeight = itemMetrics.dp(308);
        } else {
            if (entry != null) {
                Preconditions.noWhenBranchMatched();
                return;
            }
            // When no row exists at the index, the height falls back to dp(136).
            itemHeight = itemMetrics.dp(136);
        }
        int offset = halfHeight - itemHeight / 2;
        if (offset < 0) {
            offset = 0;
        }
        LinearLayoutManager layoutManager = this.resultsLayoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultsLayoutManager");
            throw null;
        }
        layoutManager.q1(index, offset);
        // After the index and offset go to the layout manager, a MainThreadTask carrying the
        // target and position is posted to run afterward.
        recycler.post(new MainThreadTask(this, target, position, 9));
    }

    /**
     * Clears the focus-request flag, hides the soft input for the field's window and makes the
     * field non-focusable again. When asked, it also moves focus to the system keyboard button.
     */
    public final void closeKeyboard(boolean focusSystemKeyboard) {
        this.keywordFocusRequested = false;
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        EditText editText = this.keywordView;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keywordView");
            throw null;
        }
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        this.hideKeyboardInput();
        if (focusSystemKeyboard) {
            TextView button = this.systemKeyboardButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("systemKeyboardButton");
                throw null;
            }
            button.requestFocus();
        }
    }
}

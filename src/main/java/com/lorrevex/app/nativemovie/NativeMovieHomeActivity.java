/*
 * Runs the home screen of one media library for remote-control use: a header of tabs sits over
 * either a vertical list of home shelves or a card grid for the chosen category, with settings and
 * update overlays drawn above both. Home, shelf and tab loads run as tasks on one single-thread
 * executor, each tagged with an id from one of two counters. Each grid tab keeps its adapter and
 * its loading, loaded, pending and focus state in enum maps keyed by HomeSection. Focus is carried
 * across tab switches, launched screens, overlays and reloads by saved selections, scroll anchors,
 * and revision or generation numbers that later tasks receive. onCreate must run first, because it
 * builds every view and the layout metrics, and most methods throw on a field it has not yet set.
 */
package com.lorrevex.app.nativemovie;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Intrinsics;
import unnamed.Task;
import unnamed.AppContext;
import unnamed.CollectionUtils2;
import unnamed.EmptyList2;
import unnamed.ViewHolderBase;
import unnamed.RecyclerAdapter;
import unnamed.ItemDecoration;
import unnamed.CollectionUtils;
import unnamed.CollectionOps;
import unnamed.StringUtils;
import unnamed.GlLog;
import unnamed.TypedDelegate;
import unnamed.WindowInsetsImpl;
import unnamed.Api35WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api23WindowInsets;
import unnamed.LegacyWindowInsets;
import unnamed.LocaleHelper;
import unnamed.ActivityTask;
import unnamed.MediaKind;
import unnamed.CardStyle;
import unnamed.CastSource;
import unnamed.DeferredAction;
import unnamed.DispatchLambda;
import unnamed.DispatchRunnable2;
import unnamed.DispatchRunnable3;
import unnamed.DispatchingCallback;
import unnamed.DrawableUtils;
import unnamed.FocusAndScrollTask;
import unnamed.FocusAwareGridLayoutManager;
import unnamed.FocusListener2;
import unnamed.GridLayoutRestoreListener;
import unnamed.GridScrollMode;
import unnamed.GridScrollState;
import unnamed.HomeActivityCallback;
import unnamed.HomeBackCallback;
import unnamed.HomeFocusRestoreTask;
import unnamed.HomeLoadGate;
import unnamed.HomeLoadTask;
import unnamed.HomePosition;
import unnamed.HomeRowsLoadTask;
import unnamed.HomeScrollListener;
import unnamed.HomeSelection;
import unnamed.InsetsListener;
import unnamed.InvokeRunnable;
import unnamed.JoinFormatter;
import unnamed.LayoutAction;
import unnamed.LibraryChangeBus;
import unnamed.LibraryChangeListener;
import unnamed.LibraryChangeSubscription;
import unnamed.MediaUtils;
import unnamed.MovieActivityCallback;
import unnamed.NativeMovieAction;
import unnamed.NativeMovieCardAdapter;
import unnamed.NativeMovieGridScrollAnchor;
import unnamed.NativeMovieHomeAdapter;
import unnamed.NativeMovieItem;
import unnamed.NativeMovieItemDecoration;
import unnamed.NativeMovieRepository;
import unnamed.HomeSection;
import unnamed.OneShotLayoutListener;
import unnamed.Panel;
import unnamed.ScrollAnchor;
import unnamed.SectionItem;
import unnamed.StartupTask;
import unnamed.StreamSession;
import unnamed.TabLoadTask;
import unnamed.TaskRunnable;
import unnamed.TypedHolder;
import unnamed.UpdateDownloader;
import unnamed.UpdateInfo;
import unnamed.UpdatePrompt;
import unnamed.ValueSource;
import unnamed.ClickListenerA;

/**
 * 原生电影首页：顶部标签在首页片单与各分类网格之间切换。
 */
public final class NativeMovieHomeActivity extends AppContext {
    /**
     * Android KeyEvent codes for the four D-pad directions. On the home tab, dispatchKeyEvent
     * counts each key-down of one of these in keyPressCount and drops any queued home focus
     * restore, so a move by the user wins over it.
     */
    public static final Set SELECT_KEY_CODES = CollectionUtils2.setOf(new Integer[]{21, 22, 19, 20});
    /**
     * KeyEvent codes for back and escape. A key-down of any other key hides the exit hint, so only
     * these two leave it on screen.
     */
    public static final Set DISMISS_KEY_CODES = CollectionUtils2.setOf(new Integer[]{4, 111});
    /**
     * Home selection focused when the screen paused, or the item just returned to.
     * restoreHomeFocusAndRun falls back to it when nothing is pending or focused, and
     * resetHomeState clears it.
     */
    public HomeSelection pausedFocusItem;
    /**
     * Home selection that a queued restore aims for. restoreHomeFocus and onResume set it; a D-pad
     * press, a grid tab, or finding the target already focused clears it.
     */
    public HomeSelection pendingFocusItem;
    /**
     * Position hint stored beside pendingFocusItem. restoreHomeFocusAndRun prefers it over
     * keyPressCount and sets it to null whenever it finds no selection.
     */
    public Integer pendingFocusPosition;
    /**
     * Set by selectTab when coming back to the home tab from a grid. While it is set,
     * flushHomeScroll scrolls every attached shelf back to its start; D-pad presses and grid tabs
     * clear it.
     */
    public boolean homeSettlePending;
    /**
     * Marks that launchActivity started another screen, so the next onResume restores the
     * remembered home item instead of treating the call as an ordinary resume.
     */
    public boolean returningFromActivity;
    public FrameLayout root;
    /**
     * Home selection focused when launchActivity ran, or null on a grid tab. onResume reads it
     * once and clears it.
     */
    public HomeSelection returnItem;
    public FrameLayout content;
    /**
     * Set by onResume after returning to the home tab, which enables restoreContinueItem; D-pad
     * presses and switching to a grid tab clear it.
     */
    public boolean continueVisible;
    public NativeMovieHeader header;
    /**
     * True when the item returned from sat in the Continue shelf. restoreContinueItem then scrolls
     * to that shelf's first card, and restoreHomeFocusAndRun drops any selection that points into
     * the shelf.
     */
    public boolean continueFocusPending;
    public NativeMovieHomeRecyclerView homeRecycler;
    /**
     * Key of the section at position 0 when resetHomeState last ran on the home tab.
     */
    public String lastHomeItemKey;
    public RecyclerView gridRecycler;
    /**
     * Set when the library became available (ActivityTask 2): the shelves, once loaded, take focus
     * again on each load of the home tab until a tab is chosen.
     */
    public boolean headerFocusPending;
    public NativeMovieHomeAdapter homeAdapter;
    /**
     * Number of D-pad key-downs on the home tab. It is the default position hint for home focus
     * restores when pendingFocusPosition is null.
     */
    public int keyPressCount;
    public ProgressBar progress;
    /**
     * Raised whenever home focus memory is reset or a new restore task is queued. Each
     * HomeFocusRestoreTask is built with the value current at that moment.
     */
    public int homeRevision;
    public Button retryButton;
    public FocusAwareGridLayoutManager gridLayoutManager;
    public TextView emptyView;
    /**
     * Column count last applied to gridLayoutManager. It is 0 until a grid tab is first shown.
     */
    public int gridColumns;
    public NativeMovieNoLibraryView noLibraryView;
    /**
     * Column count the current spacing decoration was built for. When it differs from the new
     * count, selectTab removes every decoration and adds a fresh one.
     */
    public int gridDecorationSize;
    public CastSource metrics;
    /**
     * Raised when leaving a grid for another tab, on each reloadGrid, and when focusGridItem
     * consumes settleUntilPending. reloadGrid hands the new value to its LayoutAction.
     */
    public int focusGeneration;
    public NativeMovieRepository repository;
    public StreamSession originSource;
    /**
     * Set when a grid tab is entered or reloaded. The next focusGridItem consumes it, raises
     * focusGeneration and matches the header offset to the grid's current scroll.
     */
    public boolean settleUntilPending;
    /**
     * Library origin taken from the launching intent. A blank value makes onCreate finish the
     * screen; the repository, the stream session and every child screen receive it.
     */
    public String origin;
    /**
     * Whether home shelves have loaded at least once. selectTab shows the empty text only after
     * that, and until then it loads the shelves with the progress bar showing.
     */
    public boolean homeLoaded;
    public boolean resumed;
    /**
     * Guard set by loadHomeRows. While it is true, further shelf loads are refused.
     */
    public boolean refreshing;
    /**
     * Guard set by requestHomeLoad. While it is true, further home loads return at once without
     * queuing a task.
     */
    public boolean loading;
    /**
     * Compared against Boolean.TRUE, so null and FALSE both mean not ready. Until it is TRUE, tab
     * clicks, tab loads and selectTab do nothing, and focus goes to the header's refresh button.
     */
    public Boolean ready;
    public boolean noLibraryShown;
    public LibraryChangeSubscription libraryWatcher;
    /**
     * Change version of this library, read when the listener was registered in onCreate, or 0 when
     * the bus had none stored.
     */
    public long libraryVersion;
    public NativeMovieSettingsOverlay settingsOverlay;
    /**
     * View that held focus when the settings overlay opened. onDestroy drops it.
     */
    public View focusBeforeOverlay;
    public TextView exitHint;
    /**
     * Pending runnable that hides the exit hint. hideExitHint removes it from root before dropping
     * it, so a stale hide does not run later.
     */
    public ActivityTask hideExitHintTask;
    public long exitHintDeadline;
    public UpdateDownloader autoUpdater;
    public NativeMovieUpdateOverlay updateOverlay;
    public UpdateInfo updateInfo;
    /**
     * View focused when the update overlay opened. closeUpdateOverlay tries it first when giving
     * focus back.
     */
    public View focusBeforeUpdate;
    /**
     * Latest update prompt not yet shown. A newer request replaces it, and showUpdateOverlay
     * clears it once the overlay has been added.
     */
    public UpdatePrompt pendingUpdatePrompt;
    /**
     * Uptime in milliseconds, set 700 ms ahead in onCreate when the intent flags a return from the
     * root detail page, and 0 otherwise.
     */
    public long settleUntil;
    /**
     * Tab on screen. It starts at HOME and is reassigned only in selectTab.
     */
    public HomeSection currentTab = HomeSection.HOME;
    public final HomeLoadGate itemCache = new HomeLoadGate();
    /**
     * Scroll anchors captured when the settings overlay opened, in the order the recyclers were
     * saved. onDestroy resets it to the empty list.
     */
    public List savedScrollStates = EmptyList2.EMPTY;
    /**
     * One worker thread runs home, shelf and tab loads in submission order, so a new load waits
     * for the one ahead of it. onDestroy stops it with shutdownNow.
     */
    public final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    /** Work beside the loads: the Continue shelf refresh (ActivityTask 0) and starting playback. */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /** Set while a Continue card's playback is being prepared, so further presses are ignored. */
    public boolean playbackStarting;
    /**
     * Ids for shelf and tab loads: each loadTab and loadHomeRows takes the next value. onDestroy
     * increments it once more, so no id handed out earlier is still the latest.
     */
    public final AtomicInteger loadRequestCounter = new AtomicInteger();
    /**
     * Ids for requestHomeLoad; onDestroy increments it as well, so no earlier id is still the
     * latest.
     */
    public final AtomicInteger homeRequestCounter = new AtomicInteger();
    /**
     * Card adapter for each grid tab. It is created on the tab's first selection and reused
     * afterwards; loadTab, prefetchTab and the focus helpers ignore tabs without one.
     */
    public final EnumMap tabAdapters = new EnumMap<>(HomeSection.class);
    /**
     * loadTab sets the tab to TRUE and refuses to queue another load for it while that value is
     * TRUE; prefetchTab checks it too.
     */
    public final EnumMap tabLoading = new EnumMap<>(HomeSection.class);
    /**
     * Whether the tab has finished a load. selectTab uses it to choose between a fresh load and
     * showing the cached cards, and prefetchTab uses it to make a refresh silent.
     */
    public final EnumMap tabLoaded = new EnumMap<>(HomeSection.class);
    /**
     * Starts TRUE for each new adapter. An append load (fresh false) is allowed only while this
     * value is not FALSE; fresh loads ignore it.
     */
    public final EnumMap tabPending = new EnumMap<>(HomeSection.class);
    /**
     * Adapter position last focused in each grid tab. resetHomeState and entering the tab set it
     * to 0.
     */
    public final EnumMap tabFocusPosition = new EnumMap<>(HomeSection.class);
    /**
     * Key from getTitleAt for the card last focused in each grid tab.
     */
    public final EnumMap tabFocusKey = new EnumMap<>(HomeSection.class);
    /**
     * Scroll anchor for each tab, saved by saveGridFocus when the tab is left.
     */
    public final EnumMap tabSavedFocus = new EnumMap<>(HomeSection.class);
    /**
     * Stored offset per home section key. homeRowOffsetAt returns 0 for a key that is not here.
     */
    public final LinkedHashMap homeRowOffsets = new LinkedHashMap<>();
    /**
     * Reset to -1 whenever focusGeneration is raised.
     */
    public int lastFocusedIndex = -1;

    /** An intent for the home screen of the library at url; the screen keeps url's origin (scheme://host[:port]). */
    public static Intent createIntent(Context context, String url) {
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        String origin = pathStart > 0 ? url.substring(0, pathStart) : url;
        return new Intent(context, NativeMovieHomeActivity.class).putExtra("nativeMovieOrigin", origin);
    }

    /** The system installer took over the update: the update prompt is done. */
    public final void onInstallerStarted() {
        // closeUpdateOverlay ends by calling showUpdateOverlay, so a prompt queued while the
        // overlay was up appears next.
        closeUpdateOverlay();
    }

    /** flags 第 2 位置位时追加下一页，否则从头加载。 */
    public static void loadTabDefault(NativeMovieHomeActivity activity, HomeSection tab, int flags) {
        // For example, selectTab passes 4: bit 2 is clear, so fresh is true, and because silent is
        // false the progress bar shows.
        activity.loadTab(tab, (flags & 2) == 0, false);
    }

    /** flags 第 1 位置位时显示加载进度；第 2 位置位时不沿用 manualRefresh。 */
    public static void loadHomeRowsDefault(NativeMovieHomeActivity activity, boolean manualRefresh, int flags) {
        // selectTab passes 3 on the first home visit, giving silent false, so the progress bar
        // shows, and manualRefresh false. It passes 2 on later visits, giving a silent reload that
        // also drops manualRefresh.
        activity.loadHomeRows((flags & 1) == 0, (flags & 2) != 0 ? false : manualRefresh);
    }

    public static final void onHeaderTabClicked(NativeMovieHomeActivity activity, HomeSection tab) {
        // Tab clicks are ignored until the screen is ready.
        if (!Intrinsics.areEqual(activity.ready, Boolean.TRUE)) {
            return;
        }
        // Clicking the tab already shown only clears headerFocusPending and returns focus to that
        // tab, with no reload.
        if (tab == activity.currentTab) {
            activity.headerFocusPending = false;
            NativeMovieHeader header = activity.header;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
            header.focusTab(tab);
            return;
        }
        // selectTab clears headerFocusPending itself, so only the focus call is repeated here.
        activity.selectTab(tab);
        NativeMovieHeader header = activity.header;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            throw null;
        }
        header.focusTab(tab);
    }

    public static final void saveRecyclerState(LinkedHashMap target, NativeMovieHomeActivity activity, RecyclerView recycler) {
        // Only the first anchor per recycler is kept, so a recycler reached twice (as the current
        // one and as an ancestor of the focused view) is saved once.
        if (!target.containsKey(recycler)) {
            RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
            // Layout managers other than LinearLayoutManager (GridLayoutManager extends it) give
            // no anchor, and the recycler is left out of target.
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
            ScrollAnchor anchor = null;
            if (linearLayoutManager != null) {
                // A result of -1 from a1(), or no view from s(), means there is nothing to anchor
                // to, and nothing is stored.
                int firstPosition = linearLayoutManager.a1();
                if (firstPosition != -1) {
                    View firstView = linearLayoutManager.s(firstPosition);
                    if (firstView != null) {
                        // The anchor's offset is G() of the view minus the top padding, measured
                        // from the recycler's padded top edge.
                        anchor = new ScrollAnchor(recycler, firstPosition, linearLayoutManager.G(firstView) - recycler.getPaddingTop());
                    }
                }
            }
            if (anchor != null) {
                target.put(recycler, anchor);
            }
        }
    }

    /** flags 的 1/2/4/8 位置位时分别关闭 keepContent、retryOnError、reset、manualRefresh。 */
    public static void requestHomeLoad(NativeMovieHomeActivity activity, int flags) {
        // Each set bit turns an option off. onCreate passes 15, which turns all four off, so
        // content is cleared with the progress bar showing. onResume passes 12 (bits 4 and 8),
        // keeping content and retry-on-error while turning off reset and manualRefresh.
        boolean keepContent = (flags & 1) == 0;
        boolean retryOnError = (flags & 2) == 0;
        boolean reset = (flags & 4) == 0;
        boolean manualRefresh = (flags & 8) == 0;
        // Reentry guard: loading stays true until something else clears it, and further requests
        // return without touching the views.
        if (activity.loading) {
            return;
        }
        activity.loading = true;
        // Only a manual refresh spins the header's refresh button.
        if (manualRefresh) {
            NativeMovieHeader header = activity.header;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
            header.setRefreshLoading(true);
        }
        // The id is taken before the task is queued, and the task carries it.
        int requestId = activity.homeRequestCounter.incrementAndGet();
        // When content is not kept, the progress bar replaces the retry button and empty text, so
        // stale messages do not show during the load.
        if (!keepContent) {
            activity.setProgressVisible(true);
            View view = activity.retryButton;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                throw null;
            }
            view.setVisibility(8);
            View view2 = activity.emptyView;
            if (view2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                throw null;
            }
            view2.setVisibility(8);
        }
        // Runs on loadExecutor behind any load already queued there.
        activity.loadExecutor.execute(new HomeLoadTask(activity, requestId, manualRefresh, keepContent, reset, retryOnError));
    }

    public final void loadTab(HomeSection tab, boolean fresh, boolean silent) {
        // Requires a ready screen and an adapter that selectTab has already created for the tab;
        // otherwise the call does nothing.
        if (Intrinsics.areEqual(this.ready, Boolean.TRUE)) {
            NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) tabAdapters.get(tab);
            if (adapter != null) {
                // Skipped while a load for the tab is running. Append loads also need tabPending
                // not to be FALSE, while fresh loads ignore it.
                if (!Intrinsics.areEqual(tabLoading.get(tab), Boolean.TRUE) && (fresh || !Intrinsics.areEqual(tabPending.get(tab), Boolean.FALSE))) {
                    // A fresh load starts at offset 0; an append starts at the current item count,
                    // so with 40 cards loaded the next page is asked for from 40.
                    int offset = fresh ? 0 : adapter.items.size();
                    tabLoading.put(tab, Boolean.TRUE);
                    // Silent and append loads leave the screen as it is. A visible fresh load
                    // shows the progress bar, and only hides retry and empty text when the tab is
                    // on screen.
                    if (fresh && !silent) {
                        setProgressVisible(true);
                        if (currentTab == tab) {
                            View view = retryButton;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                                throw null;
                            }
                            view.setVisibility(8);
                            View view2 = emptyView;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                throw null;
                            }
                            view2.setVisibility(8);
                        }
                    }
                    // Shares its counter with loadHomeRows, so the ids of tab and shelf loads are
                    // drawn from one sequence.
                    int requestId = loadRequestCounter.incrementAndGet();
                    TabLoadTask task = new TabLoadTask(this, tab, offset, requestId, silent, fresh, adapter);
                    loadExecutor.execute(task);
                }
            }
        }
    }

    public final void loadHomeRows(boolean silent, boolean manualRefresh) {
        // Refused when the screen is not ready or a shelf load is still running, since refreshing
        // is set here.
        if (Intrinsics.areEqual(this.ready, Boolean.TRUE) && !this.refreshing) {
            this.refreshing = true;
            int requestId = loadRequestCounter.incrementAndGet();
            if (!silent) {
                setProgressVisible(true);
                View view = retryButton;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                view.setVisibility(8);
                View view2 = emptyView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                view2.setVisibility(8);
            }
            HomeRowsLoadTask job = new HomeRowsLoadTask(this, manualRefresh, requestId, silent);
            loadExecutor.execute(job);
            return;
        }
        // When a manual refresh is refused, the header spinner is switched off so it does not keep
        // spinning with no load behind it.
        if (manualRefresh) {
            NativeMovieHeader header = this.header;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
            header.setRefreshLoading(false);
        }
    }

    public final void showUpdateOverlay() {
        // The prompt stays pending whenever it cannot show: an update overlay is already up, the
        // settings overlay is open and the prompt was not asked for by the user, the window lacks
        // focus, or the activity is finishing or destroyed.
        UpdatePrompt prompt = this.pendingUpdatePrompt;
        if (prompt != null) {
            boolean updateShown = updateOverlay != null;
            boolean settingsShown = settingsOverlay != null;
            if (!updateShown && (!settingsShown || prompt.userInvoked) && hasWindowFocus() && !isFinishing() && !isDestroyed()) {
                this.pendingUpdatePrompt = null;
                this.updateInfo = prompt.info;
                // Remembers the current focus so closeUpdateOverlay can return it.
                this.focusBeforeUpdate = getCurrentFocus();
                CastSource ln = this.metrics;
                if (ln == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
                UpdateInfo info = prompt.info;
                boolean cachedDownloadReady = prompt.cachedDownloadReady;
                // The overlay's three callbacks all run back on this activity, the third holding
                // on to the prompt.
                DeferredAction dismiss = new DeferredAction(this, 1);
                DeferredAction download = new DeferredAction(this, 2);
                DispatchLambda progress = new DispatchLambda(this, 5, prompt);
                NativeMovieUpdateOverlay overlayView = new NativeMovieUpdateOverlay(this, ln, info, cachedDownloadReady, dismiss, download, progress);
                ViewGroup group = this.root;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("root");
                    throw null;
                }
                // Added to root after the content and the header, so it is drawn above both and
                // fills the screen.
                group.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
                this.updateOverlay = overlayView;
            }
        }
    }

    public final void openItem(NativeMovieItem item) {
        MediaKind kind = item.kind;
        Long mediaId = item.mediaId;
        // Genre cards need a genreValue and open the genre screen; a genre card without one does
        // nothing.
        if (kind == MediaKind.GENRE) {
            String genreValue = item.genreValue;
            if (genreValue != null) {
                String origin1 = this.origin;
                if (origin1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("origin");
                    throw null;
                }
                String title = item.title;
                Intent intent = new Intent(this, NativeMovieGenreActivity.class).putExtra("nativeMovieGenreOrigin", origin1)
                        .putExtra("nativeMovieGenreValue", genreValue).putExtra("nativeMovieGenreTitle", title);
                launchActivity(intent);
            }
        } else if (kind != MediaKind.DIRECTORY && kind != MediaKind.MOSAIC) {
            if (mediaId != null) {
                long id = mediaId;
                String origin1 = this.origin;
                if (origin1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("origin");
                    throw null;
                }
                Intent intent = new Intent(this, NativeMovieDetailActivity.class)
                        .putExtra("nativeMovieDetailOrigin", origin1).putExtra("nativeMovieDetailMediaId", id);
                launchActivity(intent);
            }
        } else if (mediaId != null) {
            long id = mediaId;
            String origin1 = this.origin;
            if (origin1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("origin");
                throw null;
            }
            Intent intent = new Intent(this, NativeMovieDirectoryActivity.class)
                    .putExtra("nativeMovieDirectoryOrigin", origin1).putExtra("nativeMovieDirectoryId", id);
            launchActivity(intent);
        }
    }

    public final void showSettingsOverlay() {
        // Opens only when neither overlay is up, so the settings overlay never stacks over the
        // update overlay or over itself.
        if (this.settingsOverlay == null && this.updateOverlay == null) {
            this.focusBeforeOverlay = getCurrentFocus();
            RecyclerView recycler = currentRecycler();
            View focused = this.focusBeforeOverlay;
            LinkedHashMap stateByRecycler = new LinkedHashMap<>();
            // The current recycler is saved first, so its anchor leads savedScrollStates;
            // LinkedHashMap keeps that insertion order.
            saveRecyclerState(stateByRecycler, this, recycler);
            ViewParent parent = focused != null ? focused.getParent() : null;
            // Walks up from the focused view and saves every RecyclerView ancestor too, such as a
            // shelf nested inside the home list.
            for (; parent != null; parent = parent.getParent()) {
                if (parent instanceof RecyclerView) {
                    saveRecyclerState(stateByRecycler, this, (RecyclerView) parent);
                }
            }
            Collection values = stateByRecycler.values();
            this.savedScrollStates = CollectionUtils.toList(values);
            CastSource ln = this.metrics;
            if (ln == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            UpdateDownloader updater = this.autoUpdater;
            if (updater == null) {
                Intrinsics.throwUninitializedPropertyAccessException("autoUpdater");
                throw null;
            }
            HomeActivityCallback onClosed = new HomeActivityCallback(this, 1);
            DeferredAction onDismiss = new DeferredAction(this, 7);
            NativeMovieSettingsOverlay overlay = new NativeMovieSettingsOverlay(this, ln, updater, onClosed, onDismiss);
            ViewGroup container = this.root;
            if (container == null) {
                Intrinsics.throwUninitializedPropertyAccessException("root");
                throw null;
            }
            // Added to root last, so it draws over content, header and exit hint.
            container.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
            this.settingsOverlay = overlay;
        }
    }

    public final void scrollGridTo(int position, int offset) {
        FocusAwareGridLayoutManager layoutManager = this.gridLayoutManager;
        // Without a grid layout manager (no grid tab shown yet) nothing happens.
        if (layoutManager != null) {
            GridScrollState tracker = layoutManager.focusTracker;
            // The tracker is reset to IDLE before q0() and only set to MANUAL_POSITION afterwards,
            // so the tracker does not hold the new target while q0() runs.
            tracker.mode = GridScrollMode.IDLE;
            tracker.position = null;
            tracker.handled = false;
            RecyclerView recyclerView = this.gridRecycler;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                throw null;
            }
            recyclerView.q0();
            tracker.mode = GridScrollMode.MANUAL_POSITION;
            tracker.position = position;
            tracker.handled = false;
            HomeSection tab = this.currentTab;
            RecyclerView recyclerView2 = this.gridRecycler;
            if (recyclerView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                throw null;
            }
            RecyclerAdapter adapter = recyclerView2.getAdapter();
            View view = this.gridRecycler;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                throw null;
            }
            // GridLayoutRestoreListener receives the tab, the adapter and the position as they are
            // now, so it can tell if they change before the next layout.
            view.addOnLayoutChangeListener(new GridLayoutRestoreListener(this, tab, adapter, layoutManager, position));
            layoutManager.q1(position, offset);
            // When position is below F and offset is 0, the header is slid fully back into view.
            if (position < layoutManager.F && offset == 0) {
                setHeaderOffset(0);
            }
        }
    }

    public final void prefetchTab(HomeSection tab) {
        // Only tabs with an adapter that is not already loading are refreshed.
        if ((NativeMovieCardAdapter) tabAdapters.get(tab) != null) {
            if (!Intrinsics.areEqual(tabLoading.get(tab), Boolean.TRUE)) {
                tabPending.put(tab, Boolean.TRUE);
                // A fresh reload that runs silently once the tab has loaded before, so the cards
                // stay on screen; the first time, the progress bar shows.
                loadTab(tab, true, Intrinsics.areEqual(tabLoaded.get(tab), Boolean.TRUE));
            }
        }
    }

    public final int homeRowOffsetAt(int position) {
        NativeMovieHomeAdapter adapter = this.homeAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
            throw null;
        }
        // Falls back to 0 when the position has no section key or no offset was stored for that
        // key.
        String key = adapter.sectionKeyAt(position);
        if (key != null) {
            Integer offset = (Integer) homeRowOffsets.get(key);
            if (offset != null) {
                return offset;
            }
        }
        return 0;
    }

    public final void requestUpdatePrompt(UpdateInfo info, boolean cachedDownloadReady, boolean userInvoked) {
        if (!isFinishing() && !isDestroyed()) {
            // A request for the version already on screen is dropped. A different version is
            // queued and appears once the current overlay closes, because showUpdateOverlay waits
            // while one is up.
            if (this.updateOverlay != null) {
                UpdateInfo currentInfo = this.updateInfo;
                if (Intrinsics.areEqual(currentInfo != null ? currentInfo.version : null, info.version)) {
                    return;
                }
            }
            // A newer request replaces any prompt still pending.
            this.pendingUpdatePrompt = new UpdatePrompt(info, cachedDownloadReady, userInvoked);
            showUpdateOverlay();
        }
    }

    public final void resetHomeState() {
        Integer zero = 0;
        HomeSection tab = this.currentTab;
        // On the home tab the focus memory is cleared and homeRevision is raised, so restore tasks
        // built earlier carry an older revision.
        if (tab == HomeSection.HOME) {
            NativeMovieHomeAdapter adapter = this.homeAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                throw null;
            }
            // The first section keeps a stored offset of 0, so homeRowOffsetAt still reports 0 for
            // it after the map is cleared.
            this.lastHomeItemKey = adapter.sectionKeyAt(0);
            this.homeRowOffsets.clear();
            this.pausedFocusItem = null;
            this.pendingFocusItem = null;
            this.pendingFocusPosition = null;
            this.homeRevision++;
            String key = this.lastHomeItemKey;
            if (key != null) {
                this.homeRowOffsets.put(key, zero);
            }
            return;
        }
        // On a grid tab the saved focus goes back to card 0, and the key and anchor are dropped,
        // so getSavedGridPosition yields 0.
        this.tabFocusPosition.put(tab, zero);
        this.tabFocusKey.remove(tab);
        this.tabSavedFocus.remove(tab);
    }

    public final void focusCurrentTab() {
        // Before the screen is ready only the refresh button can take focus.
        if (!Intrinsics.areEqual(this.ready, Boolean.TRUE)) {
            NativeMovieHeader header = this.header;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
            header.refreshButton.requestFocus();
            return;
        }
        if (this.currentTab == HomeSection.HOME) {
            NativeMovieHomeAdapter adapter = this.homeAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                throw null;
            }
            NativeMovieHomeRecyclerView recycler = this.homeRecycler;
            if (recycler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            // On the home tab, focus goes to section 0 through the adapter.
            adapter.focusSection(recycler, 0);
            return;
        }
        // On a grid tab the last saved position is used, or 0; focusGridItem clamps it to the
        // loaded cards.
        Integer position = (Integer) this.tabFocusPosition.get(this.currentTab);
        focusGridItem(position != null ? position.intValue() : 0);
    }

    /** 按分区与条目 key 找回目标位置；分区已空时就近选择非空分区。 */
    public final void restoreHomeFocus(HomeSelection selection) {
        // Skipped when the screen is closing, another tab is shown, the home list is hidden, the
        // window lacks focus, or an overlay is open, so a late task cannot pull focus out from
        // under them.
        if (!isFinishing() && !isDestroyed() && this.currentTab == HomeSection.HOME) {
            View recyclerView = this.homeRecycler;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            if (recyclerView.isShown() && hasWindowFocus() && this.settingsOverlay == null && this.updateOverlay == null) {
                NativeMovieHomeAdapter adapter = this.homeAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                    throw null;
                }
                ArrayList sections = adapter.pages;
                int itemIndex = selection.itemIndex;
                HomePosition target;
                found:
                {
                    // With no sections there is nothing to restore, and target stays null.
                    if (!sections.isEmpty()) {
                        int size = sections.size();
                        int offset = 0;
                        int sectionIndex = 0;
                        int cursor = 0;
                        int itemMatch;
                        // Finds the section whose id equals the saved sectionKey; sectionIndex is
                        // -1 when none matches.
                        while (true) {
                            itemMatch = -1;
                            if (cursor >= size) {
                                sectionIndex = -1;
                                break;
                            }
                            Object section = sections.get(cursor);
                            cursor++;
                            if (Intrinsics.areEqual(((SectionItem) section).id, selection.sectionKey)) {
                                break;
                            }
                            sectionIndex++;
                        }
                        List items;
                        // When the section still exists and has items, the card is looked up by
                        // its key; if it has gone, the saved item index is clamped to the last
                        // card, so index 7 in a shelf of 4 gives 3.
                        if (sectionIndex >= 0 && !(items = ((SectionItem) sections.get(sectionIndex)).items).isEmpty()) {
                            for (NativeMovieItem item : (List<NativeMovieItem>) items) {
                                if (Intrinsics.areEqual(item.id, selection.itemKey)) {
                                    itemMatch = offset;
                                    break;
                                }
                                offset++;
                            }
                            target = new HomePosition(sectionIndex, itemMatch < 0 ? Math.min(itemIndex, CollectionOps.lastIndex(items)) : itemMatch);
                        } else {
                            // When the section is gone or empty, the search starts at the saved
                            // index, clamped to the last section. It tries start+offset, then
                            // start-offset, for growing offsets, and the first non-empty section
                            // wins, the later one first on a tie.
                            int start = Math.min(selection.sectionIndex, CollectionOps.lastIndex(sections));
                            int count = sections.size();
                            // Example: sections [A empty, B 3 cards, C empty, D 5 cards], saved
                            // sectionIndex 2 and itemIndex 4. Offset 0 hits empty C; at offset 1,
                            // D at index 3 is non-empty, so the target is (3, 4).
                            for (; offset < count; offset++) {
                                int below = start + offset;
                                if (below >= 0 && below < sections.size() && !((SectionItem) sections.get(below)).items.isEmpty()) {
                                    target = new HomePosition(below, Math.min(itemIndex, CollectionOps.lastIndex(((SectionItem) sections.get(below)).items)));
                                    break found;
                                }
                                int above = start - offset;
                                if (offset > 0 && above >= 0 && above < sections.size() && !((SectionItem) sections.get(above)).items.isEmpty()) {
                                    target = new HomePosition(above, Math.min(itemIndex, CollectionOps.lastIndex(((SectionItem) sections.get(above)).items)));
                                    break found;
                                }
                            }
                            target = null;
                        }
                    } else {
                        target = null;
                    }
                }
                if (target != null) {
                    int targetSection = target.sectionIndex;
                    int targetItem = target.itemIndex;
                    NativeMovieHomeAdapter adapter2 = this.homeAdapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    // pendingFocusItem is set only when the adapter can turn the target into a
                    // selection.
                    HomeSelection resolved = adapter2.selectionAt(targetSection, targetItem);
                    if (resolved != null) {
                        this.pendingFocusItem = resolved;
                    }
                    NativeMovieHomeAdapter adapter3 = this.homeAdapter;
                    if (adapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    NativeMovieHomeRecyclerView recycler1 = this.homeRecycler;
                    if (recycler1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                        throw null;
                    }
                    HomeSelection focused = adapter3.getFocusedSelection(recycler1);
                    if (focused != null) {
                        // Already on the target: the queued restore is dropped and nothing moves.
                        if (focused.sectionIndex == targetSection && focused.itemIndex == targetItem) {
                            this.pendingFocusItem = null;
                            this.pendingFocusPosition = null;
                            return;
                        }
                        NativeMovieHomeAdapter adapter4 = this.homeAdapter;
                        if (adapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                            throw null;
                        }
                        NativeMovieHomeRecyclerView recycler2 = this.homeRecycler;
                        if (recycler2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                            throw null;
                        }
                        // Focus sits on another home card, so the list scrolls to the target.
                        adapter4.scrollToItem(recycler2, targetSection, targetItem);
                        return;
                    }
                    View headerView = this.header;
                    if (headerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("header");
                        throw null;
                    }
                    // With nothing focused in the home list, the list only scrolls when the header
                    // holds no focus, so a restore does not take focus away from the tab row.
                    if (headerView.findFocus() == null) {
                        NativeMovieHomeAdapter adapter4 = this.homeAdapter;
                        if (adapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                            throw null;
                        }
                        NativeMovieHomeRecyclerView recycler3 = this.homeRecycler;
                        if (recycler3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                            throw null;
                        }
                        adapter4.scrollToItem(recycler3, targetSection, targetItem);
                    }
                }
            }
        }
    }

    public final void resetToTop() {
        // Before the screen is ready, only the header is reset and the refresh button focused.
        if (!Intrinsics.areEqual(this.ready, Boolean.TRUE)) {
            setHeaderOffset(0);
            NativeMovieHeader header = this.header;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
            header.refreshButton.requestFocus();
            return;
        }
        HomeSection tab = this.currentTab;
        if (tab != HomeSection.HOME) {
            NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) this.tabAdapters.get(tab);
            // A grid tab with cards scrolls back through scrollGridTo, which also sets the focus
            // tracker; focus is not moved to the header in this case.
            if ((adapter != null ? adapter.items.size() : 0) > 0) {
                resetHomeState();
                setHeaderOffset(0);
                scrollGridTo(0, 0);
                return;
            }
        }
        // The home tab, or an empty grid, goes to the top directly and then gives focus to the
        // current tab in the header.
        RecyclerView recycler = currentRecycler();
        recycler.q0();
        resetHomeState();
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // Linear layout managers use q1(0, 0); any other layout manager uses i0(0) on the
        // recycler.
        if (linearLayoutManager != null) {
            linearLayoutManager.q1(0, 0);
        } else {
            recycler.i0(0);
        }
        setHeaderOffset(0);
        NativeMovieHeader header = this.header;
        if (header == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            throw null;
        }
        header.focusTab(this.currentTab);
    }

    public final void scrollToTopThen(Task action) {
        // Jumps to the top at once, without animation.
        currentRecycler().i0(0);
        setHeaderOffset(0);
        View view = this.header;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            throw null;
        }
        // The action is posted on the header rather than run here, so it runs on a later pass of
        // the main thread after the scroll request.
        view.post(new InvokeRunnable(action, 1));
    }

    public final void saveGridFocus(HomeSection tab) {
        // The home tab keeps its focus through other fields, so it is skipped.
        if (tab != HomeSection.HOME) {
            RecyclerView recyclerView = this.gridRecycler;
            ViewHolderBase holder = null;
            if (recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                throw null;
            }
            RecyclerAdapter currentAdapter = recyclerView.getAdapter();
            // Only saved while the grid still shows this tab's adapter; otherwise the positions
            // would belong to another tab, so selectTab calls this before swapping adapters.
            if (currentAdapter == this.tabAdapters.get(tab)) {
                NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) this.tabAdapters.get(tab);
                if (adapter != null) {
                    RecyclerView recyclerView2 = this.gridRecycler;
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                    // Without a GridLayoutManager nothing at all is saved.
                    GridLayoutManager gridManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
                    if (gridManager != null) {
                        int firstPosition = gridManager.a1();
                        if (firstPosition != -1) {
                            View firstView = gridManager.s(firstPosition);
                            if (firstView != null) {
                                String firstKey = adapter.getTitleAt(firstPosition);
                                int top = gridManager.G(firstView);
                                View gridView = this.gridRecycler;
                                if (gridView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                                    throw null;
                                }
                                int offset = top - gridView.getPaddingTop();
                                // The anchor records the title at the first position, the
                                // position, and its offset from the padded top, as
                                // saveRecyclerState does.
                                this.tabSavedFocus.put(tab, new NativeMovieGridScrollAnchor(firstKey, firstPosition, offset));
                            }
                        }
                        View gridView = this.gridRecycler;
                        if (gridView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                            throw null;
                        }
                        // The focused view may be deep inside a card, so D() leads to the card
                        // view before L() gives its holder.
                        View focusedChild = gridView.findFocus();
                        if (focusedChild != null) {
                            RecyclerView recyclerView3 = this.gridRecycler;
                            if (recyclerView3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                                throw null;
                            }
                            View itemView = recyclerView3.D(focusedChild);
                            if (itemView != null) {
                                holder = recyclerView3.L(itemView);
                            }
                        }
                        // With no focused card, -1 leaves the stored key and position untouched.
                        int adapterPosition = holder != null ? holder.c() : -1;
                        if (adapterPosition != -1) {
                            String key = adapter.getTitleAt(adapterPosition);
                            if (key != null) {
                                this.tabFocusKey.put(tab, key);
                            }
                            this.tabFocusPosition.put(tab, Integer.valueOf(adapterPosition));
                        }
                    }
                }
            }
        }
    }

    public final void scrollCardsTo(int attempt) {
        FocusAwareGridLayoutManager layoutManager = this.gridLayoutManager;
        // Does nothing unless the focus tracker holds a target position.
        if (layoutManager != null) {
            Integer target = layoutManager.focusTracker.position;
            if (target != null) {
                int focusPosition = target;
                View view = this.gridRecycler;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                // Posted for the next animation frame; attempt goes with the task.
                view.postOnAnimation(new FocusAndScrollTask(layoutManager, focusPosition, this, attempt));
            }
        }
    }

    public final void reloadGrid(HomeSection tab, boolean reset) {
        // Only the tab on screen is reloaded.
        if (this.currentTab == tab) {
            View view = this.gridRecycler;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                throw null;
            }
            // An INVISIBLE grid still proceeds, since selectTab hides a newly entered grid that
            // way; only GONE stops it.
            if (view.getVisibility() != 8) {
                // The new generation goes into the LayoutAction, and lastFocusedIndex and
                // settleUntilPending are reset so the next focus starts fresh.
                int generation = ++this.focusGeneration;
                this.lastFocusedIndex = -1;
                this.settleUntilPending = true;
                LayoutAction action = new LayoutAction(generation, this, tab, reset);
                View view1 = this.gridRecycler;
                if (view1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                // The same action is handed both to a one-shot layout listener, fired by the
                // requestLayout that follows, and to a posted runnable; both carry the same
                // generation.
                view1.addOnLayoutChangeListener(new OneShotLayoutListener(action, 0));
                RecyclerView view2 = this.gridRecycler;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                view2.requestLayout();
                View view3 = this.gridRecycler;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                view3.post(new DispatchRunnable3(this, 3, action));
            }
        }
    }

    public final void selectTab(HomeSection tab) {
        // Every change of tab goes through here, and nothing happens before the screen is ready.
        if (Intrinsics.areEqual(this.ready, Boolean.TRUE)) {
            HomeSection previous = this.currentTab;
            HomeSection home = HomeSection.HOME;
            // backToHome: a grid gave way to home. enteringGrid: a grid tab was chosen that was
            // not already shown.
            boolean backToHome = previous != home && tab == home;
            boolean enteringGrid = tab != home && previous != tab;
            this.headerFocusPending = false;
            // Leaving one grid for another tab raises focusGeneration and resets lastFocusedIndex.
            if (previous != home && previous != tab) {
                this.focusGeneration++;
                this.lastFocusedIndex = -1;
            }
            // Any grid target drops the home settle and Continue state and returns the header to
            // full view.
            if (tab != home) {
                this.homeSettlePending = false;
                this.continueVisible = false;
                this.continueFocusPending = false;
                this.settleUntilPending = true;
                setHeaderOffset(0);
            }
            // The grid's focus and anchor are saved before q0() and before the adapter is swapped,
            // because saveGridFocus only works while the old adapter is still set.
            if (previous != home && previous != tab) {
                saveGridFocus(previous);
                RecyclerView recyclerView = this.gridRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                recyclerView.q0();
            }
            // A newly entered grid tab starts at card 0, because its key and anchor are dropped
            // and its focus position is set to 0.
            if (enteringGrid) {
                this.tabFocusPosition.put(tab, Integer.valueOf(0));
                this.tabFocusKey.remove(tab);
                this.tabSavedFocus.remove(tab);
            }
            // Home restore targets are meaningless on a grid tab.
            if (tab != home) {
                this.pendingFocusItem = null;
                this.pendingFocusPosition = null;
            }
            this.currentTab = tab;
            NativeMovieHeader header = this.header;
            if (header == null) {
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
            header.setActiveTab(tab);
            int emptyVisibility = 8;
            // Home branch: the home list shows, the grid and status views hide, and the empty text
            // shows only when shelves have loaded and there are none.
            if (tab == home) {
                this.settleUntilPending = false;
                View homeView = this.homeRecycler;
                if (homeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                    throw null;
                }
                homeView.setVisibility(0);
                View gridView = this.gridRecycler;
                if (gridView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                gridView.setVisibility(8);
                View progressView = this.progress;
                if (progressView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                progressView.setVisibility(8);
                View retryView = this.retryButton;
                if (retryView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                retryView.setVisibility(8);
                View emptyText = this.emptyView;
                if (emptyText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                if (this.homeLoaded) {
                    NativeMovieHomeAdapter adapter = this.homeAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    if (adapter.pages.size() == 0) {
                        emptyVisibility = 0;
                    }
                }
                emptyText.setVisibility(emptyVisibility);
                // Coming back from a grid, the list resets to the top and every shelf is scrolled
                // back to its start.
                if (backToHome) {
                    this.homeSettlePending = true;
                    resetToTop();
                    flushHomeScroll();
                } else {
                    RecyclerView homeList = this.homeRecycler;
                    if (homeList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                        throw null;
                    }
                    // Otherwise the header offset follows the list's current vertical scroll.
                    setHeaderOffset(homeList.computeVerticalScrollOffset());
                }
                // The first home visit loads with the progress bar showing; later switches reload
                // silently; reselecting home while already on home loads nothing.
                if (!this.homeLoaded) {
                    loadHomeRowsDefault(this, false, 3);
                    return;
                }
                if (previous != tab) {
                    loadHomeRowsDefault(this, false, 2);
                }
                return;
            }
            View homeView = this.homeRecycler;
            if (homeView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            homeView.setVisibility(8);
            View gridView = this.gridRecycler;
            if (gridView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                throw null;
            }
            // A newly entered grid is laid out but INVISIBLE, not GONE, so reloadGrid still
            // proceeds for it.
            gridView.setVisibility(enteringGrid ? 4 : 0);
            View retryView = this.retryButton;
            if (retryView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                throw null;
            }
            retryView.setVisibility(8);
            View emptyText = this.emptyView;
            if (emptyText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                throw null;
            }
            emptyText.setVisibility(8);
            HomeSection genres = HomeSection.GENRES;
            // Adapters are reused, so a tab entered again keeps the cards it already loaded.
            if (this.tabAdapters.containsKey(tab)) {
                RecyclerView recyclerView = this.gridRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                recyclerView.setAdapter((RecyclerAdapter) this.tabAdapters.get(tab));
            } else {
                // The genres tab uses the genre card style with a copy of metrics from
                // CastSource.copy; every other tab uses posters with the shared metrics.
                CardStyle style = tab == genres ? CardStyle.GENRE : CardStyle.POSTER;
                CastSource cardMetrics = this.metrics;
                if (tab == genres) {
                    if (cardMetrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    cardMetrics = CastSource.copy(cardMetrics, 5, 0, 0, 0, 0, 0, 8189);
                } else if (cardMetrics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
                NativeMovieCardAdapter adapter = new NativeMovieCardAdapter(cardMetrics, style,
                        new DispatchingCallback(1, this, NativeMovieHomeActivity.class, "handleGridCardFocused",
                        "handleGridCardFocused(I)V", 0, 0, 14),
                        new MovieActivityCallback(2, this, NativeMovieHomeActivity.class, "handleGridCardDirection",
                        "handleGridCardDirection(II)V", 0, 0, 8),
                        new DispatchingCallback(1, this, NativeMovieHomeActivity.class, "openItem",
                        "openItem(Lcom/lorrevex/app/nativemovie/NativeMovieItem;)V", 0, 0, 15), false, 224);
                // A new tab starts not loading, not loaded, and with tabPending TRUE so appends
                // are allowed.
                this.tabAdapters.put(tab, adapter);
                this.tabLoading.put(tab, Boolean.FALSE);
                this.tabLoaded.put(tab, Boolean.FALSE);
                this.tabPending.put(tab, Boolean.TRUE);
                RecyclerView recyclerView = this.gridRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                recyclerView.setAdapter(adapter);
            }
            // Grid metrics are worked out the same way as the card metrics, and spanCount gives
            // the column count.
            CastSource gridMetrics = this.metrics;
            if (tab == genres) {
                if (gridMetrics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("metrics");
                    throw null;
                }
                gridMetrics = CastSource.copy(gridMetrics, 5, 0, 0, 0, 0, 0, 8189);
            } else if (gridMetrics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            int columns = gridMetrics.spanCount;
            // One layout manager is created on first use and shared by all grid tabs.
            FocusAwareGridLayoutManager layoutManager = this.gridLayoutManager;
            if (layoutManager == null) {
                layoutManager = new FocusAwareGridLayoutManager(this, columns);
                this.gridLayoutManager = layoutManager;
                RecyclerView recyclerView = this.gridRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                recyclerView.setLayoutManager(layoutManager);
            }
            // layoutManager.D1(columns) is called only when the column count changes, such as when
            // moving between genres and poster tabs.
            if (this.gridColumns != columns) {
                layoutManager.D1(columns);
                this.gridColumns = columns;
            }
            if (this.gridDecorationSize != columns) {
                // 先移除全部旧间距装饰，再按新列数添加
                while (true) {
                    RecyclerView recyclerView = this.gridRecycler;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    int decorationCount = recyclerView.getItemDecorationCount();
                    RecyclerView recyclerView2 = this.gridRecycler;
                    if (decorationCount > 0) {
                        if (recyclerView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                            throw null;
                        }
                        int decorationCount1 = recyclerView2.getItemDecorationCount();
                        if (decorationCount1 > 0) {
                            int decorationCount2 = recyclerView2.getItemDecorationCount();
                            if (decorationCount2 > 0) {
                                recyclerView2.d0((ItemDecoration) recyclerView2.z.get(0));
                                continue;
                            }
                            throw new IndexOutOfBoundsException("0 is an invalid index for size " + decorationCount2);
                        }
                        throw new IndexOutOfBoundsException("0 is an invalid index for size " + decorationCount1);
                    }
                    if (recyclerView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    // Exactly one spacing decoration remains, built from the metrics of the tab
                    // now shown.
                    recyclerView2.i(new NativeMovieItemDecoration(2, (Object) gridMetrics));
                    this.gridDecorationSize = columns;
                    break;
                }
            }
            NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) this.tabAdapters.get(tab);
            if (adapter != null) {
                RecyclerView recyclerView = this.gridRecycler;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                // Each switch starts the grid at position 0.
                recyclerView.q0();
                RecyclerView recyclerView2 = this.gridRecycler;
                if (recyclerView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                recyclerView2.i0(0);
                // A tab that has never finished a load starts a fresh visible load and returns;
                // the focus work waits for that load.
                if (!Intrinsics.areEqual(this.tabLoaded.get(tab), Boolean.TRUE)) {
                    loadTabDefault(this, tab, 4);
                    return;
                }
                // A loaded tab shows its cached cards at once, shows the empty text only for zero
                // cards, and on a real change of tab refreshes them silently in the background.
                setProgressVisible(false);
                View emptyText2 = this.emptyView;
                if (emptyText2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                emptyText2.setVisibility(adapter.items.size() == 0 ? 0 : 8);
                reloadGrid(tab, false);
                if (previous != tab) {
                    prefetchTab(tab);
                }
            }
        }
    }

    public final void updateHeaderHeight(int height) {
        View view = this.header;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            throw null;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        FrameLayout.LayoutParams params = layoutParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams : null;
        if (params != null) {
            CastSource ln = this.metrics;
            if (ln == null) {
                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                throw null;
            }
            int desired = ln.dp(height);
            // Layout params are only reassigned when the pixel height really changes, which avoids
            // a needless relayout.
            if (params.height != desired) {
                params.height = desired;
                View view2 = this.header;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                view2.setLayoutParams(params);
            }
        }
    }

    public final void setProgressVisible(boolean visible) {
        View view = this.progress;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }
        view.setVisibility(visible ? 0 : 8);
    }

    public final void launchActivity(Intent intent) {
        // onResume reads this flag to know a child screen is closing.
        this.returningFromActivity = true;
        HomeSelection remembered = null;
        if (this.currentTab == HomeSection.HOME) {
            NativeMovieHomeAdapter adapter = this.homeAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                throw null;
            }
            NativeMovieHomeRecyclerView recycler = this.homeRecycler;
            if (recycler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            // Only the home tab remembers a selection; on grid tabs returnItem is null.
            remembered = adapter.getFocusedSelection(recycler);
        }
        this.returnItem = remembered;
        startActivity(intent);
    }

    public final void setHeaderOffset(int rawOffset) {
        View view = this.header;
        if (view == null) {
            // May be called while the header does not exist yet, in which case it does nothing.
            return;
        }
        // The offset is clamped to 0..header height and applied upward. If the header is 408 px
        // tall, 500 gives a translation of -408, and -20 gives 0.
        view.setTranslationY(-(float) MediaUtils.coerceIn(rawOffset, 0, getHeaderHeight()));
    }

    public final void restoreHomeFocusAndRun(Task action) {
        HomeSelection selection;
        // Chooses what to restore: the pending item first, then the card focused now, then the
        // item saved at pause. Grid tabs restore nothing.
        if (this.currentTab == HomeSection.HOME) {
            selection = this.pendingFocusItem;
            if (selection == null) {
                NativeMovieHomeAdapter adapter = this.homeAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                    throw null;
                }
                NativeMovieHomeRecyclerView recycler = this.homeRecycler;
                if (recycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                    throw null;
                }
                selection = adapter.getFocusedSelection(recycler);
                if (selection == null) {
                    selection = this.pausedFocusItem;
                }
            }
        } else {
            selection = null;
        }
        // While the Continue shelf waits for focus, selections inside it are dropped, because
        // restoreContinueItem handles that shelf.
        if (selection == null || this.continueVisible && this.continueFocusPending && Intrinsics.areEqual(selection.sectionKey, "continue")) {
            selection = null;
        }
        // The stored hint wins; otherwise the current D-pad press count is used.
        Integer savedPosition = this.pendingFocusPosition;
        int positionHint;
        if (savedPosition != null) {
            positionHint = savedPosition;
        } else {
            positionHint = this.keyPressCount;
        }
        this.pendingFocusItem = selection;
        Integer boxedHint = positionHint;
        this.pendingFocusPosition = selection == null ? null : boxedHint;
        // The action runs after the pending state is stored and before the restore task is queued.
        action.invoke();
        if (selection == null) {
            return;
        }
        // Each queued restore gets a new revision, so a task queued earlier carries a smaller
        // number than the one queued now.
        int revision = ++this.homeRevision;
        HomeFocusRestoreTask task = new HomeFocusRestoreTask(revision, this, positionHint, selection);
        View view = this.homeRecycler;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
            throw null;
        }
        // When a layout is pending, the task waits for it through a one-shot listener; otherwise
        // it is posted to run on a later pass.
        boolean layoutRequested = view.isLayoutRequested();
        View view1 = this.homeRecycler;
        if (layoutRequested) {
            if (view1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            view1.addOnLayoutChangeListener(new OneShotLayoutListener(task, 1));
            return;
        }
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
            throw null;
        }
        view1.post(new TaskRunnable(2, task));
    }

    @Override
    public final void attachBaseContext(Context context) {
        // Wraps the base context with LocaleHelper before anything else uses it.
        super.attachBaseContext(LocaleHelper.wrapContext(context));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-downs count, so a single press is not handled twice.
        if (event.getAction() == 0) {
            Integer keyCode = event.getKeyCode();
            if (!DISMISS_KEY_CODES.contains(keyCode)) {
                hideExitHint();
            }
        }
        // On the home tab a D-pad press means the user is moving, so all home settle, Continue and
        // pending restore state is dropped.
        if (event.getAction() == 0 && this.currentTab == HomeSection.HOME) {
            Integer keyCode = event.getKeyCode();
            if (SELECT_KEY_CODES.contains(keyCode)) {
                this.keyPressCount++;
                this.homeSettlePending = false;
                this.continueVisible = false;
                this.continueFocusPending = false;
                this.pendingFocusItem = null;
                this.pendingFocusPosition = null;
            }
        }
        // 82 为菜单键：打开或关闭设置浮层
        if (event.getAction() == 0 && event.getKeyCode() == 82) {
            // While the update overlay is up, menu presses are swallowed so settings cannot open
            // over it.
            if (this.updateOverlay != null) {
                return true;
            }
            if (this.settingsOverlay == null) {
                showSettingsOverlay();
                return true;
            }
            closeSettingsOverlay();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final RecyclerView currentRecycler() {
        // Returns the list for the tab on screen: the home list or the shared grid.
        if (this.currentTab == HomeSection.HOME) {
            NativeMovieHomeRecyclerView recycler = this.homeRecycler;
            if (recycler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            return recycler;
        }
        RecyclerView recyclerView = this.gridRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
            throw null;
        }
        return recyclerView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String originExtra = getIntent().getStringExtra("nativeMovieOrigin");
        // A missing extra becomes "", which is blank and ends the screen below.
        this.origin = originExtra == null ? "" : originExtra;
        // Returning from the root detail page sets settleUntil 700 ms ahead of now.
        if (getIntent().getBooleanExtra("nativeMovieReturnFromRootDetail", false)) {
            this.settleUntil = SystemClock.uptimeMillis() + 700L;
        }
        String origin1 = this.origin;
        if (origin1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        }
        if (StringUtils.isBlank(origin1)) {
            finish();
            return;
        }
        // Card sizes and spacing are worked out once from the screen's pixel size.
        this.metrics = MediaUtils.calculateLayout(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // Flag 1024 is the fullscreen window flag; the status bar is made transparent and the
        // navigation bar opaque black.
        getWindow().addFlags(1024);
        getWindow().setStatusBarColor(0);
        getWindow().setNavigationBarColor(-16777216);
        GlLog.applyEdgeToEdge(getWindow());
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        TypedDelegate decor = new TypedDelegate(decorView);
        int sdk = Build.VERSION.SDK_INT;
        // Picks the system-bar handler matching the running SDK level, checking the newest level
        // first, so the bars are hidden and immersive on each version.
        WindowInsetsImpl insetsController;
        if (sdk >= 35) {
            insetsController = new Api35WindowInsets(window, decor);
        } else if (sdk >= 30) {
            insetsController = new Api30WindowInsets(window, decor);
        } else if (sdk >= 26) {
            insetsController = new Api26WindowInsets(window, decor);
        } else if (sdk >= 23) {
            insetsController = new Api23WindowInsets(window, decor);
        } else {
            insetsController = new LegacyWindowInsets(window, decor);
        }
        insetsController.hideSystemBars();
        insetsController.setImmersiveBehavior();
        Integer sideMargin = 40;
        Integer cornerRadius = 12;
        Integer progressSize = 52;
        Integer bottomInset = 80;
        Integer gap = 32;
        // View tree: root holds content, then the header, then the exit hint, and later any
        // overlays. Since children draw in order, the header floats over the scrolled lists.
        FrameLayout rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_background));
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        this.root = rootLayout;
        setContentView(rootLayout);
        // The content layer holds the home list, the grid, the no-library view, the progress bar,
        // the retry button and the empty text, stacked in that order.
        FrameLayout contentLayout = new FrameLayout(this);
        contentLayout.setClipChildren(false);
        contentLayout.setClipToPadding(false);
        this.content = contentLayout;
        ViewGroup container = this.root;
        if (container == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        container.addView(contentLayout, new FrameLayout.LayoutParams(-1, -1));
        CastSource headerMetrics = this.metrics;
        if (headerMetrics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        DispatchingCallback onSelect = new DispatchingCallback(1, this, NativeMovieHomeActivity.class, "selectTab",
                "selectTab(Lcom/lorrevex/app/nativemovie/NativeMovieTab;)V", 0, 0, 12);
        DispatchingCallback onPreview = new DispatchingCallback(1, this, NativeMovieHomeActivity.class, "previewTab",
                "previewTab(Lcom/lorrevex/app/nativemovie/NativeMovieTab;)V", 0, 0, 13);
        MovieActivityCallback onDirection = new MovieActivityCallback(2, this, NativeMovieHomeActivity.class, "handleHeaderDirection",
                "handleHeaderDirection(Lcom/lorrevex/app/nativemovie/NativeMovieTab;I)V", 0, 0, 7);
        NativeMovieAction onSettings = new NativeMovieAction(0, this, NativeMovieHomeActivity.class, "openSettings", "openSettings()V", 0, 0, 5);
        NativeMovieAction onSearch = new NativeMovieAction(0, this, NativeMovieHomeActivity.class, "openSearch", "openSearch()V", 0, 0, 6);
        NativeMovieAction onRefresh = new NativeMovieAction(0, this, NativeMovieHomeActivity.class, "refreshMediaLibraries", "refreshMediaLibraries()V",
                0, 0, 7);
        NativeMovieHeader header = this.header = new NativeMovieHeader(this, headerMetrics, onSelect, onPreview, onDirection, onSettings, onSearch, onRefresh);
        ViewGroup container2 = this.root;
        if (container2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        int headerHeight = getHeaderHeight();
        FrameLayout.LayoutParams headerParams = new FrameLayout.LayoutParams(-1, headerHeight);
        // Gravity 48 pins the header to the top of root.
        headerParams.gravity = 48;
        container2.addView(header, headerParams);
        CastSource homeMetrics = this.metrics;
        if (homeMetrics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        DispatchingCallback onHomeHeadingFocused = new DispatchingCallback(1, this, NativeMovieHomeActivity.class, "handleHomeHeadingFocused",
                "handleHomeHeadingFocused(I)V", 0, 0, 10);
        MovieActivityCallback onHomeHeadingDirection = new MovieActivityCallback(2, this, NativeMovieHomeActivity.class, "handleHomeHeadingDirection",
                "handleHomeHeadingDirection(II)V", 0, 0, 4);
        DispatchingCallback onHomeTab = new DispatchingCallback(1, this, NativeMovieHomeActivity.class, "selectTab",
                "selectTab(Lcom/lorrevex/app/nativemovie/NativeMovieTab;)V", 0, 0, 11);
        MovieActivityCallback onHomeFocused = new MovieActivityCallback(2, this, NativeMovieHomeActivity.class, "handleHomeCardFocused", "handleHomeCardFocused(II)V", 0,
                0, 5);
        TypedHolder onHomeDirection = new TypedHolder(3, this, NativeMovieHomeActivity.class, "handleHomeCardDirection",
                "handleHomeCardDirection(III)V", 0, 0);
        MovieActivityCallback onHomeOpen = new MovieActivityCallback(2, this, NativeMovieHomeActivity.class, "openHomeItem",
                "openHomeItem(Ljava/lang/String;Lcom/lorrevex/app/nativemovie/NativeMovieItem;)V", 0, 0, 6);
        // Home cards report focus, direction, tab and open events back to this activity through
        // bound callbacks.
        this.homeAdapter = new NativeMovieHomeAdapter(this, homeMetrics, onHomeHeadingFocused, onHomeHeadingDirection, onHomeTab, onHomeFocused, onHomeDirection, onHomeOpen);
        NativeMovieHomeRecyclerView recycler = new NativeMovieHomeRecyclerView(this);
        recycler.setLayoutManager(new NativeMovieHomeLayoutManager(this));
        NativeMovieHomeAdapter adapter = this.homeAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
            throw null;
        }
        recycler.setAdapter(adapter);
        // Overscroll 2 turns the edge glow off; item animation is also disabled.
        recycler.setOverScrollMode(2);
        recycler.setVerticalScrollBarEnabled(false);
        recycler.setClipChildren(false);
        recycler.setClipToPadding(false);
        recycler.setItemAnimator(null);
        int homeTopPadding = getHeaderHeight();
        CastSource paddingMetrics = this.metrics;
        if (paddingMetrics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // Top padding equal to the header height starts the first shelf below the header, and
        // clipToPadding false lets rows scroll underneath it.
        recycler.setPadding(0, homeTopPadding, 0, paddingMetrics.dp(bottomInset));
        recycler.setItemViewCacheSize(3);
        recycler.j(new HomeScrollListener(this, 0));
        this.homeRecycler = recycler;
        ViewGroup contentFrame = this.content;
        if (contentFrame == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        contentFrame.addView(recycler, new FrameLayout.LayoutParams(-1, -1));
        RecyclerView gridRecyclerView = new RecyclerView(this);
        // The grid starts GONE and only shows once selectTab picks a grid tab.
        gridRecyclerView.setVisibility(8);
        gridRecyclerView.setOverScrollMode(2);
        gridRecyclerView.setVerticalScrollBarEnabled(false);
        gridRecyclerView.setClipChildren(false);
        gridRecyclerView.setClipToPadding(false);
        CastSource cs = this.metrics;
        if (cs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int padLeft = cs.sidePadding;
        int gridHeaderHeight = getHeaderHeight();
        CastSource cs1 = this.metrics;
        if (cs1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int padTop = cs1.dp(gap) + gridHeaderHeight;
        CastSource cs2 = this.metrics;
        if (cs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // The grid's top padding adds dp(32) below the header, and its sides use the metrics' side
        // padding.
        gridRecyclerView.setPadding(padLeft, padTop, cs2.sidePadding, cs2.dp(84));
        gridRecyclerView.setItemAnimator(null);
        gridRecyclerView.j(new HomeScrollListener(this, 1));
        this.gridRecycler = gridRecyclerView;
        ViewGroup contentFrame2 = this.content;
        if (contentFrame2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        contentFrame2.addView(gridRecyclerView, new FrameLayout.LayoutParams(-1, -1));
        CastSource noLibraryMetrics = this.metrics;
        if (noLibraryMetrics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        NativeMovieNoLibraryView noLibraryView2 = new NativeMovieNoLibraryView(this, noLibraryMetrics);
        noLibraryView2.setVisibility(8);
        this.noLibraryView = noLibraryView2;
        ViewGroup contentFrame3 = this.content;
        if (contentFrame3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        contentFrame3.addView(noLibraryView2, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.rgb(223, 223, 223)));
        this.progress = progressBar;
        ViewGroup contentFrame4 = this.content;
        if (contentFrame4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        CastSource progressMetrics = this.metrics;
        if (progressMetrics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int progressWidth = progressMetrics.dp(progressSize);
        CastSource progressMetrics2 = this.metrics;
        if (progressMetrics2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int progressHeight = progressMetrics2.dp(progressSize);
        // Gravity 17 centers the progress bar in the content layer.
        contentFrame4.addView(progressBar, new FrameLayout.LayoutParams(progressWidth, progressHeight, 17));
        String retryLabel = getString(cloud.lazycat.app.movie.tv.R.string.native_movie_retry);
        DeferredAction onRetry = new DeferredAction(this, 8);
        Button button = new Button(this);
        button.setText(retryLabel);
        button.setAllCaps(false);
        button.setFocusable(true);
        button.setFocusableInTouchMode(true);
        button.setTextColor(-1);
        CastSource buttonMetrics = this.metrics;
        if (buttonMetrics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        button.setTextSize(0, buttonMetrics.dp(Integer.valueOf(25)));
        int bgColor = Color.argb(38, 255, 255, 255);
        CastSource buttonMetrics2 = this.metrics;
        if (buttonMetrics2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        button.setBackground(DrawableUtils.roundedRect(buttonMetrics2.dp(cornerRadius), bgColor));
        // The click is routed through onRetry; the focus listener gets the button itself.
        button.setOnFocusChangeListener(new FocusListener2(button, 8, this));
        button.setOnClickListener(new ClickListenerA(6, onRetry));
        this.retryButton = button;
        ViewGroup contentFrame5 = this.content;
        if (contentFrame5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        CastSource ms = this.metrics;
        if (ms == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int btnWidth = ms.dp(260);
        CastSource ms2 = this.metrics;
        if (ms2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int btnHeight = ms2.dp(72);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(btnWidth, btnHeight, 17);
        CastSource ms3 = this.metrics;
        if (ms3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // Centered in content and lifted by dp(92) of bottom margin.
        btnParams.bottomMargin = ms3.dp(92);
        contentFrame5.addView(button, btnParams);
        TextView emptyText = new TextView(this);
        emptyText.setText(getString(cloud.lazycat.app.movie.tv.R.string.native_movie_empty));
        emptyText.setTextColor(CollectionUtils2.getColor(this, cloud.lazycat.app.movie.tv.R.color.native_movie_text_secondary));
        CastSource ms4 = this.metrics;
        if (ms4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        emptyText.setTextSize(0, ms4.dp(Integer.valueOf(28)));
        emptyText.setGravity(17);
        emptyText.setVisibility(8);
        this.emptyView = emptyText;
        ViewGroup contentFrame6 = this.content;
        if (contentFrame6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
            throw null;
        }
        // WRAP_CONTENT size with center gravity.
        contentFrame6.addView(emptyText, new FrameLayout.LayoutParams(-2, -2, 17));
        LayoutInflater inflater = getLayoutInflater();
        FrameLayout hintParent = this.root;
        if (hintParent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        View exitHintView = inflater.inflate(cloud.lazycat.app.movie.tv.R.layout.native_movie_exit_hint, hintParent, false);
        TextView hintView = (TextView) exitHintView;
        CastSource ms5 = this.metrics;
        if (ms5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        hintView.setTextSize(0, ms5.dp(Integer.valueOf(30)));
        CastSource ms6 = this.metrics;
        if (ms6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        hintView.setMaxWidth(ms6.dp(640));
        CastSource ms7 = this.metrics;
        if (ms7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        hintView.setMinHeight(ms7.dp(bottomInset));
        CastSource ms8 = this.metrics;
        if (ms8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        int horizontalPadding = ms8.dp(gap);
        CastSource ms9 = this.metrics;
        if (ms9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        hintView.setPadding(horizontalPadding, 0, ms9.dp(gap), 0);
        // The background is mutated before its radius is changed, so the drawable shared with
        // other views keeps its corners.
        Drawable mutated = hintView.getBackground().mutate();
        GradientDrawable background = (GradientDrawable) mutated;
        CastSource ms10 = this.metrics;
        if (ms10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        background.setCornerRadius(ms10.dp(cornerRadius));
        hintView.setBackground(background);
        this.exitHint = hintView;
        ViewGroup container3 = this.root;
        if (container3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(-2, -2);
        // Gravity 81 places the hint at the bottom centre, dp(96) up from the edge.
        hintParams.gravity = 81;
        CastSource ms11 = this.metrics;
        if (ms11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        hintParams.bottomMargin = ms11.dp(96);
        CastSource ms12 = this.metrics;
        if (ms12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        hintParams.setMarginStart(ms12.dp(sideMargin));
        CastSource ms13 = this.metrics;
        if (ms13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        hintParams.setMarginEnd(ms13.dp(sideMargin));
        container3.addView(hintView, hintParams);
        View retryView = this.retryButton;
        if (retryView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
            throw null;
        }
        retryView.setVisibility(8);
        NativeMovieHeader header1 = this.header;
        if (header1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            throw null;
        }
        header1.setActiveTab(this.currentTab);
        View headerView = this.header;
        if (headerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("header");
            throw null;
        }
        // The header starts INVISIBLE and with no offset; it is not shown here.
        headerView.setVisibility(4);
        setHeaderOffset(0);
        UpdateDownloader updater = new UpdateDownloader(this);
        // Gives the update downloader a download task bound to this activity.
        updater.downloadTask = new InsetsListener(19, this);
        this.autoUpdater = updater;
        // A back-press callback tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, new HomeBackCallback(this, 8));
        String origin2 = this.origin;
        if (origin2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        }
        this.repository = new NativeMovieRepository(origin2);
        String origin3 = this.origin;
        if (origin3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        }
        JoinFormatter formatter = new JoinFormatter(3);
        this.originSource = new StreamSession(origin3, formatter);
        String origin4 = this.origin;
        if (origin4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("origin");
            throw null;
        }
        HomeActivityCallback onLibraryChanged = new HomeActivityCallback(this, 0);
        String libraryKey = StringUtils.trimEnd(StringUtils.trim(origin4).toString(), '/');
        LibraryChangeListener listener = new LibraryChangeListener(libraryKey, onLibraryChanged);
        long version;
        // 注册监听并读取该资源库当前的变更版本
        synchronized (LibraryChangeBus.lock) {
            // Registering and reading the version under one lock ensures that a change cannot slip
            // in between the two steps and be missed.
            LibraryChangeBus.listeners.add(listener);
            Long storedVersion = (Long) LibraryChangeBus.versions.get(libraryKey);
            if (storedVersion != null) {
                version = storedVersion;
            } else {
                version = 0L;
            }
        }
        // The subscription holds the version and a task that unregisters the listener; onDestroy
        // closes it.
        StartupTask unregister = new StartupTask(6, listener);
        this.libraryWatcher = new LibraryChangeSubscription(version, unregister);
        this.libraryVersion = version;
        // 15 turns off every option in requestHomeLoad, so the first load shows the progress bar.
        requestHomeLoad(this, 15);
        View rootView = this.root;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        // Posts a delayed task 2500 ms after creation.
        rootView.postDelayed(new ActivityTask(this, 5), 2500L);
    }

    @Override
    public final void onDestroy() {
        // Both counters are raised first, so no earlier load id is still the latest.
        this.loadRequestCounter.incrementAndGet();
        this.homeRequestCounter.incrementAndGet();
        LibraryChangeSubscription watcher = this.libraryWatcher;
        if (watcher != null) {
            watcher.close();
        }
        this.libraryWatcher = null;
        NativeMovieSettingsOverlay settingsOverlay = this.settingsOverlay;
        if (settingsOverlay != null) {
            settingsOverlay.release();
        }
        this.settingsOverlay = null;
        this.focusBeforeOverlay = null;
        this.savedScrollStates = EmptyList2.EMPTY;
        NativeMovieRepository repository = this.repository;
        if (repository != null) {
            repository.close();
        }
        StreamSession source = this.originSource;
        if (source != null) {
            source.close();
        }
        // shutdownNow also interrupts a running load and drops the queued ones.
        this.loadExecutor.shutdownNow();
        this.backgroundExecutor.shutdownNow();
        this.pendingUpdatePrompt = null;
        this.focusBeforeUpdate = null;
        hideExitHint();
        NativeMovieUpdateOverlay updateOverlay = this.updateOverlay;
        if (updateOverlay != null) {
            // The update overlay is locked rather than removed from root here.
            updateOverlay.locked = true;
        }
        this.updateOverlay = null;
        this.updateInfo = null;
        UpdateDownloader updater = this.autoUpdater;
        if (updater != null) {
            updater.close();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        NativeMovieHomeRecyclerView homeRecycler = this.homeRecycler;
        // Saved only on the home tab and only when a card holds focus, so a pause with no focus
        // keeps the earlier item.
        if (homeRecycler != null && this.currentTab == HomeSection.HOME) {
            NativeMovieHomeAdapter adapter = this.homeAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                throw null;
            }
            HomeSelection selection = adapter.getFocusedSelection(homeRecycler);
            if (selection != null) {
                this.pausedFocusItem = selection;
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume, right after onCreate, is skipped because onCreate already asked for a
        // load.
        if (this.resumed && this.repository != null) {
            if (this.returningFromActivity) {
                this.returningFromActivity = false;
                HomeSelection returning = this.returnItem;
                this.returnItem = null;
                if (this.currentTab == HomeSection.HOME) {
                    String sectionKey = returning != null ? returning.sectionKey : null;
                    // Decides from returnItem's section whether the user came back from a card in
                    // the Continue shelf.
                    boolean returnedToContinue = Intrinsics.areEqual(sectionKey, "continue");
                    this.continueVisible = true;
                    this.continueFocusPending = returnedToContinue;
                    // The Continue shelf's stored offset goes back to 0, so homeRowOffsetAt reads
                    // 0 for it.
                    this.homeRowOffsets.put("continue", 0);
                    // Coming back to a Continue card drops every other restore target and raises
                    // homeRevision, leaving focus to restoreContinueItem.
                    if (returnedToContinue) {
                        HomeSelection paused = this.pausedFocusItem;
                        if (Intrinsics.areEqual(paused != null ? paused.sectionKey : null, "continue")) {
                            this.pausedFocusItem = null;
                        }
                        this.pendingFocusItem = null;
                        this.pendingFocusPosition = null;
                        this.homeRevision++;
                    } else if (returning != null) {
                        this.pausedFocusItem = returning;
                        this.pendingFocusItem = returning;
                        this.pendingFocusPosition = this.keyPressCount;
                    } else {
                        this.pausedFocusItem = null;
                        this.pendingFocusItem = null;
                        this.pendingFocusPosition = null;
                        this.homeRevision++;
                    }
                    // false keeps the Continue flags even if the shelf is not there yet, since the
                    // reload below may bring it.
                    restoreContinueItem(false);
                }
            }
            // 12 reloads while keeping content on screen, without reset or the header spinner.
            requestHomeLoad(this, 12);
        }
        this.resumed = true;
        View rootView = this.root;
        if (rootView != null) {
            // Posted so it runs after onResume has returned.
            rootView.post(new ActivityTask(this, 6));
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus posts a task.
        if (hasFocus) {
            View rootView = this.root;
            if (rootView != null) {
                rootView.post(new ActivityTask(this, 7));
            }
        }
    }

    public final void restoreContinueItem(boolean dropIfMissing) {
        // Only acts on the home tab after returning from another screen.
        if (this.currentTab == HomeSection.HOME && this.continueVisible) {
            NativeMovieHomeAdapter adapter = this.homeAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                throw null;
            }
            RecyclerView recycler = this.homeRecycler;
            if (recycler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            // indexOfSection gives a negative index when there is no Continue shelf, and that is
            // turned into null.
            int sectionIndex = adapter.indexOfSection("continue");
            Integer position = sectionIndex;
            if (sectionIndex < 0) {
                position = null;
            }
            if (position != null) {
                int sectionPosition = position;
                // A row that is bound has its inner list scrolled to the start; in any case, the
                // row is then re-notified through adapter.a.d with REFRESH_PAYLOAD.
                ViewHolderBase holder = recycler.H(sectionPosition);
                ValueSource sectionHolder = holder instanceof ValueSource ? (ValueSource) holder : null;
                if (sectionHolder != null) {
                    NativeMovieSectionView sectionView = sectionHolder.sectionView;
                    if (sectionView != null) {
                        sectionView.scrollToStart();
                    }
                }
                adapter.a.d(sectionPosition, 1, NativeMovieHomeAdapter.REFRESH_PAYLOAD);
            } else {
                position = null;
            }
            // With no shelf and dropIfMissing set, both Continue flags are cleared.
            if (position == null) {
                if (dropIfMissing) {
                    this.continueVisible = false;
                    this.continueFocusPending = false;
                }
            } else if (this.continueFocusPending && hasWindowFocus()) {
                NativeMovieHomeAdapter adapter2 = this.homeAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                    throw null;
                }
                NativeMovieHomeRecyclerView recycler2 = this.homeRecycler;
                if (recycler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                    throw null;
                }
                adapter2.scrollToItem(recycler2, position, 0);
            }
        }
    }

    public final void flushHomeScroll() {
        // Runs only while returning to home from a grid has left homeSettlePending set.
        if (this.currentTab == HomeSection.HOME && this.homeSettlePending) {
            NativeMovieHomeAdapter adapter = this.homeAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                throw null;
            }
            NativeMovieHomeRecyclerView recycler = this.homeRecycler;
            if (recycler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                throw null;
            }
            ArrayList sections = adapter.pages;
            if (!sections.isEmpty()) {
                int childCount = recycler.getChildCount();
                // Every attached row is scrolled back to its start; rows not attached are covered
                // by the refresh call below.
                for (int i = 0; i < childCount; i++) {
                    ViewHolderBase holder = recycler.L(recycler.getChildAt(i));
                    ValueSource sectionHolder = holder instanceof ValueSource ? (ValueSource) holder : null;
                    if (sectionHolder != null) {
                        NativeMovieSectionView sectionView = sectionHolder.sectionView;
                        if (sectionView != null) {
                            sectionView.scrollToStart();
                        }
                    }
                }
                // All sections are re-notified with REFRESH_PAYLOAD in a single adapter.h call.
                adapter.h(0, sections.size(), NativeMovieHomeAdapter.REFRESH_PAYLOAD);
            }
        }
    }

    public final void closeSettingsOverlay() {
        NativeMovieSettingsOverlay overlay = this.settingsOverlay;
        if (overlay != null) {
            DispatchLambda onClosed = new DispatchLambda(this, 8, overlay);
            // A released overlay, or one already sliding out, is left alone, so repeated presses
            // do not start a second close.
            if (!overlay.released && !overlay.dismissing) {
                overlay.cancelPendingActions();
                EditText input = overlay.editor;
                if (input != null) {
                    overlay.hideKeyboard(input);
                }
                overlay.dismissing = true;
                // 393216 blocks focus for the overlay's children while the overlay takes focus
                // itself, so keys pressed during the slide do not reach its rows.
                overlay.setDescendantFocusability(393216);
                overlay.setFocusableInTouchMode(true);
                overlay.requestFocus();
                View panel = overlay.panel;
                // The panel slides left by its width over 200 ms, and onClosed runs at the end.
                if (panel != null && panel.getParent() == overlay) {
                    panel.animate().cancel();
                    panel.animate().translationX(-(float) overlay.panelWidth).setDuration(200L)
                            .setInterpolator(new AccelerateInterpolator()).withEndAction(new DispatchRunnable2(overlay, panel, onClosed, 15)).start();
                    return;
                }
                // With no attached panel, onClosed runs at once.
                onClosed.invoke();
            }
        }
    }

    public final void closeUpdateOverlay() {
        NativeMovieUpdateOverlay overlay = this.updateOverlay;
        if (overlay == null) {
            return;
        }
        ViewGroup group = this.root;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
        group.removeView(overlay);
        // The overlay is removed and locked, and the fields are cleared before focus moves.
        overlay.locked = true;
        this.updateOverlay = null;
        this.updateInfo = null;
        View previousFocus = this.focusBeforeUpdate;
        this.focusBeforeUpdate = null;
        // Focus goes first to the view focused before the overlay, if it is still attached and
        // accepts focus.
        if (previousFocus == null || !previousFocus.isAttachedToWindow() || !previousFocus.requestFocus()) {
            NativeMovieSettingsOverlay settings = this.settingsOverlay;
            // Failing that, an open settings overlay on its main panel gets focus on its update
            // row; in every other case, focusCurrentTab runs.
            if (settings != null && !settings.released && settings.currentPanel == Panel.MAIN) {
                View view = settings.updateRow;
                if (view == null || !view.requestFocus()) {
                    focusCurrentTab();
                }
            } else {
                focusCurrentTab();
            }
        }
        // Shows the next prompt if one was queued while this overlay was up.
        showUpdateOverlay();
    }

    public final void focusGridItem(int index) {
        Integer scrollMargin = 16;
        NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) this.tabAdapters.get(this.currentTab);
        if (adapter != null) {
            ArrayList items = adapter.items;
            int lastIndex = items.size() - 1;
            int offset = 0;
            // index is clamped to the loaded cards, so 30 with 12 cards gives 11; an empty list
            // clamps to 0 and returns below.
            int position = MediaUtils.coerceIn(index, 0, lastIndex < 0 ? 0 : lastIndex);
            if (items.size() != 0) {
                FocusAwareGridLayoutManager layoutManager = this.gridLayoutManager;
                if (layoutManager != null) {
                    GridScrollState tracker = layoutManager.focusTracker;
                    // A value below 1 is raised to 1, so the first-row test always has a positive
                    // width.
                    int spanCount = layoutManager.F;
                    if (spanCount < 1) {
                        spanCount = 1;
                    }
                    RecyclerView recycler = this.gridRecycler;
                    if (recycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    ViewHolderBase holder = recycler.H(position);
                    View itemView = holder != null ? holder.itemView : null;
                    boolean inFirstRow = position < spanCount;
                    boolean atTop;
                    // The grid counts as at the top only when a1() is 0, it cannot scroll up, and
                    // the view at position 0 sits exactly on the top padding.
                    if (layoutManager.a1() == 0) {
                        View gridView = this.gridRecycler;
                        if (gridView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                            throw null;
                        }
                        if (!gridView.canScrollVertically(-1)) {
                            View topRow = layoutManager.s(0);
                            if (topRow != null) {
                                int viewStart = layoutManager.G(topRow);
                                View gridView2 = this.gridRecycler;
                                if (gridView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                                    throw null;
                                }
                                atTop = viewStart - gridView2.getPaddingTop() == 0;
                            } else {
                                atTop = false;
                            }
                        } else {
                            atTop = false;
                        }
                    } else {
                        atTop = false;
                    }
                    // 首行但网格未贴顶时需要先把网格滚回顶部
                    boolean topSnapNeeded = inFirstRow && !atTop;
                    // A card that is not bound, or a first-row card while the grid is scrolled, is
                    // reached by scrolling to its position instead of by focusing it.
                    boolean scrollByPosition = itemView == null || topSnapNeeded;
                    // A bound first-row card in a grid already at the top is tracked as
                    // MANUAL_POSITION; other bound cards use NATIVE_SMOOTH.
                    boolean manualPosition = inFirstRow && itemView != null && !topSnapNeeded;
                    // The first focus after entering or reloading a tab raises focusGeneration and
                    // sets the header offset to the grid's current scroll.
                    if (this.settleUntilPending) {
                        this.focusGeneration++;
                        this.lastFocusedIndex = -1;
                        this.settleUntilPending = false;
                        if (this.currentTab != HomeSection.HOME) {
                            RecyclerView recycler2 = this.gridRecycler;
                            if (recycler2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                                throw null;
                            }
                            setHeaderOffset(recycler2.computeVerticalScrollOffset());
                        }
                    }
                    HomeSection tab = this.currentTab;
                    // Position and key are saved before any scrolling, so saveGridFocus and
                    // getSavedGridPosition can see the target even if focus lands later.
                    this.tabFocusPosition.put(tab, Integer.valueOf(position));
                    String key = adapter.getTitleAt(position);
                    if (key != null) {
                        this.tabFocusKey.put(this.currentTab, key);
                    }
                    // First-row cards scroll with offset 0, which also brings the header back;
                    // later rows keep dp(16) of margin. For example, with 5 columns, card 3 in a
                    // scrolled grid gives scrollGridTo(3, 0), and unbound card 12 gives
                    // scrollGridTo(12, dp(16)).
                    if (scrollByPosition) {
                        if (!inFirstRow) {
                            CastSource ln = this.metrics;
                            if (ln == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                                throw null;
                            }
                            offset = ln.dp(scrollMargin);
                        }
                        scrollGridTo(position, offset);
                        return;
                    }
                    // Same ordering as scrollGridTo: the tracker is idle while q0() runs and takes
                    // the target afterwards.
                    tracker.mode = GridScrollMode.IDLE;
                    tracker.position = null;
                    tracker.handled = false;
                    RecyclerView recycler3 = this.gridRecycler;
                    if (recycler3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    recycler3.q0();
                    if (manualPosition) {
                        tracker.mode = GridScrollMode.MANUAL_POSITION;
                        tracker.position = position;
                        tracker.handled = false;
                    } else {
                        tracker.mode = GridScrollMode.NATIVE_SMOOTH;
                        tracker.position = position;
                        tracker.handled = false;
                    }
                    // When the card takes focus, scrollCardsTo(1) finishes the scroll on the next
                    // frame; if it refuses focus, scrollGridTo is used with the dp(16) margin.
                    if (itemView != null && itemView.requestFocus()) {
                        scrollCardsTo(1);
                        return;
                    }
                    CastSource ln = this.metrics;
                    if (ln == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    scrollGridTo(position, ln.dp(scrollMargin));
                }
            }
        }
    }

    public final void retryLoad() {
        View view = this.retryButton;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
            throw null;
        }
        // Posted, so the retry runs after the click handling finishes.
        view.post(new ActivityTask(this, 4));
    }

    public final int getHeaderHeight() {
        CastSource ln = this.metrics;
        if (ln == null) {
            Intrinsics.throwUninitializedPropertyAccessException("metrics");
            throw null;
        }
        // The header height is 272 dp in pixels; it is also the home list's top padding and the
        // upper bound of setHeaderOffset.
        return ln.dp(272);
    }

    public final int getSavedGridPosition(HomeSection tab) {
        NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) this.tabAdapters.get(tab);
        if (adapter != null) {
            ArrayList items = adapter.items;
            String focusedKey = (String) this.tabFocusKey.get(tab);
            Integer clamped = null;
            Integer matched;
            // A saved key wins: the card whose id equals it is used, wherever it has moved to in
            // the list.
            if (focusedKey != null) {
                int size = items.size();
                int index = 0;
                int cursor = 0;
                while (true) {
                    if (cursor >= size) {
                        index = -1;
                        break;
                    }
                    Object item = items.get(cursor);
                    cursor++;
                    if (Intrinsics.areEqual(((NativeMovieItem) item).id, focusedKey)) {
                        break;
                    }
                    index++;
                }
                matched = index;
                if (index < 0) {
                    matched = null;
                }
            } else {
                matched = null;
            }
            // A key that is no longer found falls through to the saved position.
            if (matched != null) {
                return matched;
            }
            Integer savedPosition = (Integer) this.tabFocusPosition.get(tab);
            if (savedPosition != null) {
                int value = savedPosition;
                // The saved position is clamped to the cards now loaded, so 30 with 12 cards gives
                // 11; with no position stored, or no adapter, the result is 0.
                int lastIndex = items.size() - 1;
                clamped = MediaUtils.coerceIn(value, 0, lastIndex < 0 ? 0 : lastIndex);
            }
            if (clamped != null) {
                return clamped;
            }
        }
        return 0;
    }

    public final void hideExitHint() {
        // Safe to call before the views exist and from onDestroy, since root and exitHint are
        // checked for null.
        ActivityTask task = this.hideExitHintTask;
        if (task != null) {
            View rootView = this.root;
            if (rootView != null) {
                rootView.removeCallbacks(task);
            }
        }
        this.hideExitHintTask = null;
        this.exitHintDeadline = 0L;
        View hint = this.exitHint;
        // The hint is set GONE, so it takes no space in root.
        if (hint != null) {
            hint.setVisibility(8);
        }
    }
}

/*
 * Checks whether a media library exists and applies the answer to NativeMovieHomeActivity's home
 * screen, using two runs of one Runnable. Built without a result, run() calls
 * repository.hasLibrary(), wraps any Throwable in ResultFailure and posts a copy carrying that
 * outcome through runOnUiThread. The second run drops the outcome when the activity is finishing
 * or destroyed, or when homeRequestCounter no longer equals the task's generation. Otherwise it
 * switches the screen into the no-library, library or error layout. Both runs read and rewrite the
 * activity's shared state: ready, currentTab, loading, homeLoaded, the per-tab maps, and the
 * header, list and status views.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrevex.app.nativemovie.NativeMovieHeader;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.io.Serializable;
import java.util.Iterator;

/**
 * A null result selects the checking run. Any non-null result selects the UI run, which expects
 * either a Boolean or a ResultFailure.
 */
public final class HomeLoadTask implements Runnable {
    public final NativeMovieHomeActivity activity;
    /**
     * Compared with activity.homeRequestCounter in the UI run; any other value there makes the
     * outcome stale.
     */
    public final int generation;
    /**
     * When true, the header's refresh loading indicator is switched off on the stale, no-library,
     * failure and no-follow-up paths, and refresh is passed on to loadHomeRows or
     * loadHomeRowsDefault where those run.
     */
    public final boolean refresh;
    /**
     * When true, the progress view is left as it is, and a no-library answer that repeats an
     * earlier false does not post the ActivityTask built with 3.
     */
    public final boolean keepTab;
    public final Serializable result;
    /**
     * showLibrary and openFavorites only matter when the library was already ready and home rows
     * are loaded, and showLibrary is tested first.
     */
    public final boolean showLibrary;
    public final boolean openFavorites;

    /**
     * Used for the UI run, with result holding the outcome produced by the checking run.
     */
    public HomeLoadTask(final NativeMovieHomeActivity activity, final int generation, final boolean refresh, final boolean keepTab, final Serializable result, final boolean showLibrary, final boolean openFavorites) {
        this.activity = activity;
        this.generation = generation;
        this.refresh = refresh;
        this.keepTab = keepTab;
        this.result = result;
        this.showLibrary = showLibrary;
        this.openFavorites = openFavorites;
    }

    /**
     * The check itself, for the load executor: asks the repository whether a library exists
     * (api/medialib) and posts the outcome, or its failure, back to the main thread as the
     * seven-argument task.
     */
    public HomeLoadTask(final NativeMovieHomeActivity activity, final int generation, final boolean refresh, final boolean keepTab, final boolean showLibrary, final boolean openFavorites) {
        // A null result makes run() perform the check instead of applying an outcome.
        this(activity, generation, refresh, keepTab, null, showLibrary, openFavorites);
    }

    @Override
    public final void run() {
        final NativeMovieHomeActivity activity = this.activity;
        final int generation = this.generation;
        final boolean refresh = this.refresh;
        final boolean keepTab = this.keepTab;
        final Serializable result = this.result;
        final boolean showLibrary = this.showLibrary;
        final boolean openFavorites = this.openFavorites;
        // Check phase: whatever the outcome is, it goes to a fresh task with the same generation
        // and flags, and this run ends without touching any view.
        if (result == null) {
            Serializable outcome;
            try {
                outcome = activity.repository.hasLibrary();
            } catch (Throwable e) {
                // Catching Throwable rather than only Exception means the UI run is posted
                // whatever the repository throws, so the loading flag is cleared in every case.
                outcome = new ResultFailure(e);
            }
            activity.runOnUiThread(new HomeLoadTask(activity, generation, refresh, keepTab, outcome, showLibrary, openFavorites));
            return;
        }
        // Cleared before the staleness test, so a discarded outcome still ends the loading state.
        activity.loading = false;
        // a newer request has started or the screen is gone: only stop the refresh spinner
        if (activity.isFinishing() || activity.isDestroyed() || activity.homeRequestCounter.get() != generation) {
            // A stale outcome changes nothing else, but its refresh spinner must still stop. A
            // missing header leads to throwUninitializedPropertyAccessException and then throw
            // null, so the task never continues with an unset view; the same guard comes before
            // each view access below.
            if (refresh) {
                final NativeMovieHeader nativeMovieHeader = activity.header;
                if (nativeMovieHeader != null) {
                    nativeMovieHeader.setRefreshLoading(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
            return;
        }
        // With keepTab set, the progress view is not touched here.
        if (!keepTab) {
            activity.setProgressVisible(false);
        }
        // Anything that is not a ResultFailure must be the Boolean from hasLibrary, or this cast
        // throws ClassCastException.
        if (!(result instanceof ResultFailure)) {
            final Boolean hasLibrary = (Boolean) result;
            final boolean hasMedia = hasLibrary;
            // ready has three states: it is null until a check succeeds, and after that it holds
            // the last answer. The local ready keeps the previous value before it is overwritten,
            // so the branches below can tell a first answer, a repeat and a change apart.
            final Boolean ready = activity.ready;
            activity.ready = hasLibrary;
            final HomeSection home = HomeSection.HOME;
            if (!hasMedia) {
                // Skipped only when the previous answer was already false. A first answer (null)
                // or a change from true clears all loaded rows and tabs.
                if (!Intrinsics.areEqual(ready, false)) {
                    // the library is no longer available: drop everything loaded so far
                    activity.loadRequestCounter.incrementAndGet();
                    // With homeLoaded reset, a later answer that finds a library falls through to
                    // loadHomeRowsDefault instead of the follow-up branches.
                    activity.refreshing = false;
                    activity.homeLoaded = false;
                    final NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                    if (homeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    homeAdapter.setSections(EmptyList2.INSTANCE);
                    // Every tab adapter is emptied but not removed, so tabAdapters keeps its
                    // entries.
                    final Iterator<NativeMovieCardAdapter> iterator = activity.tabAdapters.values().iterator();
                    while (iterator.hasNext()) {
                        ((NativeMovieCardAdapter) iterator.next()).replaceItems(EmptyList2.INSTANCE);
                    }
                    // The per-tab loading, loaded, pending and focus maps are cleared together, so
                    // no tab keeps state from the previous library.
                    activity.tabLoading.clear();
                    activity.tabLoaded.clear();
                    activity.tabPending.clear();
                    activity.tabFocusPosition.clear();
                    activity.tabFocusKey.clear();
                    activity.tabSavedFocus.clear();
                    activity.currentTab = home;
                    final NativeMovieHeader header4 = activity.header;
                    if (header4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("header");
                        throw null;
                    }
                    header4.setActiveTab(home);
                    activity.setHeaderOffset(0);
                }
                int postFocus;
                // Example: keepTab true with a previous false gives postFocus 0, so a repeated
                // no-library answer posts nothing. A first answer (null), a change from true, or
                // keepTab false each give 1.
                if (keepTab && Intrinsics.areEqual(ready, false)) {
                    postFocus = 0;
                }
                else {
                    postFocus = 1;
                }
                // currentTab and the header tab go back to HOME here even when the reset block
                // above was skipped.
                activity.currentTab = home;
                final NativeMovieHeader header5 = activity.header;
                if (header5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                header5.setActiveTab(home);
                final NativeMovieHeader header6 = activity.header;
                if (header6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                header6.setNoLibraryMode(true);
                // 134 is the header height for the no-library layout and also for the failure
                // layout below; the library layout uses 272.
                activity.updateHeaderHeight(134);
                final NativeMovieHeader header7 = activity.header;
                if (header7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                header7.setVisibility(View.VISIBLE);
                activity.setHeaderOffset(0);
                final View homeRecycler = activity.homeRecycler;
                if (homeRecycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                    throw null;
                }
                // 8 is the value of View.GONE, so these calls hide the views exactly as the
                // View.GONE calls elsewhere in this method do.
                homeRecycler.setVisibility(8);
                final View gridRecycler = activity.gridRecycler;
                if (gridRecycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                gridRecycler.setVisibility(8);
                final View noLibraryView2 = activity.noLibraryView;
                if (noLibraryView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noLibraryView");
                    throw null;
                }
                // Among the content views, only noLibraryView stays visible; the progress, retry
                // and empty views are hidden.
                noLibraryView2.setVisibility(View.VISIBLE);
                final View progress = activity.progress;
                if (progress == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                progress.setVisibility(8);
                final View retryButton = activity.retryButton;
                if (retryButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                retryButton.setVisibility(8);
                final View emptyView = activity.emptyView;
                if (emptyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                emptyView.setVisibility(8);
                if (postFocus != 0) {
                    final View root2 = activity.root;
                    if (root2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                        throw null;
                    }
                    // Posting to root defers the task to a later turn of the main thread's queue,
                    // after the visibility changes made here.
                    root2.post(new ActivityTask(activity, 3));
                }
                // Nothing loads in this layout, so the spinner is stopped directly.
                if (refresh) {
                    final NativeMovieHeader header8 = activity.header;
                    if (header8 != null) {
                        header8.setRefreshLoading(false);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
            }
            else {
                // wasReady is true only when the previous check found a library. A previous null
                // or false counts as the library appearing.
                final boolean wasReady = Intrinsics.areEqual(ready, true);
                final NativeMovieHeader header = activity.header;
                if (header == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                // Library mode restores the 272 header and hides the no-library view.
                header.setNoLibraryMode(false);
                activity.updateHeaderHeight(272);
                final NativeMovieHeader header2 = activity.header;
                if (header2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                header2.setVisibility(View.VISIBLE);
                final View noLibraryView = activity.noLibraryView;
                if (noLibraryView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noLibraryView");
                    throw null;
                }
                noLibraryView.setVisibility(View.GONE);
                // Only the list for the current tab is shown. The header offset is taken from that
                // list's current vertical scroll offset, so the header lines up with where the
                // list is scrolled.
                if (activity.currentTab == home) {
                    final View homeRecycler = activity.homeRecycler;
                    if (homeRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                        throw null;
                    }
                    homeRecycler.setVisibility(View.VISIBLE);
                    final View gridRecycler = activity.gridRecycler;
                    if (gridRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    gridRecycler.setVisibility(View.GONE);
                    final RecyclerView homeRecycler2 = activity.homeRecycler;
                    if (homeRecycler2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                        throw null;
                    }
                    activity.setHeaderOffset(homeRecycler2.computeVerticalScrollOffset());
                }
                else {
                    final View homeRecycler = activity.homeRecycler;
                    if (homeRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                        throw null;
                    }
                    homeRecycler.setVisibility(8);
                    final View gridRecycler = activity.gridRecycler;
                    if (gridRecycler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    gridRecycler.setVisibility(View.VISIBLE);
                    final RecyclerView gridRecycler2 = activity.gridRecycler;
                    if (gridRecycler2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                        throw null;
                    }
                    activity.setHeaderOffset(gridRecycler2.computeVerticalScrollOffset());
                }
                // When the library has just appeared, the ActivityTask built with 2 is posted to
                // root, once per transition.
                if (!wasReady) {
                    final View root = activity.root;
                    if (root == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("root");
                        throw null;
                    }
                    root.post(new ActivityTask(activity, 2));
                }
                // If rows were loaded and the previous answer was true, the flags choose what to
                // reload. Otherwise, for example on the first success (ready null) or after a
                // false, loadHomeRowsDefault runs with refresh and 1.
                if (activity.homeLoaded && Intrinsics.areEqual(ready, true)) {
                    if (showLibrary) {
                        activity.loadHomeRows(true, refresh);
                    }
                    else if (openFavorites) {
                        if (activity.currentTab == home) {
                            NativeMovieHomeActivity.loadHomeRowsDefault(activity, false, 2);
                        }
                        else {
                            // Off the home tab, favorites go through itemCache. pending is set on
                            // every call, but the background ActivityTask built with 0 starts only
                            // when tryBegin returns true.
                            final HomeLoadGate itemCache = activity.itemCache;
                            itemCache.pending = true;
                            if (itemCache.tryBegin()) {
                                activity.backgroundExecutor.execute(new ActivityTask(activity, 0));
                            }
                            final HomeSection currentTab = activity.currentTab;
                            final HomeSection favorites = HomeSection.FAVORITES;
                            // If favorites is the open tab, its contents are also prefetched
                            // directly.
                            if (currentTab == favorites) {
                                activity.prefetchTab(favorites);
                            }
                        }
                    }
                    else if (refresh) {
                        final NativeMovieHeader header3 = activity.header;
                        if (header3 != null) {
                            header3.setRefreshLoading(false);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("header");
                        throw null;
                    }
                }
                else {
                    NativeMovieHomeActivity.loadHomeRowsDefault(activity, refresh, 1);
                }
            }
        }
        // exceptionOrNull yields the Throwable held by a ResultFailure, and the handling below
        // runs only when it is non-null.
        final Throwable failure = ResultUtils.exceptionOrNull(result);
        if (failure != null) {
            MediaUtils.createWithUrl("NativeMovieHome").error("media library check failed", failure);
            // When no check has ever succeeded there is no content to fall back on, so the error
            // layout is shown: a 134 header, both lists and noLibraryView hidden, the retry button
            // visible, and retryLoad called. If there was an earlier answer, the current screen
            // stays and the failure is only logged.
            if (activity.ready == null) {
                final NativeMovieHeader header9 = activity.header;
                if (header9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                header9.setNoLibraryMode(true);
                activity.updateHeaderHeight(134);
                final NativeMovieHeader header10 = activity.header;
                if (header10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("header");
                    throw null;
                }
                header10.setVisibility(View.VISIBLE);
                activity.setHeaderOffset(0);
                final View homeRecycler = activity.homeRecycler;
                if (homeRecycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                    throw null;
                }
                homeRecycler.setVisibility(8);
                final View gridRecycler = activity.gridRecycler;
                if (gridRecycler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                    throw null;
                }
                gridRecycler.setVisibility(8);
                final View noLibraryView3 = activity.noLibraryView;
                if (noLibraryView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noLibraryView");
                    throw null;
                }
                noLibraryView3.setVisibility(8);
                final View progress2 = activity.progress;
                if (progress2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progress");
                    throw null;
                }
                progress2.setVisibility(8);
                final View emptyView2 = activity.emptyView;
                if (emptyView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                    throw null;
                }
                emptyView2.setVisibility(8);
                final View retryButton2 = activity.retryButton;
                if (retryButton2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                    throw null;
                }
                retryButton2.setVisibility(View.VISIBLE);
                activity.retryLoad();
            }
            // After a failure the spinner stops whether or not the error layout was shown.
            if (refresh) {
                final NativeMovieHeader header11 = activity.header;
                if (header11 != null) {
                    header11.setRefreshLoading(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("header");
                throw null;
            }
        }
    }
}

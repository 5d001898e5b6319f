/*
 * Carries a deferred UI update for one of three screens and applies it when run, usually after
 * being posted to a view or handler. Each constructor fixes kind and stores the target activity,
 * an int, a flag and a payload. run() casts them back according to kind, so the payload type must
 * match the constructor used. Kind 0 restores an actor screen's scroll and focus, kind 1 applies a
 * loaded page of genre results, and kind 2 scrolls a video player's side panel if it is still the
 * one being shown.
 */
package unnamed;

import android.view.View;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.util.List;

public final class ActivityRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 for the actor screen, 1 for the genre screen, and 2 (the
     * default branch) for the video player.
     */
    public final int kind;
    /**
     * Per kind, this is whether to restore the saved scroll and selection (0), whether this load
     * replaces the grid rather than extending it (1), or the flag passed on to scrollSidePanelTo
     * (2).
     */
    public final boolean flag;
    /**
     * Per kind, this is the scroll offset to jump to (0), the request number the load was issued
     * with (1), or the side-panel position (2).
     */
    public final int value;
    public final Object payload;
    public final AppContext activity;

    public ActivityRunnable(boolean z, int i, ActorActivity activity, ActorResult actorResult) {
        this.kind = 0;
        this.flag = z;
        this.value = i;
        this.activity = activity;
        this.payload = actorResult;
    }

    public ActivityRunnable(NativeVideoPlayerActivity nativeVideoPlayerActivity, SidePanelKind sidePanel, int i, boolean z) {
        this.kind = 2;
        this.activity = nativeVideoPlayerActivity;
        this.payload = sidePanel;
        this.value = i;
        this.flag = z;
    }

    public ActivityRunnable(NativeMovieGenreActivity nativeMovieGenreActivity, int i, boolean z, Object result) {
        this.kind = 1;
        this.activity = nativeMovieGenreActivity;
        this.value = i;
        this.flag = z;
        this.payload = result;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        int value = this.value;
        Object payload = this.payload;
        AppContext appContext = this.activity;
        switch (kind) {
            case 0:
                ActorActivity actorActivity = (ActorActivity) appContext;
                ActorResult actorResult = (ActorResult) payload;
                if (flag) {
                    // Zero or less means there is no offset to restore, so the view stays where it
                    // is.
                    if (value > 0) {
                        SmoothScrollView smoothScrollView = actorActivity.scrollView;
                        // Each view or adapter field used below must be set before run(); an unset
                        // one ends run() with an exception instead of continuing.
                        if (smoothScrollView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                            throw null;
                        }
                        smoothScrollView.jumpToScrollY(value);
                    }
                    // Clamps the remembered index to the related works list, so a shrunk list
                    // never leaves the selection past its end. For example, focusedIndex 7 with 5
                    // works gives coerceIn(7, 0, 4) = 4.
                    actorActivity.selectRelatedItem(MediaUtils.coerceIn(actorActivity.focusedIndex, 0, CollectionOps.lastIndex(actorResult.relatedWorks)), false);
                } else {
                    actorActivity.focusCreditRow(false);
                }
                View view = actorActivity.scrollView;
                if (view != null) {
                    // The follow-up task runs 120 ms later on the scroll view, so it sees the
                    // scroll and focus set above.
                    view.postDelayed(new TaskRunnable2(actorActivity, 0, actorResult), 120L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                    throw null;
                }
            case 1:
                NativeMovieGenreActivity nativeMovieGenreActivity = (NativeMovieGenreActivity) appContext;
                // Cleared before any check, so it is reset even when the response is ignored
                // below.
                nativeMovieGenreActivity.loading = false;
                // A response is applied only while the activity is alive and its request number
                // still equals the counter. An older request whose value no longer matches is
                // discarded.
                if (!nativeMovieGenreActivity.isFinishing() && !nativeMovieGenreActivity.isDestroyed() && nativeMovieGenreActivity.requestCounter.get() == value) {
                    if (flag) {
                        View progressView = nativeMovieGenreActivity.progress;
                        if (progressView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("progress");
                            throw null;
                        }
                        progressView.setVisibility(8);
                    }
                    // Success path: any payload that is not a ResultFailure is treated as a
                    // NativeMoviePage.
                    if (!(payload instanceof ResultFailure)) {
                        NativeMoviePage nativeMoviePage = (NativeMoviePage) payload;
                        List list = nativeMoviePage.items;
                        NativeMovieCardAdapter nativeMovieCardAdapter = nativeMovieGenreActivity.gridAdapter;
                        // A flagged load replaces the grid contents; otherwise the page goes
                        // through appendUnique.
                        if (flag) {
                            if (nativeMovieCardAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                                throw null;
                            }
                            nativeMovieCardAdapter.replaceItems(list);
                        } else {
                            if (nativeMovieCardAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                                throw null;
                            }
                            nativeMovieCardAdapter.appendUnique(list);
                        }
                        // The next offset is where this page ended. For example, offset 20 with 20
                        // items gives 40, and with total 45 hasMore stays true; once page reaches
                        // total it becomes false.
                        nativeMovieGenreActivity.page = nativeMoviePage.offset + list.size();
                        boolean hasMore = nativeMovieGenreActivity.page < nativeMoviePage.total;
                        nativeMovieGenreActivity.hasMore = hasMore;
                        View view2 = nativeMovieGenreActivity.retryButton;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                            throw null;
                        }
                        view2.setVisibility(8);
                        View view3 = nativeMovieGenreActivity.emptyView;
                        if (view3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                            throw null;
                        }
                        NativeMovieCardAdapter nativeMovieCardAdapter2 = nativeMovieGenreActivity.gridAdapter;
                        if (nativeMovieCardAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                            throw null;
                        }
                        // The empty view shows (VISIBLE, 0) only when the adapter ends up with no
                        // items; 8 is GONE.
                        view3.setVisibility(nativeMovieCardAdapter2.items.size() == 0 ? 0 : 8);
                        NativeMovieCardAdapter nativeMovieCardAdapter3 = nativeMovieGenreActivity.gridAdapter;
                        if (nativeMovieCardAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                            throw null;
                        }
                        // Focus is restored only on a replacing load, clamped to the new last
                        // index so a smaller first page cannot leave it out of range.
                        if (nativeMovieCardAdapter3.items.size() > 0 && flag) {
                            int focused = nativeMovieGenreActivity.focusedIndex;
                            NativeMovieCardAdapter nativeMovieCardAdapter4 = nativeMovieGenreActivity.gridAdapter;
                            if (nativeMovieCardAdapter4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                                throw null;
                            }
                            nativeMovieGenreActivity.focusCard(MediaUtils.coerceIn(focused, 0, nativeMovieCardAdapter4.items.size() - 1), 0);
                        }
                    }
                    // Failure path: an error leaves existing items in place. Only when the grid is
                    // empty does it show the empty view and retry button, then post a task to the
                    // retry button.
                    if (ResultUtils.exceptionOrNull(payload) != null) {
                        NativeMovieCardAdapter nativeMovieCardAdapter5 = nativeMovieGenreActivity.gridAdapter;
                        if (nativeMovieCardAdapter5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                            throw null;
                        }
                        if (nativeMovieCardAdapter5.items.size() == 0) {
                            View view4 = nativeMovieGenreActivity.emptyView;
                            if (view4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("emptyView");
                                throw null;
                            }
                            view4.setVisibility(0);
                            View view5 = nativeMovieGenreActivity.retryButton;
                            if (view5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                                throw null;
                            }
                            view5.setVisibility(0);
                            View view6 = nativeMovieGenreActivity.retryButton;
                            if (view6 != null) {
                                view6.post(new GenreActionRunnable(nativeMovieGenreActivity, 1));
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("retryButton");
                                throw null;
                            }
                        }
                    }
                }
                return;
            default:
                NativeVideoPlayerActivity nativeVideoPlayerActivity = (NativeVideoPlayerActivity) appContext;
                SidePanelKind sidePanel = (SidePanelKind) payload;
                // The scroll runs only if isSidePanelFocused still reports this panel and position
                // for the current sidePanelGeneration, so a post queued before the panel changed
                // does nothing.
                if (nativeVideoPlayerActivity.isSidePanelFocused(sidePanel, value, nativeVideoPlayerActivity.sidePanelGeneration)) {
                    nativeVideoPlayerActivity.scrollSidePanelTo(sidePanel, value, flag);
                }
                return;
        }
    }
}

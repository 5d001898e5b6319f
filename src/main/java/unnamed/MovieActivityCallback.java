/*
 * Routes two-argument callbacks from several TV movie screens and player components through one
 * class. The variant fixed at construction picks a branch of invoke, and the bound receiver is
 * cast to the type that branch expects. Most branches react to D-pad presses on lists and grids:
 * they compute a neighbouring index and ask the receiving activity or adapter to focus or scroll
 * to it. Other branches track layout size, home selection, card clicks, subtitle format ids or
 * playback positions. Branches read and write the receiver's fields directly, such as remembered
 * offsets, pending focus and playback flags, so they share that state with the activity's own
 * methods. Each branch needs the receiver's views, adapters and metrics to be set before it runs.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.ActorActivity;
import com.lorrevex.app.nativemovie.NativeMovieDirectoryActivity;
import com.lorrevex.app.nativemovie.NativeMovieGenreActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeRecyclerView;
import com.lorrevex.app.nativemovie.NativeMovieSearchActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class MovieActivityCallback extends FunctionReferenceBase implements BinaryFunction {

    /**
     * Fixed at construction. The values 0 to 10 each select their own branch of invoke, and any
     * other value falls through to the player-position branch.
     */
    public final int variant;

    /**
     * All arguments except variant go unchanged to FunctionReferenceBase, which supplies the
     * receiver that each branch of invoke casts.
     */
    public MovieActivityCallback(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int variant) {
        super(arity, receiver, owner, name, signature, flags, mode);
        this.variant = variant;
    }

    // Each variant is a different bound callback; key codes 19-22 are the D-pad up/down/left/right keys.
    @Override
    public final Object invoke(Object first, Object second) {
        // Arguments are cast without checks, so a callback built with one variant but fed another
        // variant's argument types fails with ClassCastException. Branches return Unit2.INSTANCE,
        // except variant 10, which returns a Format, and variant 7's unmatched-ordinal path, which
        // returns null.
        switch (this.variant) {
            case 0:
                {
                    // Actor screen, related-titles row: left and right move focus one card within
                    // bounds, up hands focus to the credit row, and down or any other key does
                    // nothing.
                    int index = ((Number) first).intValue();
                    int keyCode = ((Number) second).intValue();
                    ActorActivity activity = (ActorActivity) this.receiver;
                    HorizontalGridView grid = activity.relatedGrid;
                    // Nothing happens until both the related grid and its adapter exist; these two
                    // fields are checked softly here rather than throwing.
                    if (grid != null) {
                        NativeMovieCardAdapter adapter = activity.relatedAdapter;
                        if (adapter != null) {
                            if (keyCode != 19) {
                                if (keyCode == 21 || keyCode == 22) {
                                    Integer target = null;
                                    int size = adapter.items.size();
                                    // An out-of-range index leaves target null. With 5 items:
                                    // index 4 right gives next 5, which is not below 5, so there
                                    // is no move; index 0 left gives -1, so there is no move;
                                    // index 2 right gives 3.
                                    if (index >= 0 && index < size) {
                                        if (keyCode != 21) {
                                            if (keyCode == 22) {
                                                int next = index + 1;
                                                if (next < size) {
                                                    target = next;
                                                }
                                            }
                                        } else {
                                            int previous = index - 1;
                                            if (previous >= 0) {
                                                target = previous;
                                            }
                                        }
                                    }
                                    if (target != null) {
                                        // The adapter's revision is incremented before the call,
                                        // so each focus request carries a larger revision than
                                        // every earlier one.
                                        adapter.requestFocusAt(grid, target, ++adapter.revision);
                                    }
                                }
                            } else {
                                activity.focusCreditRow(true);
                            }
                        }
                    }
                    return Unit2.INSTANCE;
                }
            case 1:
                {
                    // Actor screen size change: a zero or negative size is ignored, and so is a
                    // size equal to the last one stored in spareIndexA and spareIndexB.
                    int width = ((Number) first).intValue();
                    int height = ((Number) second).intValue();
                    ActorActivity activity = (ActorActivity) this.receiver;
                    if (width > 0 && height > 0 && (width != activity.spareIndexA || height != activity.spareIndexB)) {
                        // The stored size is updated even when the scale turns out unchanged, so a
                        // later identical size skips recomputing the layout.
                        activity.spareIndexA = width;
                        activity.spareIndexB = height;
                        CastSource newMetrics = MediaUtils.calculateLayout(width, height);
                        float scale = newMetrics.scale;
                        CastSource oldMetrics = activity.metrics;
                        if (oldMetrics == null) {
                            // This reports the named field as uninitialised, and the throw null
                            // that follows guarantees the branch never continues with a null
                            // field; every such pair below works the same way.
                            Intrinsics.throwUninitializedPropertyAccessException("metrics");
                            throw null;
                        }
                        // The actor view is rebuilt only when the layout scale differs; a size
                        // change that keeps the same scale only updates the stored size.
                        if (scale != oldMetrics.scale) {
                            activity.metrics = newMetrics;
                            ActorResult actor = activity.actor;
                            // With no actor loaded yet, only the metrics are replaced.
                            if (actor != null) {
                                View scrollView = activity.scrollView;
                                if (scrollView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("scrollView");
                                    throw null;
                                }
                                // The scroll offset, and whether the related grid held focus, are
                                // written to the activity before showActor runs, so they describe
                                // the view as it was before the rebuild.
                                int scrollY = scrollView.getScrollY();
                                View grid = activity.relatedGrid;
                                activity.restoreRelatedFocus = grid != null && grid.hasFocus();
                                activity.savedScrollY = scrollY;
                                activity.showActor(actor);
                            }
                        }
                    }
                    return Unit2.INSTANCE;
                }
            case 2:
                {
                    // Directory screen grid: up on the first row moves focus into the header.
                    // Every other key, and up from lower rows, goes through grid navigation.
                    int index = ((Number) first).intValue();
                    int keyCode = ((Number) second).intValue();
                    NativeMovieDirectoryActivity activity = (NativeMovieDirectoryActivity) this.receiver;
                    if (keyCode == 19) {
                        CastSource metrics = activity.metrics;
                        if (metrics == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("metrics");
                            throw null;
                        }
                        // First row means an index below the span count. With 4 columns, up on
                        // index 2 goes to the header, while up on index 5 uses grid navigation.
                        if (index < metrics.spanCount) {
                            NativeMovieDetailAdapter headerAdapter = activity.headerAdapter;
                            if (headerAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                                throw null;
                            }
                            FocusAwareRecyclerView recyclerView = activity.recyclerView;
                            if (recyclerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                                throw null;
                            }
                            // The header holder comes from the adapter's bound holder, falling
                            // back to whatever holder the recycler has at adapter position 0.
                            DetailViewHolder holder = headerAdapter.boundHolder;
                            if (holder == null) {
                                ViewHolderBase candidate = recyclerView.findViewHolderForAdapterPosition(0);
                                if (candidate instanceof DetailViewHolder) {
                                    holder = (DetailViewHolder) candidate;
                                }
                            }
                            if (holder != null) {
                                View focusView = holder.focusView;
                                if (focusView != null && focusView.requestFocus()) {
                                    return Unit2.INSTANCE;
                                }
                            }
                            // When there is no holder or its focus view refuses focus, the list
                            // scrolls to the top and posts a ScrollRunnable for position 0 onto
                            // the view's message queue; the key is handled either way.
                            recyclerView.scrollToPosition(0);
                            recyclerView.post(new ScrollRunnable(recyclerView, 0));
                            return Unit2.INSTANCE;
                        }
                    }
                    NativeMovieCardAdapter gridAdapter = activity.gridAdapter;
                    if (gridAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                        throw null;
                    }
                    int size = gridAdapter.items.size();
                    CastSource metrics = activity.metrics;
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    // A null value from computeGridTarget means no move, so focus stays where it
                    // is.
                    Number target = GridNavigation.computeGridTarget(index, size, metrics.spanCount, keyCode).value;
                    if (target != null) {
                        activity.focusCardAt(target.intValue());
                    }
                    return Unit2.INSTANCE;
                }
            case 3:
                {
                    // Genre screen grid: the same grid navigation as the directory screen, without
                    // the header case, focusing the chosen card with a second argument of 0.
                    int index = ((Number) first).intValue();
                    int keyCode = ((Number) second).intValue();
                    NativeMovieGenreActivity activity = (NativeMovieGenreActivity) this.receiver;
                    NativeMovieCardAdapter gridAdapter = activity.gridAdapter;
                    if (gridAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("gridAdapter");
                        throw null;
                    }
                    int size = gridAdapter.items.size();
                    CastSource metrics = activity.metrics;
                    if (metrics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("metrics");
                        throw null;
                    }
                    Integer target = GridNavigation.computeGridTarget(index, size, metrics.spanCount, keyCode).value;
                    if (target != null) {
                        activity.focusCard(target, 0);
                    }
                    return Unit2.INSTANCE;
                }
            case 4:
                {
                    int index = ((Number) first).intValue();
                    int keyCode = ((Number) second).intValue();
                    // Home screen rows. Up from row 0 scrolls to the top, then runs a
                    // DeferredAction with code 4. Up from another row scrolls to the previous row
                    // at that row's offset. Down scrolls to the given row at its own offset.
                    NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                    Set sectionTypes = NativeMovieHomeActivity.SELECT_KEY_CODES;
                    if (keyCode != 19) {
                        if (keyCode == 20) {
                            NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                            if (homeAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                throw null;
                            }
                            NativeMovieHomeRecyclerView homeRecycler = activity.homeRecycler;
                            if (homeRecycler == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                                throw null;
                            }
                            homeAdapter.scrollToItem(homeRecycler, index, activity.homeRowOffsetAt(index));
                        }
                    } else if (index == 0) {
                        activity.scrollToTopThen(new DeferredAction(activity, 4));
                    } else {
                        NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                        if (homeAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                            throw null;
                        }
                        NativeMovieHomeRecyclerView homeRecycler = activity.homeRecycler;
                        if (homeRecycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                            throw null;
                        }
                        // For example, up on row 3 scrolls to row 2 using homeRowOffsetAt(2).
                        int previous = index - 1;
                        homeAdapter.scrollToItem(homeRecycler, previous, activity.homeRowOffsetAt(previous));
                    }
                    return Unit2.INSTANCE;
                }
            case 5:
                {
                    // Home selection change at a row and column: the row's section key becomes the
                    // last selected key, and its column is stored in homeRowOffsets under that
                    // key, overwriting any earlier column.
                    int row = ((Number) first).intValue();
                    int column = ((Number) second).intValue();
                    NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                    NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                    if (homeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                        throw null;
                    }
                    String sectionKey = homeAdapter.sectionKeyAt(row);
                    // Rows without a section key are ignored entirely.
                    if (sectionKey != null) {
                        activity.lastHomeItemKey = sectionKey;
                        activity.homeRowOffsets.put(sectionKey, column);
                        // The adapter field is read again here and must still be set, or this
                        // throws.
                        NativeMovieHomeAdapter currentAdapter = activity.homeAdapter;
                        if (currentAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                            throw null;
                        }
                        HomeSelection target = currentAdapter.selectionAt(row, column);
                        if (target != null) {
                            activity.pausedFocusItem = target;
                            HomeSelection pending = activity.pendingFocusItem;
                            // A pending focus request is cleared only when the selection matches
                            // it in both section key and item key; a match on the section alone
                            // keeps it pending.
                            if (Intrinsics.areEqual(pending != null ? pending.sectionKey : null, target.sectionKey)) {
                                HomeSelection pendingAgain = activity.pendingFocusItem;
                                if (Intrinsics.areEqual(pendingAgain != null ? pendingAgain.itemKey : null, target.itemKey)) {
                                    activity.pendingFocusItem = null;
                                    activity.pendingFocusPosition = null;
                                }
                            }
                        }
                    }
                    return Unit2.INSTANCE;
                }
            case 6:
                {
                    // Home card click: cards in the section keyed continue start playback
                    // directly, while a card from any other section opens the item.
                    String key = (String) first;
                    NativeMovieItem card = (NativeMovieItem) second;
                    NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                    Set sectionTypes = NativeMovieHomeActivity.SELECT_KEY_CODES;
                    if (key.equals("continue")) {
                        // While a playback start is already under way, further clicks on continue
                        // cards are ignored.
                        if (!activity.playbackStarting) {
                            MediaInfo media = card.playbackMedia;
                            // A missing media record and a blank play URL both show the same short
                            // toast (duration 0 is Toast.LENGTH_SHORT) instead of starting
                            // playback.
                            if (media == null) {
                                String message = activity.getString(R.string.native_movie_no_playable_file);
                                Toast.makeText(activity, message, 0).show();
                            } else if (StringUtils.isBlank(media.playUrl)) {
                                String message = activity.getString(R.string.native_movie_no_playable_file);
                                Toast.makeText(activity, message, 0).show();
                            } else {
                                // The flag is set before the work goes to the background executor,
                                // so a second click that arrives before the task finishes is
                                // dropped by the check above.
                                activity.playbackStarting = true;
                                activity.backgroundExecutor.execute(new DispatchRunnable3(activity, 2, media));
                            }
                        }
                    } else {
                        activity.openItem(card);
                    }
                    return Unit2.INSTANCE;
                }
            case 7:
                {
                    // Tab bar key handling: the focused tab is selected first if it differs from
                    // the current one and ready is exactly TRUE, so a null ready value blocks
                    // switching.
                    HomeSection tab = (HomeSection) first;
                    int keyCode = ((Number) second).intValue();
                    NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                    if (tab != activity.currentTab && Intrinsics.areEqual(activity.ready, Boolean.TRUE)) {
                        activity.selectTab(tab);
                    }
                    // Up scrolls to the top, then runs a DeferredAction with code 3. Down moves
                    // focus from the tab bar into the tab content. Other keys do nothing beyond
                    // the tab switch.
                    if (keyCode != 19) {
                        if (keyCode == 20) {
                            // Going down out of the tab bar resets these home flags and sets
                            // settleUntilPending, on home and non-home tabs alike.
                            activity.homeSettlePending = false;
                            activity.continueVisible = false;
                            activity.continueFocusPending = false;
                            activity.settleUntilPending = true;
                            if (tab == HomeSection.HOME) {
                                NativeMovieHomeAdapter homeAdapter = activity.homeAdapter;
                                if (homeAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("homeAdapter");
                                    throw null;
                                }
                                NativeMovieHomeRecyclerView homeRecycler = activity.homeRecycler;
                                if (homeRecycler == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("homeRecycler");
                                    throw null;
                                }
                                // Bound reference to rememberedHomeItem, used below to look up the
                                // remembered item position for a section index.
                                DispatchingCallback rememberedItem = new DispatchingCallback(1, activity, NativeMovieHomeActivity.class, "rememberedHomeItem",
                                        "rememberedHomeItem(I)I", 0, 0, 16);
                                ArrayList sections = homeAdapter.pages;
                                List defaultSections = SectionOrder.IDS;
                                int size = sections.size();
                                // Index of the first section that has items, or -1 if all are empty.
                                int firstFilled = 0;
                                // Example: sections empty, empty, filled give firstFilled 2 after
                                // two increments; with all three empty, position reaches size and
                                // firstFilled becomes -1.
                                int position = 0;
                                while (true) {
                                    if (position >= size) {
                                        firstFilled = -1;
                                        break;
                                    }
                                    Object section = sections.get(position);
                                    position++;
                                    if (!((SectionItem) section).items.isEmpty()) {
                                        break;
                                    }
                                    firstFilled++;
                                }
                                HomeFocusTarget focusTarget;
                                if (firstFilled < 0) {
                                    focusTarget = null;
                                } else {
                                    String type = ((SectionItem) sections.get(firstFilled)).id;
                                    // The continue section gets the card focus kind, and every
                                    // other section gets the heading kind.
                                    FocusKind kind = !type.equals("continue") ? FocusKind.HEADING : FocusKind.CARD;
                                    focusTarget = new HomeFocusTarget(firstFilled, kind);
                                }
                                // When every section is empty, down does nothing on the home tab.
                                if (focusTarget != null) {
                                    int targetIndex = focusTarget.index;
                                    int ordinal = focusTarget.kind.ordinal();
                                    // Ordinal 0 focuses the section through focusSection. Ordinal
                                    // 1 scrolls to the section at the item position that
                                    // rememberedHomeItem returns. Any other ordinal calls
                                    // noWhenBranchMatched and returns null.
                                    if (ordinal != 0) {
                                        if (ordinal != 1) {
                                            Preconditions.noWhenBranchMatched();
                                            return null;
                                        }
                                        homeAdapter.scrollToItem(homeRecycler, targetIndex, ((Number) rememberedItem.invoke(targetIndex)).intValue());
                                    } else {
                                        homeAdapter.focusSection(homeRecycler, targetIndex);
                                    }
                                }
                            } else {
                                View gridRecycler = activity.gridRecycler;
                                if (gridRecycler == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("gridRecycler");
                                    throw null;
                                }
                                // Visibility 0 is View.VISIBLE. A shown grid gets focus at the
                                // tab's saved position; otherwise the tab's grid is reloaded with
                                // true as the second argument.
                                if (gridRecycler.getVisibility() == 0) {
                                    activity.focusGridItem(activity.getSavedGridPosition(tab));
                                } else {
                                    activity.reloadGrid(tab, true);
                                }
                            }
                        }
                    } else {
                        activity.scrollToTopThen(new DeferredAction(activity, 3));
                    }
                    return Unit2.INSTANCE;
                }
            case 8:
                {
                    // Grid on the current tab: genres always use 5 columns, and other tabs use the
                    // span count from metrics.
                    int index = ((Number) first).intValue();
                    int keyCode = ((Number) second).intValue();
                    NativeMovieHomeActivity activity = (NativeMovieHomeActivity) this.receiver;
                    NativeMovieCardAdapter adapter = (NativeMovieCardAdapter) activity.tabAdapters.get(activity.currentTab);
                    // A tab with no adapter registered in tabAdapters ignores the key.
                    if (adapter != null) {
                        int columns;
                        if (activity.currentTab == HomeSection.GENRES) {
                            columns = 5;
                        } else {
                            CastSource metrics = activity.metrics;
                            if (metrics == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("metrics");
                                throw null;
                            }
                            columns = metrics.spanCount;
                        }
                        Integer target = GridNavigation.computeGridTarget(index, adapter.items.size(), columns, keyCode).value;
                        if (target != null) {
                            activity.focusGridItem(target);
                        } else if (keyCode == 19 && index < columns) {
                            activity.scrollToTopThen(new DeferredAction(activity, 5));
                        }
                    }
                    return Unit2.INSTANCE;
                }
            case 9:
                {
                    // Search result rows: tabEntries holds a remembered column per row index, and
                    // 0 is used when none is stored.
                    int index = ((Number) first).intValue();
                    int keyCode = ((Number) second).intValue();
                    NativeMovieSearchActivity activity = (NativeMovieSearchActivity) this.receiver;
                    LinkedHashMap tabEntries = activity.tabEntries;
                    switch (keyCode) {
                        case 19:
                            {
                                // Up from row 0 leaves the results for the tab bar; up from row 2
                                // scrolls to row 1 at its remembered column.
                                if (index == 0) {
                                    NativeMovieSearchActivity.focusTabDefault(activity, null, 3);
                                    break;
                                }
                                int row = index - 1;
                                Integer remembered = (Integer) tabEntries.get(row);
                                int column = remembered != null ? remembered.intValue() : 0;
                                activity.scrollToItem(new SearchPageRequest(row, column), 0);
                                break;
                            }
                        case 20:
                            {
                                // Down scrolls to the same index at its remembered column.
                                Integer remembered = (Integer) tabEntries.get(index);
                                int column = remembered != null ? remembered.intValue() : 0;
                                activity.scrollToItem(new SearchPageRequest(index, column), 0);
                                break;
                            }
                        case 21:
                            // Left opens the keyboard; right and all other keys are ignored.
                            activity.expandKeyboard();
                            break;
                        default:
                            break;
                    }
                    return Unit2.INSTANCE;
                }
            case 10:
                {
                    // Subtitle format id assignment. A format whose sample or container MIME type
                    // is text/x-ssa keeps its id, and the old-to-new id pair is recorded. Any
                    // other format is rebuilt with newId as its id.
                    Format format = (Format) first;
                    String newId = (String) second;
                    SsaFormatTracker tracker = (SsaFormatTracker) this.receiver;
                    if (!Intrinsics.areEqual(format.sampleMimeType, "text/x-ssa") && !Intrinsics.areEqual(format.containerMimeType, "text/x-ssa")) {
                        PlaybackConfig builder = format.buildUpon();
                        builder.id = newId;
                        // The id is changed on a builder from buildUpon, and a new Format is built
                        // from it; the caller receives that new object instead of the argument.
                        format = new Format(builder);
                    } else {
                        String formatId = format.id;
                        // An SSA format without an id records nothing and comes back unchanged.
                        if (formatId != null) {
                            // The map is written while holding its own monitor, so other code that
                            // reads or writes ssaIds must lock the same object to see consistent
                            // entries.
                            synchronized (tracker.ssaIds) {
                                tracker.ssaIds.put(formatId, newId);
                            }
                        }
                    }
                    return format;
                }
            default:
                {
                    // Each variant other than 0 to 10 passes a duration entry and a long position
                    // to PlayerController.emit, with the receiver as the controller.
                    DurationHolder entry = (DurationHolder) first;
                    long position = ((Number) second).longValue();
                    PlayerController.emit((PlayerController) this.receiver, entry, position);
                    return Unit2.INSTANCE;
                }
        }
    }
}

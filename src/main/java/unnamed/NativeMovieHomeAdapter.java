/*
 * Backs the vertical list of home sections: one row per SectionItem in pages, each shown as a
 * NativeMovieSectionView whose rowList holds a NativeMovieCardAdapter of that section's items.
 * setSections swaps in new sections and dispatches a computed diff. A bind sets the heading every
 * time but rebuilds the card adapter only when the view last showed a different section key. The
 * focus helpers map a focused view to a section and card position, or move focus to a heading or
 * card. When the target row is not bound yet, they scroll and post a follow-up task.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeRecyclerView;
import com.lorrevex.app.nativemovie.NativeMovieSectionView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NativeMovieHomeAdapter extends RecyclerAdapter {
    /**
     * A bind whose payloads contain this exact object, compared by identity, only scrolls that row
     * back to its start.
     */
    public static final Object REFRESH_PAYLOAD = new Object();

    /**
     * Changed only by setSections; its order is the adapter's position order.
     */
    public final ArrayList pages = new ArrayList<SectionItem>();
    public final NativeMovieHomeActivity activity;
    public final CastSource imageConfig;
    public final DispatchingCallback tabFavoritesStyle;
    public final MovieActivityCallback sectionHeaderStyle;
    public final DispatchingCallback tabStyle;
    public final MovieActivityCallback posterStyle;
    public final TypedHolder sectionRecyclerPool;
    public final MovieActivityCallback genreStyle;

    public NativeMovieHomeAdapter(NativeMovieHomeActivity activity, CastSource imageConfig, DispatchingCallback tabFavoritesStyle, MovieActivityCallback sectionHeaderStyle, DispatchingCallback tabStyle, MovieActivityCallback posterStyle, TypedHolder sectionRecyclerPool, MovieActivityCallback genreStyle) {
        imageConfig.getClass();
        this.activity = activity;
        this.imageConfig = imageConfig;
        this.tabFavoritesStyle = tabFavoritesStyle;
        this.sectionHeaderStyle = sectionHeaderStyle;
        this.tabStyle = tabStyle;
        this.posterStyle = posterStyle;
        this.sectionRecyclerPool = sectionRecyclerPool;
        this.genreStyle = genreStyle;
        // Stable IDs come from getItemId, which is the String hash of the section id, so sections
        // with equal ids get equal IDs.
        this.setHasStableIds(true);
    }

    /**
     * Linear scan by section id that returns the first matching position, or -1 when none matches.
     */
    public final int indexOfSection(String str) {
        str.getClass();
        int index = 0;
        final Iterator<SectionItem> it = this.pages.iterator();

        while (it.hasNext()) {
            final SectionItem sectionItem = it.next();
            if (Intrinsics.areEqual(sectionItem.id, str)) {
                return index;
            }

            index++;
        }

        return -1;
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final long getItemId(int i) {
        return ((SectionItem) this.pages.get(i)).id.hashCode();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holderBase, int position) {
        ValueSource holder = (ValueSource) holderBase;
        SectionItem section = (SectionItem) this.pages.get(position);
        NativeMovieSectionView view = holder.sectionView;
        DispatchLambda focusCallback = new DispatchLambda(holder, 9, this);
        PositionSubscriber headingKeyCallback = new PositionSubscriber(holder, this, 0);
        PositionSubscriber cardCallback = new PositionSubscriber(holder, this, 1);
        TaskInvoker latency = new TaskInvoker(holder, 1, this);
        TaskRunner logStatically = new TaskRunner(this, 1, section);
        Context ctx = view.context;
        TextView heading = view.heading;
        section.getClass();
        String key = section.id;
        DispatchingCallback handler = tabStyle;
        handler.getClass();
        // rebind is 1 when the view has no card adapter or last showed another key. Only then is a
        // new adapter built and the row scrolled to start, so rebinding the same section keeps its
        // horizontal scroll position.
        int rebind = view.adapter == null || !Intrinsics.areEqual(view.sectionTitle, key) ? 1 : 0;
        key.getClass();
        String label;

        // clickable is true only for the continue key. The heading gets the " ›" suffix, focus,
        // click and key handling only when it is false.
        boolean clickable = key.equals("continue");

        // The fixed keys map to string resources; any other key shows section.title.
        if (key.equals("favorites")) {
            label = ctx.getString(R.string.native_movie_tab_favorites);
        } else if (key.equals("genres")) {
            label = ctx.getString(R.string.native_movie_tab_genres);
        } else if (key.equals("movies")) {
            label = ctx.getString(R.string.native_movie_tab_movies);
        } else if (key.equals("series")) {
            label = ctx.getString(R.string.native_movie_tab_series);
        } else if (key.equals("continue")) {
            label = ctx.getString(R.string.native_movie_section_continue);
        } else if (key.equals("other")) {
            label = ctx.getString(R.string.native_movie_tab_other);
        } else {
            label = section.title;
        }
        label.getClass();
        if (!clickable) {
            label = label + " ›";
        }

        heading.setText(label);
        heading.setFocusable(!clickable);
        heading.setFocusableInTouchMode(!clickable);
        heading.setClickable(!clickable);
        heading.setOnFocusChangeListener(new FocusListener2(view, 11, focusCallback));
        // Handlers are set to null for continue, so a recycled heading does not keep the listeners
        // of a section it showed earlier.
        heading.setOnClickListener(clickable ? null : new ClickListener(handler, 10, section));
        heading.setOnKeyListener(true ^ clickable ? new KeyListener(headingKeyCallback, handler, section, 1) : null);

        if (rebind != 0) {
            CardStyle posterStyle;
            // Card style is LANDSCAPE for continue, GENRE for genres and POSTER for every other
            // key.
            if (key.equals("continue")) {
                posterStyle = CardStyle.LANDSCAPE;
            } else if (key.equals("genres")) {
                posterStyle = CardStyle.GENRE;
            } else {
                posterStyle = CardStyle.POSTER;
            }

            CastSource cardConfig;
            // Only genres get a modified copy of the row config, with two values passed through
            // baseConfig.scale from 384 and 216. Other sections share view.dimens unchanged.
            if (key.equals("genres")) {
                CastSource baseConfig = view.dimens;
                cardConfig = CastSource.copy(
                        baseConfig,
                        0,
                        0,
                        0,
                        baseConfig.dp(Integer.valueOf(384)),
                        baseConfig.dp(Integer.valueOf(216)),
                        0,
                        7999
                );
            } else {
                cardConfig = view.dimens;
            }
            NativeMovieCardAdapter adapter = new NativeMovieCardAdapter(
                    cardConfig,
                    posterStyle,
                    cardCallback,
                    latency,
                    logStatically,
                    key.equals("continue"),
                    192
            );
            view.rowList.setAdapter(adapter);
            view.adapter = adapter;
            view.sectionTitle = key;
        }

        // The items are replaced on every full bind, whether or not the adapter was rebuilt, so
        // content changes within the same section still show.
        NativeMovieCardAdapter adapter = view.adapter;
        if (adapter != null) {
            adapter.replaceItems(section.items);
        }

        if (rebind != 0) {
            view.scrollToStart();
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holderBase, int position, List payloads) {
        ValueSource holder = (ValueSource) holderBase;
        payloads.getClass();
        // An empty payload list, or one without REFRESH_PAYLOAD, falls through to the full bind.
        if (!payloads.isEmpty()) {
            Iterator iterator = payloads.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == REFRESH_PAYLOAD) {
                    holder.sectionView.scrollToStart();
                    return;
                }
            }
        }
        this.onBindViewHolder(holder, position);
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        NativeMovieSectionView sectionView = new NativeMovieSectionView(
                Objects.requireNonNull(parent.getContext()),
                imageConfig
        );
        // -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT width and WRAP_CONTENT height.
        sectionView.setLayoutParams(new HeightLayoutParams(-1, -2));
        return new ValueSource(sectionView);
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holderBase) {
        ValueSource holder = (ValueSource) holderBase;
        holder.getClass();
        NativeMovieSectionView view = holder.sectionView;
        // Clearing the adapter and sectionTitle makes rebind 1 on the next bind, so a recycled
        // view never shows another section's cards.
        view.rowList.setAdapter(null);
        view.adapter = null;
        view.sectionTitle = null;
    }

    /**
     * Resolves the focused view to its section row through D and L on the outer list, then to its
     * card through D and L on that row's rowList. Returns null when nothing is focused, a holder
     * is missing, a position is -1, or n0 finds no section or item at the index.
     */
    public final HomeSelection getFocusedSelection(NativeMovieHomeRecyclerView nativeMovieHomeRecyclerView) {
        nativeMovieHomeRecyclerView.getClass();
        View focused = nativeMovieHomeRecyclerView.findFocus();
        if (focused == null) return null;

        View sectionItemView = nativeMovieHomeRecyclerView.D(focused);
        ViewHolderBase sectionHolder = sectionItemView == null
                ? null
                : nativeMovieHomeRecyclerView.L(sectionItemView);

        ValueSource sectionValue = sectionHolder instanceof ValueSource matched ? matched : null;
        if (sectionValue == null) return null;

        int sectionPos = sectionValue.c();
        Integer sectionPosition = sectionPos == -1 ? null : sectionPos;
        if (sectionPosition == null) return null;

        NativeMovieSectionView center = sectionValue.sectionView;
        center.getClass();
        RecyclerView recycler = center.rowList;
        View cardItemView = recycler.D(focused);
        ViewHolderBase cardHolder = cardItemView == null
                ? null
                : recycler.L(cardItemView);

        int cardPos = cardHolder == null ? -1 : cardHolder.c();
        Integer cardPosition = cardPos == -1 ? null : cardPos;
        if (cardPosition == null) return null;

        int sectionP = sectionPosition;
        int cardP = cardPosition;

        SectionItem section = (SectionItem) CollectionUtils.n0(sectionP, this.pages);
        if (section == null) return null;

        NativeMovieItem item = (NativeMovieItem) CollectionUtils.n0(cardP, section.items);
        if (item == null) return null;

        return new HomeSelection(section.id, sectionP, cardP, item.id);
    }

    /**
     * Builds the same HomeSelection straight from the indices, or null when n0 yields no section
     * or item.
     */
    public final HomeSelection selectionAt(int sectionIndex, int itemIndex) {
        SectionItem section = (SectionItem) CollectionUtils.n0(sectionIndex, this.pages);
        if (section == null) return null;

        NativeMovieItem item = (NativeMovieItem) CollectionUtils.n0(itemIndex, section.items);
        if (item == null) return null;

        return new HomeSelection(section.id, sectionIndex, itemIndex, item.id);
    }

    public final void scrollToItem(RecyclerView recyclerView, int sectionIndex, int itemIndex) {
        recyclerView.getClass();
        if (sectionIndex < 0 || sectionIndex >= this.pages.size()) return;

        ViewHolderBase sectionBase = recyclerView.H(sectionIndex);
        ValueSource holder = sectionBase instanceof ValueSource matched ? matched : null;
        // With no bound holder at that index, the outer list scrolls there via i0 and posts a
        // FocusAndScrollTask carrying both indices.
        if (holder == null) {
            recyclerView.i0(sectionIndex);
            recyclerView.post(new FocusAndScrollTask(this, recyclerView, sectionIndex, itemIndex, 2));
        } else {
            NativeMovieSectionView sectionView = holder.sectionView;
            NativeMovieCardAdapter adapter = sectionView.adapter;
            if (adapter != null) {
                RecyclerView root = sectionView.rowList;
                root.getClass();
                // revision is incremented first and the new value is passed along, so each focus
                // request carries a higher revision than any earlier one.
                adapter.requestFocusAt(root, itemIndex, ++adapter.revision);
            }
        }
    }

    public final void focusSection(RecyclerView recyclerView, int sectionIndex) {
        recyclerView.getClass();
        if (sectionIndex < 0 || sectionIndex >= this.pages.size()) return;

        SectionItem section = (SectionItem) CollectionUtils.n0(sectionIndex, this.pages);
        if (section != null) {
            String key = section.id;
            key.getClass();
            // Sections other than continue focus their heading. The continue section, whose
            // heading is not focusable, and a missing section fall through to their first card via
            // scrollToItem.
            if (!key.equals("continue")) {
                ViewHolderBase view = recyclerView.H(sectionIndex);
                ValueSource holder = view instanceof ValueSource
                        ? (ValueSource) view
                        : null;
                // When no holder is bound or the heading refuses focus, the list scrolls via i0
                // and posts a MainThreadTask for the same index.
                if (!(holder != null && holder.sectionView.getHeading().requestFocus())) {
                    recyclerView.i0(sectionIndex);
                    recyclerView.post(new MainThreadTask(this, recyclerView, sectionIndex, 8));
                }
                return;
            }
        }

        this.scrollToItem(recyclerView, sectionIndex, 0);
    }

    public final void setSections(List sections) {
        if (Intrinsics.areEqual(this.pages, sections)) return;

        // The diff is computed from the old contents before pages is cleared and refilled, and it
        // is dispatched only afterwards, so notifications arrive once getItemCount already
        // reflects the new list.
        List oldItems = CollectionUtils.B0(this.pages);
        ListDiff diff = ListDiff.calculateDiff(new DiffCallbackImpl(1, oldItems, sections));
        this.pages.clear();
        this.pages.addAll(sections);
        diff.dispatchUpdatesTo(this);
    }

    /**
     * Returns null when n0 finds no section at the index.
     */
    public final String sectionKeyAt(int index) {
        SectionItem section = (SectionItem) CollectionUtils.n0(index, this.pages);
        return section == null ? null : section.id;
    }
}

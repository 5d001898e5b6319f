/*
 * Feeds a RecyclerView of search results from items, a list of cell records. Headers, shelves and
 * cast rows hold nested horizontal lists; media and cast cards come in expanded or compact form;
 * an empty-text cell stands alone. Cell type picks both view type and holder, and stable ids come
 * from section ids or item identities. The constructor's handlers and sources are passed into the
 * holders that need them. Recycling detaches nested adapters and clears card state, while
 * indexOfTarget and requestFocusFor map a focus target back to a position and move focus into its
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieCardView;
import com.lorrevex.app.nativemovie.NativeMovieCastView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SearchResultsAdapter extends RecyclerAdapter {
    public final CastSource dataSource;
    public final CastSource movieCardSource;
    public final CastSource tvCardSource;
    public final SizeSpec castBinder;
    public final SizeSpec castBinderAlt;
    public final SearchNavigation castLinker;
    public final MovieActivityCallback castTarget;
    public final DirectionHandler movieClickHandler;
    public final LambdaListener shelfBinder;
    public final StripCardDirectionHandler shelfClickHandler;
    public final DirectionHandler movieFocusHandler;
    public final StripCardDirectionHandler movieHandler;
    public final DirectionHandler shelfFocusHandler;
    public final DirectionHandler viewAllHandler;
    /**
     * Cell records, read by position in every method; the list starts empty.
     */
    public final ArrayList items;
    /**
     * Shared by every ShelfHolder this adapter creates; sectionAdapterCache is shared likewise by
     * every SectionHolder.
     */
    public final AdapterCache shelfAdapterCache;
    public final AdapterCache sectionAdapterCache;

    public SearchResultsAdapter(CastSource dataSource, CastSource movieCardSource, CastSource tvCardSource, SizeSpec castBinder, SizeSpec castBinderAlt, SearchNavigation castLinker, MovieActivityCallback castTarget, DirectionHandler movieClickHandler, LambdaListener shelfBinder, StripCardDirectionHandler shelfClickHandler, DirectionHandler movieFocusHandler, StripCardDirectionHandler movieHandler, DirectionHandler shelfFocusHandler, DirectionHandler viewAllHandler) {
        // getClass() throws NullPointerException on null, checking these three arguments; the
        // constructor checks none of the others.
        dataSource.getClass();
        tvCardSource.getClass();
        castLinker.getClass();
        this.dataSource = dataSource;
        this.movieCardSource = movieCardSource;
        this.tvCardSource = tvCardSource;
        this.castBinder = castBinder;
        this.castBinderAlt = castBinderAlt;
        this.castLinker = castLinker;
        this.castTarget = castTarget;
        this.movieClickHandler = movieClickHandler;
        this.shelfBinder = shelfBinder;
        this.shelfClickHandler = shelfClickHandler;
        this.movieFocusHandler = movieFocusHandler;
        this.movieHandler = movieHandler;
        this.shelfFocusHandler = shelfFocusHandler;
        this.viewAllHandler = viewAllHandler;
        this.items = new ArrayList();
        this.shelfAdapterCache = new AdapterCache();
        this.sectionAdapterCache = new AdapterCache();
        // With stable ids RecyclerView matches rows by getItemId rather than by position, so those
        // ids must differ between cells.
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // Each cell kind gets its own id space. Section cells map to offset minus sectionId, so
        // section 5 gives -1000005 for a header, -2000005 for a shelf and -3000005 for a cast row;
        // the three ranges stay apart while section ids lie in 0 to 999999.
        CellKey cell = (CellKey) this.items.get(i);
        if (cell instanceof EmptyText) {
            // The empty-text cell uses a fixed id one above Long.MIN_VALUE.
            return -9223372036854775807L;
        }
        long id;
        long offset;
        if (cell instanceof HeaderItem) {
            id = ((HeaderItem) cell).sectionId;
            offset = -1000000;
        } else if (cell instanceof ShelfItem) {
            id = ((ShelfItem) cell).sectionId;
            offset = -2000000;
        } else if (cell instanceof CastRowItem) {
            id = ((CastRowItem) cell).sectionId;
            offset = -3000000;
        } else if (cell instanceof MediaCell) {
            NativeMovieItem item = ((MediaCell) cell).item;
            // Media cards use mediaId, or the hash of id when mediaId is null, XORed with bit 60;
            // cast cards below use their stable id's hash XORed with bit 61.
            return (item.mediaId != null ? item.mediaId.longValue() : item.id.hashCode()) ^ 1152921504606846976L;
        } else if (cell instanceof CastItem) {
            return ((CastItem) cell).cast.getStableId().hashCode() ^ 2305843009213693952L;
        } else {
            // noWhenBranchMatched handles a cell of unknown kind; the 0 after it is returned only
            // if that call returns.
            Preconditions.noWhenBranchMatched();
            return 0L;
        }
        return offset - id;
    }

    /**
     * View types: 1 header, 2 shelf, 3 cast row, 4 and 5 expanded and compact media, 6 and 7
     * expanded and compact cast, 8 empty text; onCreateViewHolder must use the same numbers.
     */
    @Override
    public final int getItemViewType(int i) {
        CellKey cell = (CellKey) this.items.get(i);
        if (cell instanceof HeaderItem) {
            return 1;
        }
        if (cell instanceof ShelfItem) {
            return 2;
        }
        if (cell instanceof CastRowItem) {
            return 3;
        }
        if (cell instanceof EmptyText) {
            return 8;
        }
        if (cell instanceof MediaCell) {
            // Media and cast cells split into two view types by mode, so expanded and compact
            // forms never share a recycled holder.
            return ((MediaCell) cell).mode == CellMode.EXPANDED ? 4 : 5;
        } else if (cell instanceof CastItem) {
            return ((CastItem) cell).mode == CellMode.EXPANDED ? 6 : 7;
        } else {
            Preconditions.noWhenBranchMatched();
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int i) {
        CellKey cell = (CellKey) this.items.get(i);
        if (cell instanceof HeaderItem) {
            HeaderHolder header = (HeaderHolder) holder;
            HeaderItem headerItem = (HeaderItem) cell;
            header.sectionId = headerItem.sectionId;
            header.kind = headerItem.kind;
            // The title gets a space and a single right-pointing angle quotation mark appended.
            header.titleView.setText(headerItem.title.concat(" \u203a"));
        } else if (cell instanceof ShelfItem) {
            ShelfHolder shelf = (ShelfHolder) holder;
            ShelfItem shelfItem = (ShelfItem) cell;
            shelf.sectionId = shelfItem.sectionId;
            List entries = shelfItem.items;
            // itemCount records the shelf's size as the adapter is refilled with the same entries.
            shelf.itemCount = entries.size();
            NativeMovieCardAdapter cardAdapter = shelf.cardAdapter;
            // The card adapter is refilled in place; it is set only when the list holds some other
            // adapter, so a list already showing it isn't reset.
            cardAdapter.replaceItems(entries);
            if (shelf.list.getAdapter() != cardAdapter) {
                shelf.list.setAdapter(cardAdapter);
            }
        } else if (cell instanceof CastRowItem) {
            SectionHolder section = (SectionHolder) holder;
            CastRowItem row = (CastRowItem) cell;
            section.sectionId = row.sectionId;
            List entries = row.items;
            entries.size();
            SectionAdapter castAdapter = section.castAdapter;
            castAdapter.getClass();
            ArrayList adapterItems = castAdapter.items;
            // The cast adapter's list is replaced wholesale and fully invalidated with
            // notifyDataSetChanged.
            adapterItems.clear();
            adapterItems.addAll(entries);
            castAdapter.notifyDataSetChanged();
            if (section.list.getAdapter() != castAdapter) {
                section.list.setAdapter(castAdapter);
            }
        } else if (cell instanceof MediaCell) {
            NativeMovieCardHolder cardHolder = (NativeMovieCardHolder) holder;
            MediaCell media = (MediaCell) cell;
            // focusedPosition takes the cell's itemIndex, the same index indexOfTarget matches
            // GridCard targets against.
            cardHolder.focusedPosition = media.itemIndex;
            NativeMovieItem item = media.item;
            cardHolder.selectedItem = item;
            NativeMovieCardView cardView = cardHolder.cardView;
            cardView.bindItem(item);
            // A rebound view may already hold focus, so its focused look follows hasFocus instead
            // of being assumed off.
            cardView.setFocusedAppearance(cardView.hasFocus());
        } else if (cell instanceof CastItem) {
            CastHolder castHolder = (CastHolder) holder;
            CastItem castItem = (CastItem) cell;
            // The holder keeps the cast and its itemIndex until recycling clears the cast.
            castHolder.itemIndex = castItem.itemIndex;
            NativeMovieSearchCast cast = castItem.cast;
            castHolder.cast = cast;
            NativeMovieCastView castView = castHolder.castView;
            String name = cast.name;
            String subtitle = cast.character;
            // With a blank character name the subtitle becomes the work-count string formatted
            // with the cast's workCount, so a cast member with 12 works gets that string filled
            // with 12.
            if (StringUtils.isBlank(subtitle)) {
                subtitle = castView.getContext().getString(R.string.native_movie_work_count, Integer.valueOf(cast.workCount));
                subtitle.getClass();
            }
            String profileUrl = cast.profileUrl;
            castView.bind(name, subtitle, profileUrl, castHolder.imageLoader.load(profileUrl));
            castView.applyState(castView.hasFocus(), true);
        } else if (cell instanceof EmptyText) {
            TitleHolder titleHolder = (TitleHolder) holder;
            EmptyText emptyText = (EmptyText) cell;
            titleHolder.textView.setText(emptyText.text);
        } else {
            Preconditions.noWhenBranchMatched();
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup group, int i) {
        CastSource dataSource = this.dataSource;
        switch (i) {
            case 1: {
                Context context = group.getContext();
                context.getClass();
                // Header holders receive castTarget and movieClickHandler along with the shared
                // dataSource.
                return new HeaderHolder(context, dataSource, this.castTarget, this.movieClickHandler);
            }
            case 2: {
                Context context = group.getContext();
                context.getClass();
                StripCardDirectionHandler stripCardDirectionHandler = this.shelfClickHandler;
                DirectionHandler directionHandler = this.viewAllHandler;
                CastSource dataSource2 = this.dataSource;
                AdapterCache adapterCache = this.shelfAdapterCache;
                LambdaListener listener = this.shelfBinder;
                return new ShelfHolder(context, dataSource2, adapterCache, listener, stripCardDirectionHandler, directionHandler);
            }
            case 3: {
                Context context = group.getContext();
                context.getClass();
                // Shelves and cast rows share shelfClickHandler and shelfBinder; cast rows add
                // castLinker and shelfFocusHandler where shelves take viewAllHandler.
                StripCardDirectionHandler clickHandler = this.shelfClickHandler;
                DirectionHandler focusHandler = this.shelfFocusHandler;
                CastSource dataSource2 = this.dataSource;
                AdapterCache adapterCache = this.sectionAdapterCache;
                SearchNavigation navigation = this.castLinker;
                LambdaListener listener = this.shelfBinder;
                return new SectionHolder(context, dataSource2, adapterCache, navigation, listener, clickHandler, focusHandler);
            }
            case 4: {
                // Cases 4 and 5 build media cards from movieCardSource and tvCardSource. The
                // number given to each holder (4, 6, 6, 8 for types 4 to 7) equals what
                // getSearchItem reports for that cell form, and each holder gets an
                // ItemEventRouter on this adapter with its own tag, 0 to 3.
                NativeMovieCardView noteView = new NativeMovieCardView(group.getContext(), this.movieCardSource);
                ItemEventRouter router = new ItemEventRouter(this, 0);
                StripCardDirectionHandler stripHandler = this.movieHandler;
                DirectionHandler viewAll = this.viewAllHandler;
                DirectionHandler focusHandler = this.movieFocusHandler;
                return new NativeMovieCardHolder(noteView, 4, router, focusHandler, stripHandler, viewAll);
            }
            case 5: {
                Context context = group.getContext();
                context.getClass();
                NativeMovieCardView cardView = new NativeMovieCardView(context, this.tvCardSource);
                ItemEventRouter router = new ItemEventRouter(this, 1);
                StripCardDirectionHandler stripHandler = this.movieHandler;
                DirectionHandler viewAll = this.viewAllHandler;
                DirectionHandler focusHandler = this.movieFocusHandler;
                return new NativeMovieCardHolder(cardView, 6, router, focusHandler, stripHandler, viewAll);
            }
            case 6: {
                Context context = group.getContext();
                context.getClass();
                // Expanded cast cards use castBinder; compact ones below use castBinderAlt.
                NativeMovieCastView castView = new NativeMovieCastView(context, dataSource, this.castBinder);
                ItemEventRouter router = new ItemEventRouter(this, 2);
                StripCardDirectionHandler stripHandler = this.movieHandler;
                DirectionHandler shelfFocus = this.shelfFocusHandler;
                SearchNavigation navigation = this.castLinker;
                DirectionHandler focusHandler = this.movieFocusHandler;
                return new CastHolder(castView, 6, router, navigation, focusHandler, stripHandler, shelfFocus);
            }
            case 7: {
                Context context = group.getContext();
                context.getClass();
                NativeMovieCastView castView = new NativeMovieCastView(context, dataSource, this.castBinderAlt);
                ItemEventRouter router = new ItemEventRouter(this, 3);
                StripCardDirectionHandler stripHandler = this.movieHandler;
                DirectionHandler shelfFocus = this.shelfFocusHandler;
                SearchNavigation navigation = this.castLinker;
                DirectionHandler focusHandler = this.movieFocusHandler;
                return new CastHolder(castView, 8, router, navigation, focusHandler, stripHandler, shelfFocus);
            }
            case 8: {
                Context context = group.getContext();
                // requireNonNull checks the context the way getClass does in the other cases.
                return new TitleHolder(Objects.requireNonNull(context), dataSource);
            }
            // A view type outside 1 to 8 means getItemViewType and this switch disagree.
            default:
                String s = ("Unknown search result view type: " + i).toString();
                throw new IllegalStateException(s);
        }
    }

    /**
     * Restores a nested list's adapter when it differs from the holder's own, so an attached shelf
     * or cast row shows its cards again after recycling cleared them.
     */
    @Override
    public final void onViewAttachedToWindow(ViewHolderBase holder) {
        if (holder instanceof ShelfHolder) {
            ShelfHolder shelf = (ShelfHolder) holder;
            if (shelf.list.getAdapter() != shelf.cardAdapter) {
                shelf.list.setAdapter(shelf.cardAdapter);
            }
        }
        if (holder instanceof SectionHolder) {
            SectionHolder section = (SectionHolder) holder;
            if (section.list.getAdapter() != section.castAdapter) {
                section.list.setAdapter(section.castAdapter);
            }
        }
    }

    /**
     * Shelf and cast-row lists drop their adapters so a recycled holder keeps no nested views
     * bound; card holders forget their item or cast and reset their view.
     */
    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        holder.getClass();
        if (holder instanceof ShelfHolder) {
            RecyclerView list = ((ShelfHolder) holder).list;
            list.q0();
            list.setAdapter(null);
        } else if (holder instanceof SectionHolder) {
            RecyclerView list = ((SectionHolder) holder).list;
            list.q0();
            list.setAdapter(null);
        } else if (holder instanceof NativeMovieCardHolder) {
            NativeMovieCardHolder cardHolder = (NativeMovieCardHolder) holder;
            cardHolder.selectedItem = null;
            cardHolder.cardView.reset();
        } else if (holder instanceof CastHolder) {
            CastHolder castHolder = (CastHolder) holder;
            castHolder.cast = null;
            castHolder.castView.reset();
        }
    }

    public final SearchGridCellInfo getSearchItem(int i) {
        // Only media and cast cells describe a grid cell; any other cell, or no cell at the
        // position, gives null. An expanded media cell at itemIndex 3 gives (3, 4).
        CellKey cell = (CellKey) CollectionUtils.getOrNull(i, this.items);
        if (cell instanceof MediaCell) {
            MediaCell media = (MediaCell) cell;
            return new SearchGridCellInfo(media.itemIndex, media.mode == CellMode.EXPANDED ? 4 : 6);
        } else if (cell instanceof CastItem) {
            CastItem castItem = (CastItem) cell;
            return new SearchGridCellInfo(castItem.itemIndex, castItem.mode == CellMode.EXPANDED ? 6 : 8);
        } else {
            return null;
        }
    }

    public final int indexOfTarget(FocusTarget target) {
        // Returns the first position whose cell matches the target, or -1 when none does; NoTarget
        // always gives -1.
        if (target instanceof NoTarget) {
            return -1;
        }
        // index and next advance together in each loop, so index is the position of the element
        // just read.
        int index = 0;
        ArrayList items = this.items;
        if (target instanceof HeaderTarget) {
            int size = items.size();
            int next = 0;
            while (next < size) {
                Object element = items.get(next);
                next++;
                CellKey cell = (CellKey) element;
                if ((cell instanceof HeaderItem) && ((HeaderItem) cell).sectionId == ((HeaderTarget) target).sectionId) {
                    return index;
                }
                index++;
            }
            return -1;
        } else if (target instanceof SearchPageRequest) {
            int size = items.size();
            int next = 0;
            while (next < size) {
                Object element = items.get(next);
                next++;
                CellKey cell = (CellKey) element;
                if (((cell instanceof ShelfItem) && ((ShelfItem) cell).sectionId == ((SearchPageRequest) target).sectionId) || ((cell instanceof CastRowItem) && ((CastRowItem) cell).sectionId == ((SearchPageRequest) target).sectionId)) {
                    return index;
                }
                index++;
            }
            return -1;
        } else if (target instanceof GridCard) {
            int size = items.size();
            int next = 0;
            while (next < size) {
                Object element = items.get(next);
                next++;
                CellKey cell = (CellKey) element;
                if (((cell instanceof MediaCell) && ((MediaCell) cell).itemIndex == ((GridCard) target).itemIndex) || ((cell instanceof CastItem) && ((CastItem) cell).itemIndex == ((GridCard) target).itemIndex)) {
                    return index;
                }
                index++;
            }
            return -1;
        } else {
            Preconditions.noWhenBranchMatched();
            return 0;
        }
    }

    public final boolean requestFocusFor(RecyclerView view, FocusTarget target) {
        // Returns false when the target has no position, when no holder comes back for it, or when
        // the holder kind doesn't fit the target.
        view.getClass();
        int position = indexOfTarget(target);
        if (position == -1) {
            return false;
        }
        ViewHolderBase holder = view.H(position);
        if (holder == null) {
            return false;
        }
        // Headers take focus on their title view, and cards take it on their card view.
        if ((target instanceof HeaderTarget) && (holder instanceof HeaderHolder)) {
            return ((HeaderHolder) holder).titleView.requestFocus();
        } else if ((target instanceof SearchPageRequest) && (holder instanceof ShelfHolder)) {
            ShelfHolder shelf = (ShelfHolder) holder;
            // Inside a shelf or cast row, focus goes to the request's position within the nested
            // list through GridSizing.retryFocus.
            return GridSizing.retryFocus(shelf.list, ((SearchPageRequest) target).position, 0);
        } else if ((target instanceof SearchPageRequest) && (holder instanceof SectionHolder)) {
            SectionHolder section = (SectionHolder) holder;
            return GridSizing.retryFocus(section.list, ((SearchPageRequest) target).position, 0);
        } else if ((target instanceof GridCard) && (holder instanceof NativeMovieCardHolder)) {
            return ((NativeMovieCardHolder) holder).cardView.requestFocus();
        } else if ((target instanceof GridCard) && (holder instanceof CastHolder)) {
            return ((CastHolder) holder).castView.requestFocus();
        }
        return false;
    }
}

// Stand-in for androidx.recyclerview.widget.RecyclerView: the app calls it by its real name but
// uses the shrunk member names of the copy that was built into it (q0, i0, H, L, ...), so the served
// artifact can't serve it. Smallest working form: a ViewGroup that asks its adapter for the items,
// creates, binds and recycles view holders for the visible ones, lets its layout manager place them,
// scrolls (at once or animated), keeps D-pad focus inside the list, and tells its scroll listeners
// and item decorations.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.HeightLayoutParams;
import unnamed.ItemDecoration;
import unnamed.RecyclerAdapter;
import unnamed.RecyclerScrollListener;
import unnamed.RecyclerState;
import unnamed.RecyclerViewState;
import unnamed.ViewHolderBase;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;

    /** The layout manager. */
    public LayoutManager w;
    /** The item decorations, in the order they were added. */
    public final ArrayList<ItemDecoration> z = new ArrayList<>();
    /** What decorations and the layout manager are told about the items. */
    public final RecyclerState state = new RecyclerState();
    private RecyclerAdapter adapter;
    private final ArrayList<RecyclerScrollListener> scrollListeners = new ArrayList<>();
    /** Recycled holders, by view type; shared with other lists after setRecycledViewPool. */
    private SparseArray<ArrayList<ViewHolderBase>> pool = new SparseArray<>();
    private boolean sharedPool;
    /** Holders attached before the current layout pass, not yet claimed by it. */
    private final ArrayList<ViewHolderBase> scrap = new ArrayList<>();
    private int cacheSize = 2;
    private int scrollState;
    private ValueAnimator scroller;
    private boolean pendingUpdates;
    private boolean inLayout;
    private boolean laidOut;
    private int firstShown = -1;
    private int lastShown = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    /** Drops every holder of the old adapter and shows the new one's items. */
    public void setAdapter(RecyclerAdapter newAdapter) {
        q0();
        if (adapter != null) {
            adapter.observable.observers.remove(this);
            for (ViewHolderBase holder : attachedHolders()) {
                recycle(holder);
            }
        }
        // A shared pool keeps its holders: the lists sharing it use the same view types.
        if (!sharedPool) {
            pool.clear();
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.observable.observers.add(this);
        }
        pendingUpdates = true;
        requestLayout();
    }

    /** Takes recycled holders from, and gives them back to, a pool shared with other lists. */
    public void setRecycledViewPool(unnamed.AdapterCache cache) {
        pool = cache.holders;
        sharedPool = true;
    }

    public LayoutManager getLayoutManager() {
        return w;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        q0();
        for (ViewHolderBase holder : attachedHolders()) {
            recycle(holder);
        }
        w = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    /** Item changes are never animated here, so the animator is not kept. */
    public void setItemAnimator(Object animator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** How many holders of one view type are kept beyond the pool's base 5 for reuse. */
    public void setItemViewCacheSize(int size) {
        cacheSize = size;
    }

    public int getScrollState() {
        return scrollState;
    }

    /** addItemDecoration. */
    public void i(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        z.add(decoration);
        requestLayout();
    }

    /** removeItemDecoration. */
    public void d0(ItemDecoration decoration) {
        z.remove(decoration);
        requestLayout();
    }

    public int getItemDecorationCount() {
        return z.size();
    }

    /** markItemDecorInsetsDirty: the insets are asked for again at the next layout. */
    public void S() {
        requestLayout();
    }

    /** addOnScrollListener. */
    public void j(RecyclerScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** hasPendingAdapterUpdates: the adapter changed since the last layout. */
    public boolean Q() {
        return pendingUpdates;
    }

    /** getChildAdapterPosition: the adapter position of an item view, or -1. */
    public static int K(View child) {
        ViewHolderBase holder = holderOf(child);
        return holder != null ? holder.position : -1;
    }

    /** getChildViewHolder. */
    public ViewHolderBase L(View child) {
        return holderOf(child);
    }

    /** findContainingItemView: the item view that holds the given view, or null. */
    public View D(View view) {
        for (View v = view; v != null; ) {
            if (v.getParent() == this) {
                return v;
            }
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return null;
    }

    /** findViewHolderForAdapterPosition. */
    public ViewHolderBase H(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    public ViewHolderBase findViewHolderForAdapterPosition(int position) {
        for (ViewHolderBase holder : attachedHolders()) {
            if (holder.position == position && !holder.stale) {
                return holder;
            }
        }
        return null;
    }

    /** scrollToPosition. */
    public void i0(int position) {
        scrollToPosition(position);
    }

    public void scrollToPosition(int position) {
        q0();
        if (w != null) {
            w.scrollToPosition(position);
            requestLayout();
        }
    }

    /** stopScroll. */
    public void q0() {
        stopScroll();
    }

    public void stopScroll() {
        if (scroller != null) {
            ValueAnimator running = scroller;
            scroller = null;
            running.cancel();
        }
        setScrollState(0);
    }

    /** smoothScrollBy. */
    public void m0(int dx, int dy) {
        smoothScrollBy(dx, dy);
    }

    public void smoothScrollBy(int dx, int dy) {
        animateScrollBy(dx, dy, null, 250, false);
    }

    /** Scrolls by (dx, dy) over the given time; the nested-scrolling flag has no parent to tell here. */
    public void animateScrollBy(int dx, int dy, Interpolator interpolator, int duration, boolean withNestedScrolling) {
        stopScroll();
        if (dx == 0 && dy == 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration < 0 ? 250 : duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        int[] done = new int[2];
        animator.addUpdateListener(a -> {
            float f = (Float) a.getAnimatedValue();
            int x = Math.round(dx * f);
            int y = Math.round(dy * f);
            scrollBy(x - done[0], y - done[1]);
            done[0] = x;
            done[1] = y;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scroller == animation) {
                    scroller = null;
                    setScrollState(0);
                }
            }
        });
        scroller = animator;
        setScrollState(2);
        animator.start();
    }

    /**
     * How far the items are scrolled up, in pixels: exact while the first item is laid out,
     * otherwise estimated from the first laid-out item's position and height.
     */
    @Override
    public int computeVerticalScrollOffset() {
        View first = null;
        int firstPosition = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = K(child);
            if (position >= 0 && position < firstPosition) {
                firstPosition = position;
                first = child;
            }
        }
        if (first == null) {
            return 0;
        }
        return firstPosition * first.getHeight() + getPaddingTop() - first.getTop();
    }

    /** Scrolls the items through the layout manager, which stops at either end. */
    @Override
    public void scrollBy(int x, int y) {
        if (w == null || adapter == null || inLayout || !laidOut) {
            return;
        }
        int[] move = w.scrollBy(this, x, y);
        if (move[0] == 0 && move[1] == 0) {
            return;
        }
        int correction = layoutItems(getWidth(), getHeight());
        int dx = move[0] != 0 ? move[0] - correction : 0;
        int dy = move[1] != 0 ? move[1] - correction : 0;
        if (dx != 0 || dy != 0) {
            noteShown();
            for (RecyclerScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this);
            }
            invalidate();
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        for (RecyclerScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    /**
     * Called by the adapter's observable: the holders bound at or after start (only those in the
     * range for a change, count > 0) are bound again at the next layout, with the payload if given.
     */
    public void onAdapterChanged(int start, int count, Object payload) {
        for (ViewHolderBase holder : attachedHolders()) {
            if (holder.position >= start && (count < 0 || holder.position < start + count)) {
                // A full rebind (stale with no payloads) wins over later payloads.
                if (payload != null && (!holder.stale || !holder.payloads.isEmpty())) {
                    holder.payloads.add(payload);
                } else {
                    holder.payloads.clear();
                }
                holder.stale = true;
            }
        }
        pendingUpdates = true;
        requestLayout();
    }

    /** Lets the layout manager ask a child to come fully on screen unless it handles the request. */
    @Override
    public void requestChildFocus(View child, View focused) {
        if (w != null && !w.q0(this, state, child, focused) && focused != null) {
            Rect rect = new Rect(0, 0, focused.getWidth(), focused.getHeight());
            offsetDescendantRectToMyCoords(focused, rect);
            offsetRectIntoDescendantCoords(child, rect);
            w.requestChildRectangleOnScreen(this, child, rect, !laidOut, false);
        }
        super.requestChildFocus(child, focused);
    }

    /** A D-pad move towards an item not attached yet scrolls it in, so focus stays in the list. */
    @Override
    public View focusSearch(View focused, int direction) {
        View found = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (found == null && w != null && adapter != null && D(focused) != null
                && w.scrollTowards(this, D(focused), direction)) {
            found = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        }
        return found != null ? found : super.focusSearch(focused, direction);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        boolean exact = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
        if (exact || w == null || adapter == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        // A wrapped side takes the size of the items: lay them out in the room given, then measure.
        int roomW = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : width;
        int roomH = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : height;
        layoutItems(roomW, roomH);
        int right = 0;
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            HeightLayoutParams lp = (HeightLayoutParams) child.getLayoutParams();
            right = Math.max(right, child.getRight() + lp.rightMargin + lp.decorInsets.right);
            bottom = Math.max(bottom, child.getBottom() + lp.bottomMargin + lp.decorInsets.bottom);
        }
        setMeasuredDimension(MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? width
                        : resolveSize(right + getPaddingRight(), widthSpec),
                MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY ? height
                        : resolveSize(bottom + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutItems(r - l, b - t);
        laidOut = true;
        if (noteShown()) {
            for (RecyclerScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this);
            }
        }
    }

    /** Lays the items out in the given size; returns how far the layout manager moved them back at an end. */
    private int layoutItems(int width, int height) {
        if (w == null || adapter == null) {
            for (ViewHolderBase holder : attachedHolders()) {
                recycle(holder);
            }
            return 0;
        }
        if (width <= 0 || height <= 0) {
            // No room, as in a parent's trial measure: the items keep their views and bindings, as
            // the real list keeps them in its view cache rather than binding them again.
            return 0;
        }
        inLayout = true;
        try {
            state.itemCount = adapter.getItemCount();
            scrap.clear();
            scrap.addAll(attachedHolders());
            int correction = w.layoutChildren(this, width, height);
            for (ViewHolderBase holder : new ArrayList<>(scrap)) {
                recycle(holder);
            }
            scrap.clear();
            pendingUpdates = false;
            return correction;
        } finally {
            inLayout = false;
        }
    }

    /** Remembers the range of positions shown; true when it changed. */
    private boolean noteShown() {
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (ViewHolderBase holder : attachedHolders()) {
            first = Math.min(first, holder.position);
            last = Math.max(last, holder.position);
        }
        boolean changed = first != firstShown || last != lastShown;
        firstShown = first;
        lastShown = last;
        return changed;
    }

    /** Whether a layout or a scroll is being worked out now. */
    public boolean isInLayoutOrScroll() {
        return inLayout;
    }

    /**
     * Gives the layout manager the attached view for an adapter position: the holder already shown
     * there, else a pooled or new one, bound when its item changed. Decoration insets are set on it.
     */
    public View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolderBase holder = null;
        for (ViewHolderBase candidate : scrap) {
            if (candidate.position == position && candidate.viewType == type) {
                holder = candidate;
                break;
            }
        }
        if (holder != null) {
            scrap.remove(holder);
            if (holder.stale) {
                bind(holder, position);
            }
        } else {
            ArrayList<ViewHolderBase> free = pool.get(type);
            holder = free != null && !free.isEmpty() ? free.remove(free.size() - 1) : null;
            if (holder == null) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
            }
            bind(holder, position);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            HeightLayoutParams lp = params == null ? (HeightLayoutParams) generateDefaultLayoutParams()
                    : params instanceof HeightLayoutParams ? (HeightLayoutParams) params
                    : (HeightLayoutParams) generateLayoutParams(params);
            lp.holder = holder;
            addViewInLayout(holder.itemView, -1, lp, true);
            adapter.onViewAttachedToWindow(holder);
        }
        View view = holder.itemView;
        HeightLayoutParams lp = (HeightLayoutParams) view.getLayoutParams();
        lp.decorInsets.setEmpty();
        Rect rect = new Rect();
        for (ItemDecoration decoration : z) {
            rect.setEmpty();
            decoration.getItemOffsets(rect, view, this, state);
            lp.decorInsets.left += rect.left;
            lp.decorInsets.top += rect.top;
            lp.decorInsets.right += rect.right;
            lp.decorInsets.bottom += rect.bottom;
        }
        return view;
    }

    /** Takes a view the layout manager no longer shows off the list and pools its holder. */
    public void recycleView(View view) {
        ViewHolderBase holder = holderOf(view);
        scrap.remove(holder);
        recycle(holder);
    }

    private void bind(ViewHolderBase holder, int position) {
        List<Object> payloads = holder.position == position && holder.stale
                ? new ArrayList<>(holder.payloads) : Collections.emptyList();
        holder.position = position;
        holder.stale = false;
        holder.payloads.clear();
        adapter.onBindViewHolder(holder, position, payloads);
    }

    private void recycle(ViewHolderBase holder) {
        removeViewInLayout(holder.itemView);
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
        holder.position = -1;
        holder.stale = false;
        holder.payloads.clear();
        ArrayList<ViewHolderBase> free = pool.get(holder.viewType);
        if (free == null) {
            free = new ArrayList<>();
            pool.put(holder.viewType, free);
        }
        if (free.size() < 5 + cacheSize) {
            free.add(holder);
        }
    }

    private ArrayList<ViewHolderBase> attachedHolders() {
        ArrayList<ViewHolderBase> holders = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolderBase holder = holderOf(getChildAt(i));
            if (holder != null) {
                holders.add(holder);
            }
        }
        return holders;
    }

    private static ViewHolderBase holderOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof HeightLayoutParams ? ((HeightLayoutParams) lp).holder : null;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new HeightLayoutParams(-2, -2);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new HeightLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new HeightLayoutParams((MarginLayoutParams) p) : new HeightLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof HeightLayoutParams;
    }

    /** The layout manager by the name the player's side panel uses. */
    public abstract static class LayoutManager extends RecyclerViewState {
    }

    /** A scroll towards an adapter position, started by the layout manager. */
    public static class SmoothScroller {
        public int targetPosition = -1;

        public void setTargetPosition(int position) {
            targetPosition = position;
        }

        /** Called when the scroll has reached its target. */
        public void onStop() {
        }
    }
}

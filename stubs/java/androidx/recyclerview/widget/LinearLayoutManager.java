// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (see RecyclerView.java for why):
// lays items out in rows along one axis, starting from an anchor row, and fills both ways until
// the list is covered; rows are one item each here and groups of spans in GridLayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.HeightLayoutParams;

/**
 * Each layout pass rebuilds the rows from the anchor row, or from a pending scroll target, and
 * fills forward to the end edge. If the list runs out before the end edge or starts past the start
 * edge, it shifts every row back into place and fills backward. It then recycles rows that lie
 * wholly outside the padded area, though it always keeps one, and saves the first remaining row as
 * the next anchor. Scrolling only moves that anchor; the views move at the next layout.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** 0 horizontal, 1 vertical. */
    public final int orientation;
    private int anchorPosition;
    /** Where the anchor row starts, from the padded start edge. */
    private int anchorOffset;
    private int pendingPosition = -1;
    private int pendingOffset;
    private boolean pendingAtEnd;
    private int startEdge;
    private int endEdge;
    private final ArrayList<Row> rows = new ArrayList<>();

    public LinearLayoutManager(Context context) {
        this(context, 1, false);
    }

    /** Items are laid out from the start edge; the only callers ask for no reversed layout. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored in this stub, unlike the library, which lays items out from the
        // end edge when it is true.
        this.orientation = orientation;
    }

    /** The first position of the row that holds the position. */
    int rowStart(int position) {
        return position;
    }

    /** The position after the row that starts at start. */
    int rowEnd(int start, int count) {
        return start + 1;
    }

    /** Where in its row's cross size the position sits: {offset, size}. */
    int[] slot(int position, int crossSize) {
        return new int[]{0, crossSize};
    }

    /** findFirstVisibleItemPosition. */
    public int a1() {
        for (Row row : rows) {
            if (row.lead + row.extent > startEdge && row.lead < endEdge) {
                return row.first;
            }
        }
        return -1;
    }

    /** findLastVisibleItemPosition. */
    public int b1() {
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row row = rows.get(i);
            if (row.lead < endEdge && row.lead + row.extent > startEdge) {
                return row.end - 1;
            }
        }
        return -1;
    }

    /** findViewByPosition. */
    public View s(int position) {
        unnamed.ViewHolderBase holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }

    /** scrollToPositionWithOffset. */
    public void q1(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        pendingAtEnd = false;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    /** Scrolls the least that shows the position: nothing if it is fully shown, else to the near edge. */
    @Override
    public void scrollToPosition(int position) {
        for (Row row : rows) {
            if (position >= row.first && position < row.end) {
                if (row.lead >= startEdge && row.lead + row.extent <= endEdge) {
                    return;
                }
                break;
            }
        }
        // Unlike the library, which requests a layout after setting the pending position, this
        // stub only records it, so the scroll takes effect at the next layout that something else
        // triggers.
        pendingPosition = position;
        pendingOffset = 0;
        pendingAtEnd = !rows.isEmpty() && position >= rows.get(0).first;
    }

    @Override
    public int[] scrollBy(RecyclerView parent, int dx, int dy) {
        int delta = orientation == 1 ? dy : dx;
        if (rows.isEmpty() || delta == 0) {
            return new int[2];
        }
        Row first = rows.get(0);
        anchorPosition = first.first;
        anchorOffset = first.lead - startEdge - delta;
        // The whole delta is reported as consumed, even past either end of the list, unlike the
        // library, which returns only the distance it could scroll. Here the next layout pass
        // shifts the rows back into place and returns that shift as its correction.
        return orientation == 1 ? new int[]{0, delta} : new int[]{delta, 0};
    }

    @Override
    public boolean scrollTowards(RecyclerView parent, View item, int direction) {
        int sign = orientation == 1 ? (direction == View.FOCUS_DOWN ? 1 : direction == View.FOCUS_UP ? -1 : 0)
                : (direction == View.FOCUS_RIGHT ? 1 : direction == View.FOCUS_LEFT ? -1 : 0);
        if (sign == 0 || rows.isEmpty()) {
            return false;
        }
        Rect insets = ((HeightLayoutParams) item.getLayoutParams()).decorInsets;
        int step = Math.max(1, orientation == 1 ? item.getHeight() + insets.top + insets.bottom
                : item.getWidth() + insets.left + insets.right);
        int before = orientation == 1 ? item.getTop() : item.getLeft();
        parent.scrollBy(orientation == 1 ? 0 : sign * step, orientation == 1 ? sign * step : 0);
        return item.getParent() != parent || (orientation == 1 ? item.getTop() : item.getLeft()) != before;
    }

    @Override
    public int layoutChildren(RecyclerView parent, int width, int height) {
        rows.clear();
        int count = parent.state.itemCount;
        boolean vertical = orientation == 1;
        startEdge = vertical ? parent.getPaddingTop() : parent.getPaddingLeft();
        endEdge = vertical ? height - parent.getPaddingBottom() : width - parent.getPaddingRight();
        int cross = vertical ? width - parent.getPaddingLeft() - parent.getPaddingRight()
                : height - parent.getPaddingTop() - parent.getPaddingBottom();
        if (count == 0 || endEdge <= startEdge) {
            return 0;
        }
        boolean atEnd = false;
        if (pendingPosition >= 0) {
            anchorPosition = pendingPosition;
            anchorOffset = pendingOffset;
            atEnd = pendingAtEnd;
            pendingPosition = -1;
        }
        int first = rowStart(Math.max(0, Math.min(anchorPosition, count - 1)));
        if (atEnd) {
            layoutRow(parent, first, endEdge, true, cross, count);
        } else {
            layoutRow(parent, first, startEdge + anchorOffset, false, cross, count);
        }
        int correction = 0;
        fillForward(parent, cross, count);
        Row last = rows.get(rows.size() - 1);
        if (last.end >= count && last.lead + last.extent < endEdge) {
            correction += shift(endEdge - last.lead - last.extent);
        }
        while (rows.get(0).lead > startEdge && rows.get(0).first > 0) {
            layoutRow(parent, rowStart(rows.get(0).first - 1), rows.get(0).lead, true, cross, count);
        }
        if (rows.get(0).first == 0 && rows.get(0).lead > startEdge) {
            correction += shift(startEdge - rows.get(0).lead);
            fillForward(parent, cross, count);
        }
        for (int i = rows.size() - 1; i >= 0; i--) {
            Row row = rows.get(i);
            if ((row.lead + row.extent <= startEdge || row.lead >= endEdge) && rows.size() > 1) {
                for (View view : row.views) {
                    parent.recycleView(view);
                }
                rows.remove(i);
            }
        }
        anchorPosition = rows.get(0).first;
        anchorOffset = rows.get(0).lead - startEdge;
        return correction;
    }

    private void fillForward(RecyclerView parent, int cross, int count) {
        Row last = rows.get(rows.size() - 1);
        while (last.end < count && last.lead + last.extent < endEdge) {
            last = layoutRow(parent, last.end, last.lead + last.extent, false, cross, count);
        }
    }

    /** Moves every row placed so far along the axis; returns the distance. */
    private int shift(int by) {
        for (Row row : rows) {
            row.lead += by;
            for (View view : row.views) {
                if (orientation == 1) {
                    view.offsetTopAndBottom(by);
                } else {
                    view.offsetLeftAndRight(by);
                }
            }
        }
        return by;
    }

    /** Measures and places the row starting at first, with its leading edge at edge (its trailing edge when backward). */
    private Row layoutRow(RecyclerView parent, int first, int edge, boolean backward, int cross, int count) {
        boolean vertical = orientation == 1;
        Row row = new Row();
        row.first = first;
        row.end = rowEnd(first, count);
        int[][] slots = new int[row.end - first][];
        for (int p = first; p < row.end; p++) {
            View view = parent.obtainView(p);
            HeightLayoutParams lp = (HeightLayoutParams) view.getLayoutParams();
            Rect in = lp.decorInsets;
            int[] slot = slot(p, cross);
            slots[p - first] = slot;
            int usedCross = vertical ? in.left + in.right + lp.leftMargin + lp.rightMargin
                    : in.top + in.bottom + lp.topMargin + lp.bottomMargin;
            int crossSpec = childSpec(slot[1] - usedCross, vertical ? lp.width : lp.height);
            int mainSize = vertical ? lp.height : lp.width;
            int mainSpec = mainSize >= 0 ? View.MeasureSpec.makeMeasureSpec(mainSize, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            if (vertical) {
                view.measure(crossSpec, mainSpec);
                row.extent = Math.max(row.extent, view.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin);
            } else {
                view.measure(mainSpec, crossSpec);
                row.extent = Math.max(row.extent, view.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin);
            }
            row.views.add(view);
        }
        row.lead = backward ? edge - row.extent : edge;
        for (int i = 0; i < row.views.size(); i++) {
            View view = row.views.get(i);
            HeightLayoutParams lp = (HeightLayoutParams) view.getLayoutParams();
            Rect in = lp.decorInsets;
            if (vertical) {
                int left = parent.getPaddingLeft() + slots[i][0] + in.left + lp.leftMargin;
                int top = row.lead + in.top + lp.topMargin;
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            } else {
                int left = row.lead + in.left + lp.leftMargin;
                int top = parent.getPaddingTop() + slots[i][0] + in.top + lp.topMargin;
                view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            }
        }
        if (backward) {
            rows.add(0, row);
        } else {
            rows.add(row);
        }
        return row;
    }

    private static int childSpec(int room, int size) {
        room = Math.max(0, room);
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(room,
                size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }

    /** One row as laid out: its positions [first, end), leading edge and extent along the axis. */
    private static final class Row {
        int first;
        int end;
        int lead;
        int extent;
        final ArrayList<View> views = new ArrayList<>();
    }
}

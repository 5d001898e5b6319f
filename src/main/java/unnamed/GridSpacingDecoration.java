package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the search results list. A card of a tab's grid shares the metrics' spacing with its
 * neighbours so every gap, the outer ones included, is one spacing wide (column from the adapter's
 * SearchGridCellInfo), with a row gap below. Full-width rows (headings, card rows, empty text) get
 * one spacing at each side.
 */
public final class GridSpacingDecoration extends ItemDecoration {
    public final SearchResultsAdapter adapter;
    public final CastSource metrics;

    public GridSpacingDecoration(SearchResultsAdapter adapter, CastSource metrics) {
        this.adapter = adapter;
        this.metrics = metrics;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerState state) {
        rect.setEmpty();
        int position = RecyclerView.K(view);
        if (position == -1) {
            return;
        }
        int spacing = this.metrics.spacing;
        SearchGridCellInfo cell = this.adapter.getSearchItem(position);
        if (cell == null) {
            rect.left = spacing;
            rect.right = spacing;
            return;
        }
        int column = cell.itemIndex % cell.columns;
        rect.left = spacing - column * spacing / cell.columns;
        rect.right = (column + 1) * spacing / cell.columns;
        rect.bottom = this.metrics.rowSpacing;
    }
}

package unnamed;

/**
 * Gives a search grid card the number of cells in the results list, which is the grid's size in a
 * tab's grid (every cell is a card there). kind (0-3) is the card's view type: movie or cast card,
 * expanded or collapsed; all four give the same count.
 */
public final class ItemEventRouter implements Task {
    public final SearchResultsAdapter adapter;
    public final int kind;

    public ItemEventRouter(SearchResultsAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Integer.valueOf(this.adapter.items.size());
    }
}

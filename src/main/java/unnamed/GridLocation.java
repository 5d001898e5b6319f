package unnamed;

/** Where an item sits in a grid (Grid): its row. */
public final class GridLocation {
    public final int row;

    public GridLocation(int row) {
        this.row = row;
    }
}

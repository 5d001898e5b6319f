package unnamed;

/** Where an item sits in a grid (mp0): its row. */
public final class yr {
    public final int row;

    public yr(int row) {
        this.row = row;
    }
}

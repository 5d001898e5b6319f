package unnamed;

/**
 * D-pad moves in a grid of size items laid out columns wide: value is the index focus moves to, or
 * null when the key leaves the grid (or is not a direction). Left and right stay in the row; down
 * from a row above a shorter last row lands on the last item.
 */
public final class GridNavigation {
    public final Integer value;

    public GridNavigation(Integer value) {
        this.value = value;
    }

    public static GridNavigation computeGridTarget(int index, int size, int columns, int keyCode) {
        Integer target = null;
        if (index >= 0 && index < size && columns > 0) {
            switch (keyCode) {
                case 19:
                    target = index - columns >= 0 ? index - columns : null;
                    break;
                case 20:
                    if (index + columns < size) {
                        target = index + columns;
                    } else if (index / columns < (size - 1) / columns) {
                        target = size - 1;
                    }
                    break;
                case 21:
                    target = index % columns > 0 ? index - 1 : null;
                    break;
                case 22:
                    target = (index + 1) % columns != 0 && index + 1 < size ? index + 1 : null;
                    break;
                default:
                    break;
            }
        }
        return new GridNavigation(target);
    }
}

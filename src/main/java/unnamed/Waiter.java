package unnamed;

/**
 * Something waiting in a channel cell: told which cell it occupies, so that its cancellation can
 * clear that cell.
 */
public interface Waiter {
    void onCancellation(Segment segment, int index);
}

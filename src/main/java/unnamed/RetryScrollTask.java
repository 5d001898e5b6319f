package unnamed;

/**
 * Tries again to centre an item of a CenteredRecyclerView on a later frame (before the list was
 * laid out, mode 0, or before the item was bound, mode 1), counting the attempt.
 */
public final class RetryScrollTask implements Runnable {
    public final CenteredRecyclerView recyclerView;
    public final int position;
    public final int attempt;
    public final int mode;

    public RetryScrollTask(CenteredRecyclerView recyclerView, int position, int attempt, int mode) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.attempt = attempt;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.recyclerView.scrollToPositionWithRetry(this.position, this.attempt + 1);
    }
}

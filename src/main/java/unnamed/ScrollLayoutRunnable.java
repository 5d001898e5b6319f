package unnamed;

/**
 * Applies a control layout change after the layout pass that found it: kind 1 shows or hides the
 * secondary row for the compact layout, kind 2 re-measures the bar after a width change.
 */
public final class ScrollLayoutRunnable implements Runnable {
    public final ControlsLayoutManager manager;
    public final int kind;

    public ScrollLayoutRunnable(ControlsLayoutManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        ControlsLayoutManager manager = this.manager;
        if (this.kind == 1) {
            if (manager.secondaryView != null) {
                manager.secondaryView.setVisibility(manager.compactMode ? 8 : 0);
            }
            return;
        }
        if (manager.primaryView != null) {
            manager.primaryView.requestLayout();
        }
    }
}

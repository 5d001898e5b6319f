package unnamed;

/**
 * Moves a side sheet to targetState once the current frame is done (TaskRunnable kind 17); while
 * the user drags, the sheet settles toward the state instead.
 */
public final class SheetTask {
    public final Object behavior;
    public int targetState;
    public boolean scheduled;

    public SheetTask(Object behavior) {
        this.behavior = behavior;
    }

    public void settle(int state) {
        this.targetState = state;
        ((com.google.android.material.sidesheet.SideSheetBehavior) this.behavior).j(state);
    }
}

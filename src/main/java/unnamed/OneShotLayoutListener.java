package unnamed;

import android.view.View;

/**
 * Layout-change listener that removes itself on its first callback and then runs its task, so the
 * task runs at most once per registration. index 0 casts the task to LayoutAction, and any other
 * value casts it to HomeFocusRestoreTask.
 */
public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    public final int index;
    public final Task callback;

    public OneShotLayoutListener(Task task, int i) {
        this.index = i;
        this.callback = task;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.index) {
            case 0:
                view.removeOnLayoutChangeListener(this);
                ((LayoutAction) this.callback).invoke();
                break;
            default:
                view.removeOnLayoutChangeListener(this);
                ((HomeFocusRestoreTask) this.callback).invoke();
                break;
        }
    }
}

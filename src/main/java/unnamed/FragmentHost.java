package unnamed;

/**
 * An activity that can host fragments and reports when it is fully drawn: drawState.ready is set
 * under drawState.lock once reportFullyDrawn is called.
 */
public abstract class FragmentHost extends BaseActivity {
    public final DrawState drawState = new DrawState();

    @Override
    public void reportFullyDrawn() {
        synchronized (drawState.lock) {
            drawState.ready = true;
        }
        super.reportFullyDrawn();
    }

    /** Whether the activity reported itself fully drawn. */
    public static final class DrawState {
        public final Object lock = new Object();
        public boolean ready;
    }
}

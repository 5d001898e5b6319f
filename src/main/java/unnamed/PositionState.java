package unnamed;

import android.util.SparseArray;

/**
 * What the analytics side keeps between listener rounds: the latest event time (EventSource) per
 * event kind, in config.
 */
public final class PositionState {
    public final SparseArray config = new SparseArray();
}

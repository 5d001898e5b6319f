package unnamed;

import java.util.HashSet;

/**
 * Tracks the owners of a shared service (under lock). pending is the output kept back until the
 * last owner is gone.
 */
public final class FusionTracker {
    public final Object lock = new Object();
    public HashSet owners = new HashSet();
    public OutputItem pending;
    public final BatchOwnerEntry service;

    public FusionTracker(BatchOwnerEntry service) {
        this.service = service;
    }
}

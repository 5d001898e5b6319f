package unnamed;

/** Points the tasks of a deferred close at their call. */
public final class DeferredCallHandle {
    public final DeferredCall target;

    public DeferredCallHandle(DeferredCall target) {
        this.target = target;
    }
}

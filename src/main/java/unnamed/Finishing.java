package unnamed;

/**
 * State of a job that is being cancelled: rootCause is the cancellation cause and list the
 * handlers still waiting for the job to end. Once sealed, the job is completing and no cancel
 * handler may be added any more. rootCause and sealed are read under the state's lock.
 */
public final class Finishing implements Node {
    public final NodeList list;
    private final Throwable rootCause;
    private boolean sealed;

    public Finishing(NodeList list, Throwable rootCause) {
        this.list = list;
        this.rootCause = rootCause;
    }

    @Override
    public NodeList getList() {
        return list;
    }

    public synchronized Throwable rootCause() {
        return rootCause;
    }

    public synchronized boolean isSealed() {
        return sealed;
    }

    public synchronized void seal() {
        sealed = true;
    }
}

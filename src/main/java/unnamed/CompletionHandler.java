package unnamed;

/**
 * A handler that a job runs with its cause (null after a normal completion) when it ends. parent is
 * the job it is installed on, set by CoreHelpers.invokeOnCompletion. While it is the job's only
 * handler it is the job's state itself, so it has no list. Disposing it takes it off the job.
 */
public abstract class CompletionHandler implements Node, Disposable {
    public Job2 parent;

    public abstract Object invoke(Object cause);

    @Override
    public NodeList getList() {
        return null;
    }

    @Override
    public void dispose() {
        parent.removeHandler(this);
    }
}

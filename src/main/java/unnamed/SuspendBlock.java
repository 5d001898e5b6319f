package unnamed;

/**
 * Base of a suspend block that can be started again: create makes a fresh copy bound to a new
 * completion (value is the block's receiver, such as its scope), and the copy runs in invokeSuspend.
 */
public abstract class SuspendBlock extends ContinuationBase {
    public SuspendBlock(Continuation completion) {
        super(completion);
    }

    public abstract Continuation create(Object value, Continuation completion);

    @Override
    public ElementContext getContext() {
        return this.completion.getContext();
    }
}

package unnamed;

/**
 * Finds a connection for a call by racing connects over the routes of a CallChain.
 */
public interface CallExecutor {
    PendingWrite findConnection();

    CallChain getClient();
}

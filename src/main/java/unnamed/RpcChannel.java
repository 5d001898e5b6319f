package unnamed;

/** A channel whose connection the caller owns and shuts down when done. */
public abstract class RpcChannel extends Channel {
    /** Stops taking calls and closes the connection once the running calls are over. */
    public abstract RpcChannel shutdown();

    /** Waits until the connection is closed. */
    public abstract void awaitTermination() throws InterruptedException;
}

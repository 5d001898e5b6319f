package unnamed;

import java.net.SocketTimeoutException;

public final class StreamTimeout extends WatchdogTimeout {
    public final MultiplexedStream stream;

    public StreamTimeout(MultiplexedStream stream) {
        super();
        this.stream = stream;
    }

    @Override
    public final void timedOut() {
        // The stream is cancelled first. A ping is scheduled afterward only if none is awaiting
        // acknowledgement.
        this.stream.closeWithError(ResetCode.CANCEL);
        StreamListener listener = this.stream.connection;
        synchronized(listener) {
            // writeCount below ackCount means a ping is still outstanding.
            if(listener.writeCount < listener.ackCount) {
                return;
            }
            ++listener.ackCount;
            // Next ping is due one second (1,000,000,000 ns) from now.
            listener.nextPingAt = System.nanoTime() + 1000000000L;
        }

        TaskScheduler.schedule(listener.executor, ObjectUtil.appendTo(new StringBuilder(), listener.connectionName, " ping"), 0L, new ValueHolder(4, listener), 6);
    }

    public final void throwIfTimedOut() throws SocketTimeoutException {
        if(this.exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}

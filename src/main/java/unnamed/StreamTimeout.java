/*
 * Timeout hook for an HTTP/2 stream: on expiry it cancels the stream and, unless the connection's
 * counters say otherwise, schedules a ping on the connection's task runner.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class StreamTimeout extends AsyncTimeout {
    public final Http2Stream stream;

    public StreamTimeout(Http2Stream stream) {
        super();
        this.stream = stream;
    }

    @Override
    public final void timedOut() {
        // The stream is cancelled before the connection lock is taken.
        this.stream.closeLater(ErrorCode.CANCEL);
        Http2Connection listener = this.stream.connection;
        synchronized(listener) {
            // While writeCount is below ackCount no further ping is queued.
            if(listener.writeCount < listener.ackCount) {
                return;
            }
            ++listener.ackCount;
            // ackCount is raised and the next ping is set one second ahead (1000000000 ns).
            listener.nextPingAt = System.nanoTime() + 1000000000L;
        }

        // The task is named from the connection name plus " ping" and is scheduled with zero
        // delay.
        TaskScheduler.schedule(listener.taskRunner, ObjectUtil.appendTo(new StringBuilder(), listener.connectionName, " ping"), 0L, new StartupTask(4, listener), 6);
    }

    public final void throwIfTimedOut() throws SocketTimeoutException {
        // Turns a true result from exit into a SocketTimeoutException.
        if(this.exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}

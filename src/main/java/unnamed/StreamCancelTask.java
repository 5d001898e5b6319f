/*
 * Task run on an HTTP/2 connection for one stream id, where kind chooses the action. Kind 0, and
 * any kind other than 0 or 1, sends RST_STREAM with CANCEL and then drops the id from
 * pushedStreams, while kind 1 only drops the id. The four-argument list-taking constructor always
 * sets kind 2, so it yields the cancel-and-drop path. Each action returns Unit2.INSTANCE.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class StreamCancelTask implements Task {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;

    public StreamCancelTask(Http2Connection connection, int streamId, List requestHeaders, boolean outFinished) {
        this.kind = 2;
        this.connection = connection;
        this.streamId = streamId;
    }

    private final Object cancelStream() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        // The getClass call only requires the connection to have a push observer.
        connection.pushObserver.getClass();
        try {
            // keeps the IOException handler valid for the compiler
            if (false) {
                throw (IOException) null;
            }
            // The removal follows the write inside the try, so an IOException from rstStream is
            // swallowed and leaves the id in pushedStreams.
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            // The removal holds the connection's monitor, as in the other branches.
            synchronized (connection) {
                connection.pushedStreams.remove(streamId);
            }
        } catch (IOException e) {
        }
        return Unit2.INSTANCE;
    }

    private final Object forgetStream() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        connection.pushObserver.getClass();
        synchronized (connection) {
            connection.pushedStreams.remove(streamId);
        }
        return Unit2.INSTANCE;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return cancelStream();
            case 1:
                return forgetStream();
            default:
                Http2Connection connection3 = this.connection;
                int streamId3 = this.streamId;
                connection3.pushObserver.getClass();
                try {
                    // keeps the IOException handler valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    connection3.writer.rstStream(streamId3, ErrorCode.CANCEL);
                    synchronized (connection3) {
                        connection3.pushedStreams.remove(streamId3);
                    }
                } catch (IOException e2) {
                }
                return Unit2.INSTANCE;
        }
    }

    public StreamCancelTask(Http2Connection connection, int streamId, Object obj, int kind) {
        this.kind = kind;
        this.connection = connection;
        this.streamId = streamId;
    }
}

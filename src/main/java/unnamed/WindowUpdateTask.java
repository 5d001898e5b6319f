package unnamed;

import java.io.IOException;

/**
 * Answers a peer's PING: passes its two payload ints (kept in streamId and increment) back to
 * the connection's writer as a ping ack. An IOException is reported to the connection with
 * PROTOCOL_ERROR for both codes.
 */
public final class WindowUpdateTask implements Task {
    public final Http2Connection connection;
    public final int increment;
    public final int streamId;

    public WindowUpdateTask(Http2Connection connection, int i, int i2) {
        this.connection = connection;
        this.streamId = i;
        this.increment = i2;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        int i = this.streamId;
        int i2 = this.increment;
        try {
            connection.writer.ping(i, i2, true);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.close(errorCode, errorCode, e);
        }
        return Unit2.INSTANCE;
    }
}

/*
 * A queued task that sends an RST_STREAM for one stream with the given error code through the
 * connection's writer. If the write throws IOException, the whole connection is closed, with
 * PROTOCOL_ERROR as both codes and that exception passed along. In every case invoke returns
 * Unit2.INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class RstStreamTask implements Task {
    public final Http2Connection connection;
    public final int streamId;
    public final ErrorCode errorCode;

    public RstStreamTask(Http2Connection connection, int streamId, ErrorCode errorCode) {
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        ErrorCode errorCode = this.errorCode;

        try {
            // Lets the IOException handler compile; the writer may throw it undeclared
            if (false) {
                throw (IOException) null;
            }
            connection.writer.rstStream(streamId, errorCode);
        } catch (IOException e) {
            ErrorCode protocolError = ErrorCode.PROTOCOL_ERROR;
            connection.close(protocolError, protocolError, e);
        }
        return Unit2.INSTANCE;
    }
}

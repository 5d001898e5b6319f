package unnamed;

import java.io.IOException;

/**
 * Passes streamId and increment to the connection's writer. An IOException is reported to the
 * connection with PROTOCOL_ERROR for both codes.
 */
public final class WindowUpdateTask implements il0 {
    public final su0 connection;
    public final int increment;
    public final int streamId;

    public WindowUpdateTask(su0 connection, int i, int i2) {
        this.connection = connection;
        this.streamId = i;
        this.increment = i2;
    }

    @Override
    public final Object invoke() {
        su0 connection = this.connection;
        int i = this.streamId;
        int i2 = this.increment;
        try {
            connection.F.t(i, i2, true);
        } catch (IOException e) {
            qd0 errorCode = qd0.PROTOCOL_ERROR;
            connection.c(errorCode, errorCode, e);
        }
        return p13.a;
    }
}

/*
 * Timeout hook for a socket. When the timeout fires it closes the socket, which ends any read or
 * write blocked on it. Close failures are logged rather than thrown, except an AssertionError that
 * isExpectedCloseError does not accept. newTimeoutException builds the exception reported for the
 * timeout.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketAsyncTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketAsyncTimeout(Socket socket) {
        socket.getClass();
        this.socket = socket;
    }

    @Override
    public final void timedOut() {
        Socket socket2 = this.socket;
        try {
            socket2.close();
            return;
        } catch (Exception e) {
            LogHelper.logger.log(Level.WARNING, "Failed to close timed out socket " + socket2, e);
        } catch (AssertionError e3) {
            // Only an AssertionError accepted by isExpectedCloseError is logged. Any other
            // AssertionError propagates.
            if (!LogHelper.isExpectedCloseError(e3)) {
                throw e3;
            }
            LogHelper.logger.log(Level.WARNING, "Failed to close timed out socket " + socket2, e3);
        }
    }

    public final IOException newTimeoutException(IOException cause) {
        SocketTimeoutException timeoutException;
        timeoutException = new SocketTimeoutException("timeout");
        // The cause is attached when given, so the underlying I/O error stays visible behind the
        // generic "timeout" message.
        if (cause != null) {
            timeoutException.initCause(cause);
        }
        return timeoutException;
    }
}

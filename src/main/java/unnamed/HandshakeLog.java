package unnamed;

import java.util.logging.Logger;

/**
 * The logger of TLS session details; PlatformCompatAdapter's SSL-session constructor logs a
 * missing peer certificate to it.
 */
public final class HandshakeLog {
    public static final Logger LOGGER = Logger.getLogger(HandshakeLog.class.getName());

    private HandshakeLog() {
    }
}

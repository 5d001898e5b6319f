package unnamed;

import java.util.logging.Logger;

/** The logger of the call context classes. */
public final class ContextLogs {
    public static final Logger logger = Logger.getLogger("io.grpc.Context");
}

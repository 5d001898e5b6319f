package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Where the HTTP client reports problems it cannot hand to a caller; level 5 is a warning. */
public final class Platform {
    public static final Platform INSTANCE = new Platform();
    private static final Logger logger = Logger.getLogger(Platform.class.getName());

    public void log(int level, Throwable thrown, String message) {
        logger.log(level == 5 ? Level.WARNING : Level.INFO, message, thrown);
    }
}

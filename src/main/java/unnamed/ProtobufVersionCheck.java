/*
 * Reads an environment variable named for disabling a protobuf version check.
 */
package unnamed;

import java.util.Locale;
import java.util.logging.Logger;

public abstract class ProtobufVersionCheck {
    static {
        Locale locale = Locale.US;
        Logger.getLogger(ProtobufVersionCheck.class.getName());
    }

    public static void checkVersionCheckDisabled(String name) {
        String env = System.getenv("TEMPORARILY_DISABLE_PROTOBUF_VERSION_CHECK");
        if (env != null) {
            // The comparison with "true" runs only when the variable is set.
            env.equals("true");
        }
    }
}

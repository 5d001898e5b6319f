/*
 * Picks the logging backend once, at class load: AndroidLogPlatform when android.os.Build can be
 * loaded, otherwise this class. This class prints both info and error lines to standard output and
 * has an empty MDC map.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public class LogPlatform {

    public static final LogPlatform INSTANCE;

    static {
        LogPlatform platform;
        try {
            Class.forName("android.os.Build");
            platform = new AndroidLogPlatform();
        } catch (ClassNotFoundException e) {
            platform = new LogPlatform();
        }

        INSTANCE = platform;
    }

    public Map getMdcContext() {
        return Collections.EMPTY_MAP;
    }

    public void printInfo(String message) {
        System.out.println(message);
    }

    public String getLineSeparator() {
        return System.lineSeparator();
    }

    public void printError(String message) {
        System.out.println(message);
    }
}

package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns one log record into the line FileLogWriter writes: "yyyy-MM-dd HH:mm:ss.SSS
 * placeholder/tag: message", where formatLog replaces the placeholder in the part before the tag
 * with what the subclass stands for (LogLevelFormatter: the level name).
 */
public abstract class LogFormatter {
    public final String placeholder;

    public LogFormatter(String placeholder) {
        this.placeholder = placeholder;
    }

    public abstract String formatLog(String log, int logLevel, String tag, String message, long timestamp);

    public CharSequence format(long timeMillis, String tag, String msg, int level) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timeMillis));
        return formatLog(time + " " + placeholder, level, tag, msg, timeMillis) + "/" + tag + ": " + msg;
    }

    /** The one-letter level name, e.g. "I"; levels outside 2..6 count from the nearest end ("V-2", "E+3"). */
    public static String nameForLogLevel(int level) {
        switch (level) {
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            default:
                return level < 2 ? "V-" + (2 - level) : "E+" + (level - 6);
        }
    }
}

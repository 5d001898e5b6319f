package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A tagged logger, got from MediaUtils.createWithUrl(tag). A message with arguments is formatted
 * with String.format; a Throwable is appended as its stack trace. It logs with config, the
 * LogSettings in MediaUtils.tracker when it was made: without one (before MyApplication stored
 * them) every record goes to logcat; with one, records below the settings' level are dropped, the
 * rest go to logcat when consoleEnabled is set and to every LogWriter in MediaUtils.sink (the
 * app's log files). With enabled set, up to limit frames of the calling stack are appended to
 * each message.
 */
public final class LogEntry {
    public final String tag;
    public final LogSettings config;
    public boolean enabled;
    public int limit;
    /** Kept as set: FileLogWriter flushes every record anyway. */
    public boolean flush;

    public LogEntry(String tag) {
        this.tag = tag;
        this.config = MediaUtils.tracker;
    }

    public void debug(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    public void debug(String msg, Throwable error) {
        print(Log.DEBUG, msg + "\n" + stackTrace(error));
    }

    public void info(String format, Object... args) {
        log(Log.INFO, format, args);
    }

    public void warn(String format, Object... args) {
        log(Log.WARN, format, args);
    }

    public void warn(String msg, Throwable error) {
        print(Log.WARN, msg + "\n" + stackTrace(error));
    }

    public void error(String format, Object... args) {
        log(Log.ERROR, format, args);
    }

    public void error(String msg, Throwable error) {
        print(Log.ERROR, msg + "\n" + stackTrace(error));
    }

    /** Logs at an android.util.Log level (2 verbose to 6 error). */
    public void log(int level, String format, Object... args) {
        print(level, args.length == 0 ? format : String.format(format, args));
    }

    public void print(int level, String msg) {
        LogSettings settings = config;
        if (settings != null && level < settings.level) {
            return;
        }
        String recordTag = tag != null ? tag : settings != null ? settings.tag : "X-LOG";
        if (enabled) {
            StringBuilder builder = new StringBuilder(msg);
            int count = 0;
            // This class's own frames are skipped, so the trace starts at the caller.
            for (StackTraceElement frame : new Throwable().getStackTrace()) {
                if (count < limit && !frame.getClassName().equals(LogEntry.class.getName())) {
                    builder.append("\n\tat ").append(frame);
                    count++;
                }
            }
            msg = builder.toString();
        }
        if (settings == null || settings.consoleEnabled) {
            Log.println(level, recordTag, msg);
        }
        InsetsHider sink = MediaUtils.sink;
        if (sink != null) {
            for (LogWriter printer : sink.printers) {
                printer.log(level, recordTag, msg);
            }
        }
    }

    public static String stackTrace(Throwable error) {
        StringWriter out = new StringWriter();
        error.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}

package unnamed;

/**
 * The line format MyApplication gives its log file: "yyyy-MM-dd HH:mm:ss.SSS L/tag: message", with
 * the level as one letter (see LogFormatter.nameForLogLevel).
 */
public final class FileNameGenerator extends LogFormatter {

    public FileNameGenerator() {
        super("{l}");
    }

    @Override
    public String formatLog(String log, int logLevel, String tag, String message, long timestamp) {
        return log.replace(placeholder, nameForLogLevel(logLevel));
    }
}

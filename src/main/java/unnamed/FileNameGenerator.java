package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Names log files by day, "yyyy-MM-dd" in the current default time zone, so each day is written
 * to its own file. Each thread gets its own formatter, as SimpleDateFormat is not thread-safe.
 */
public final class FileNameGenerator implements Sink {
    public final ThreadLocal<SimpleDateFormat> dateFormats =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.US));

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String fileNameFor(long timeMillis) {
        SimpleDateFormat format = dateFormats.get();
        format.setTimeZone(TimeZone.getDefault());
        return format.format(new Date(timeMillis));
    }
}

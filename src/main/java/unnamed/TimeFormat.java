package unnamed;

import java.util.Locale;

/** Player clock text: "m:ss" under an hour, "h:mm:ss" from an hour on; negative times show as 0:00. */
public final class TimeFormat {
    private TimeFormat() {
    }

    public static String format(int ms) {
        return format((long) ms);
    }

    public static String format(long ms) {
        long totalSeconds = ms < 0L ? 0L : ms / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        if (hours > 0L) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }
}

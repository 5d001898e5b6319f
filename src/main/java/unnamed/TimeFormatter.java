package unnamed;

/** Formats a wall-clock time (ms since the epoch) as text. */
public interface TimeFormatter {
    String formatTime(long date);
}

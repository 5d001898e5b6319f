package unnamed;

/**
 * Maps a time value onto another time base (PlatformCompatAdapter passes it through unchanged).
 */
public interface TimeMapper {
    long passThrough(long time);
}

package unnamed;

/**
 * What PlaybackLogger.startSession takes to open a session: two numbers the session's log lines
 * print as playlistIndex (width) and playlistCount (height), the item's place in its playlist.
 */
public final class DisplayInfo {
    public final int width;
    public final int height;

    public DisplayInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

package unnamed;

/** Build-time switches of the activity code: MODE 0 is the release behaviour. */
public final class BuildConstants {
    public static final int MODE = 0;
}

package unnamed;

/** Short labels for library cards. */
public final class NativeMovieLabels {
    private NativeMovieLabels() {
    }

    /** "S2" for season 2; "" for a season without a number (specials). */
    public static String labelOf(NativeMovieSeasonSummary season) {
        return season.seasonNumber > 0 ? "S" + season.seasonNumber : "";
    }
}

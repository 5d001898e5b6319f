/*
 * An immutable value for one season: a numeric id, a string tmdbId, the season number, two episode
 * counts, an air date string and a production year. equals and hashCode both cover all seven
 * fields in the same order, so summaries that compare equal also hash alike.
 */
package unnamed;

public final class NativeMovieSeasonSummary {
    public final long id;
    public final String tmdbId;
    public final int seasonNumber;
    public final int seasonEpisodeCount;
    public final int localEpisodeCount;
    public final String airDate;
    public final int productionYear;

    public NativeMovieSeasonSummary(final long id, final String tmdbId, final int seasonNumber, final int seasonEpisodeCount, final int localEpisodeCount, final String airDate, final int productionYear) {
        this.id = id;
        this.tmdbId = tmdbId;
        this.seasonNumber = seasonNumber;
        this.seasonEpisodeCount = seasonEpisodeCount;
        this.localEpisodeCount = localEpisodeCount;
        this.airDate = airDate;
        this.productionYear = productionYear;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof NativeMovieSeasonSummary) {
                final NativeMovieSeasonSummary nativeMovieSeasonSummary = (NativeMovieSeasonSummary)o;
                // The two strings are compared with equals on this side. A null tmdbId or airDate
                // here throws NullPointerException, while a null on the other side only makes the
                // result false.
                if (this.id == nativeMovieSeasonSummary.id) {
                    if (this.tmdbId.equals(nativeMovieSeasonSummary.tmdbId)) {
                        if (this.seasonNumber == nativeMovieSeasonSummary.seasonNumber) {
                            if (this.seasonEpisodeCount == nativeMovieSeasonSummary.seasonEpisodeCount) {
                                if (this.localEpisodeCount == nativeMovieSeasonSummary.localEpisodeCount) {
                                    if (this.airDate.equals(nativeMovieSeasonSummary.airDate) && this.productionYear == nativeMovieSeasonSummary.productionYear) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The long id is folded to an int by XORing its high and low 32 bits, the same fold
        // Long.hashCode uses, so id 5 starts the chain at 5 × 31 = 155.
        final long id = this.id;
        // Each field is folded in with the usual h × 31 + field step. ObjectUtil.hashString mixes
        // in the two strings.
        final int partial = (((ObjectUtil.hashString(this.tmdbId, (int) (id ^ id >>> 32) * 31, 31) + this.seasonNumber) * 31 + this.seasonEpisodeCount) * 31 + this.localEpisodeCount) * 31;
        // productionYear is added last, without a further multiply by 31.
        return ObjectUtil.hashString(this.airDate, partial, 31) + this.productionYear;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("NativeMovieSeasonSummary(id=");
        sb.append(this.id);
        sb.append(", tmdbId=");
        sb.append(this.tmdbId);
        sb.append(", seasonNumber=");
        sb.append(this.seasonNumber);
        sb.append(", seasonEpisodeCount=");
        sb.append(this.seasonEpisodeCount);
        sb.append(", localEpisodeCount=");
        sb.append(this.localEpisodeCount);
        sb.append(", airDate=");
        sb.append(this.airDate);
        sb.append(", productionYear=");
        sb.append(this.productionYear);
        sb.append(")");
        return sb.toString();
    }
}

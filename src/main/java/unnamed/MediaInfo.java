package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * One library item as the movie API's MediaItem JSON describes it (MediaItemParser.parseItem builds
 * it): ids, type, titles, file path, numbering, art URLs, cast, audio and subtitle tracks, the
 * quality badge and the user's watch state. Compared by value.
 */
public final class MediaInfo {
    public final long id;
    public final String type;
    public final long parentId;
    public final String title, originalTitle, seriesTitle, overview;
    public final List genres;
    public final String path;
    public final long fileSize;
    public final int productionYear;
    public final double voteAverage;
    public final int durationSeconds;
    public final String tmdbId, parentTmdbId, topTmdbId, releaseDate, airDate;
    public final int seasonNumber, episodeNumber, seasonEpisodeCount;
    public final String poster, backdrop, thumbnail;
    public final List casts, audioTracks, subtitleTracks;
    public final String quality;
    public final WatchState watchState;
    /** The file's stream URL on the origin, "" when there is nothing to play. */
    public final String playUrl;

    public MediaInfo(long id, String itemType, long parentId, String title, String originalTitle,
                     String seriesTitle, String overview, List genres, String path, long fileSize,
                     int productionYear, double voteAverage, int durationSeconds, String tmdbId,
                     String parentTmdbId, String topTmdbId, String releaseDate, String airDate,
                     int seasonNumber, int episodeNumber, int seasonEpisodeCount, String poster,
                     String backdrop, String thumbnail, List casts, List audioTracks, List subtitleTracks,
                     String quality, WatchState watchState, String playUrl) {
        this.id = id;
        this.type = itemType;
        this.parentId = parentId;
        this.title = title;
        this.originalTitle = originalTitle;
        this.seriesTitle = seriesTitle;
        this.overview = overview;
        this.genres = genres;
        this.path = path;
        this.fileSize = fileSize;
        this.productionYear = productionYear;
        this.voteAverage = voteAverage;
        this.durationSeconds = durationSeconds;
        this.tmdbId = tmdbId;
        this.parentTmdbId = parentTmdbId;
        this.topTmdbId = topTmdbId;
        this.releaseDate = releaseDate;
        this.airDate = airDate;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.seasonEpisodeCount = seasonEpisodeCount;
        this.poster = poster;
        this.backdrop = backdrop;
        this.thumbnail = thumbnail;
        this.casts = casts;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.quality = quality;
        this.watchState = watchState;
        this.playUrl = playUrl;
    }

    /**
     * A copy of item with new subtitleTracks and watch state; a set bit of keep (bit 0 id, bit 26
     * subtitleTracks, bit 28 watchState) keeps the item's own value.
     */
    public static MediaInfo copy(MediaInfo item, long id, List subtitleTracks, WatchState watchState, int keep) {
        return new MediaInfo((keep & 0x1) != 0 ? item.id : id, item.type, item.parentId, item.title,
                item.originalTitle, item.seriesTitle, item.overview, item.genres, item.path, item.fileSize,
                item.productionYear, item.voteAverage, item.durationSeconds, item.tmdbId, item.parentTmdbId,
                item.topTmdbId, item.releaseDate, item.airDate, item.seasonNumber, item.episodeNumber,
                item.seasonEpisodeCount, item.poster, item.backdrop, item.thumbnail, item.casts,
                item.audioTracks, (keep & 0x4000000) != 0 ? item.subtitleTracks : subtitleTracks, item.quality,
                (keep & 0x10000000) != 0 ? item.watchState : watchState, item.playUrl);
    }

    /** Series, seasons and episodes: the detail page walks up to their series. */
    public boolean isContainer() {
        return type.equals("Series") || type.equals("Season") || type.equals("Episode");
    }

    /** This item as a landscape card (backdrop, else poster; the file thumbnail as fallback). */
    public NativeMovieItem toCardItem() {
        String image = StringUtils.isBlank(backdrop) ? poster : backdrop;
        String date = StringUtils.isBlank(releaseDate) ? airDate : releaseDate;
        return new NativeMovieItem(String.valueOf(id), id, title, seriesTitle, StringUtils.take(10, date), type,
                seasonNumber, episodeNumber, seasonEpisodeCount, null, image, thumbnail, null, null,
                voteAverage > 0 ? String.format(Locale.US, "%.1f", voteAverage) : null, quality,
                watchState.progressSeconds, durationSeconds, MediaKind.LANDSCAPE, null, null, this, 0x183200);
    }

    private Object[] fields() {
        return new Object[] {id, type, parentId, title, originalTitle, seriesTitle, overview, genres, path,
                fileSize, productionYear, voteAverage, durationSeconds, tmdbId, parentTmdbId, topTmdbId,
                releaseDate, airDate, seasonNumber, episodeNumber, seasonEpisodeCount, poster, backdrop,
                thumbnail, casts, audioTracks, subtitleTracks, quality, watchState, playUrl};
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof MediaInfo && Arrays.equals(fields(), ((MediaInfo) other).fields());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }
}

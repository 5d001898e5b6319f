package unnamed;

import java.util.Locale;

/**
 * Cards for the folder screen's grid built from a media item: a folder card for a Directory, a
 * poster card (poster, else backdrop; the file thumbnail as fallback) that can play for anything
 * else.
 */
public final class MovieCards {
    public static NativeMovieItem toDirectoryCard(MediaInfo item) {
        return new NativeMovieItem(String.valueOf(item.id), item.id, item.title, null, null, item.type, 0, 0, 0,
                null, null, null, null, null, null, null, 0, 0, MediaKind.DIRECTORY, null, null, null, 0x3bffd8);
    }

    public static NativeMovieItem fromMovie(MediaInfo item) {
        String image = StringUtils.isNullOrBlank(item.poster) ? item.backdrop : item.poster;
        String date = StringUtils.isBlank(item.releaseDate) ? item.airDate : item.releaseDate;
        return new NativeMovieItem(String.valueOf(item.id), item.id, item.title, item.seriesTitle, StringUtils.take(10, date),
                item.type, item.seasonNumber, item.episodeNumber, item.seasonEpisodeCount, null, image, item.thumbnail,
                null, null, item.voteAverage > 0 ? String.format(Locale.US, "%.1f", item.voteAverage) : null, item.quality,
                item.watchState.progressSeconds, item.durationSeconds, MediaKind.POSTER, null, null, item, 0x183200);
    }
}

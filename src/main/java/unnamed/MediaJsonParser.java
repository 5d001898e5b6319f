/*
 * Turns JSON bodies and objects into NativeMovieItem pages, genre tiles and cast entries.
 * parseItems, parseSection and parseDistinctItems all build each entry through parseItem.
 * parseItem calls buildImageUrl and buildThumbnailUrl, so each image it emits points at an
 * endpoint under baseUrl. Missing fields fall back to optString, optInt and optDouble defaults,
 * absent arrays yield EmptyList2.INSTANCE, and null entries inside arrays are skipped. Checked
 * JSON errors from parsing a body escape unwrapped through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MediaJsonParser {
    /**
     * itemType values that can receive a thumbnail URL in buildThumbnailUrl.
     */
    public static final Set PLAYABLE_TYPES;
    /**
     * Matches a path whose last segment has at least one character on each side of a dot. For
     * example, movies/a.mkv matches and movies/extras does not.
     */
    public static final Pattern2 PATH_PATTERN;

    /**
     * Hosts whose image paths may have their size segment rewritten in buildImageUrl; images from
     * any other host keep their path.
     */
    public static final Set TRUSTED_IMAGE_HOSTS;

    static {
        PLAYABLE_TYPES = CollectionUtils2.setOf(new String[]{"Movie", "Episode", "Video"});
        PATH_PATTERN = new Pattern2("/?[^/]+\\.[^/]+$", 0);
        TRUSTED_IMAGE_HOSTS = CollectionUtils2.setOf(new String[]{"image.tmdb.org", "image-proxy.example"});
    }

    /**
     * Builds one card from an item object. Directory items become mosaic or directory tiles built
     * from their previews. Every other type becomes a landscape or poster card with season,
     * rating, progress, resolution and optional playback data.
     */
    public static NativeMovieItem parseItem(final JSONObject json, final String baseUrl, final boolean landscape, final boolean withPlayback) {
        final String itemType = json.optString("itemType");
        final String rawTitle = json.optString("title");
        String title;
        if (StringUtils.isBlank(rawTitle)) {
            title = json.optString("originalTitle");
        }
        else {
            title = rawTitle;
        }
        // optLong returns 0 when id is missing, so 0 is treated as no id.
        final long rawId = json.optLong("id");
        Long id;
        if (rawId != 0L) {
            id = rawId;
        }
        else {
            id = null;
        }
        // The date comes from releaseDate, else airDate, and is cut with take(10, ...). With
        // neither, the label is productionYear when positive (1999 gives "1999") and otherwise an
        // empty string.
        String date = json.optString("releaseDate");
        if (StringUtils.isBlank(date)) {
            date = json.optString("airDate");
        }
        final int productionYear = json.optInt("productionYear", 0);
        if (StringUtils.isBlank(date)) {
            date = null;
        }
        String dateLabel;
        if (date != null) {
            dateLabel = StringUtils.take(10, date);
        }
        else {
            final Integer year = (productionYear > 0) ? Integer.valueOf(productionYear) : null;
            if (year != null) {
                dateLabel = year.toString();
            }
            else {
                dateLabel = null;
            }
            if (dateLabel == null) {
                dateLabel = "";
            }
        }
        // A positive voteAverage is formatted with one decimal in Locale.US, so the separator is a
        // dot: 6.84 gives "6.8" and 8 gives "8.0". A value of 0 or a missing value gives no label.
        final double voteAverage = json.optDouble("voteAverage", 0.0);
        Double rating;
        if (voteAverage > 0.0) {
            rating = voteAverage;
        }
        else {
            rating = null;
        }
        final String ratingLabel;
        if (rating != null) {
            ratingLabel = String.format(Locale.US, "%.1f", rating.doubleValue());
        }
        else {
            ratingLabel = null;
        }
        final JSONObject state = json.optJSONObject("state");
        int progressSeconds;
        if (state != null) {
            progressSeconds = state.optInt("progressSeconds", 0);
        }
        else {
            progressSeconds = 0;
        }
        int stateDuration;
        if (state != null) {
            stateDuration = state.optInt("durationSeconds", 0);
        }
        else {
            stateDuration = 0;
        }
        // Duration prefers state.durationSeconds when it is positive and otherwise uses the item's
        // own durationSeconds; for example, state 0 and item 5400 give 5400. Progress comes only
        // from state.
        Integer positiveDuration;
        if (stateDuration > 0) {
            positiveDuration = stateDuration;
        }
        else {
            positiveDuration = null;
        }
        int durationSeconds;
        if (positiveDuration != null) {
            durationSeconds = positiveDuration;
        }
        else {
            durationSeconds = json.optInt("durationSeconds", 0);
        }
        // At most 4 previews are read, each using its poster or else its backdrop at w342, plus a
        // thumbnail. Null URLs are stored as "" so imageUrls and thumbnailUrls stay index-aligned.
        // The kind is DIRECTORY only when no preview object was found; a preview with no images
        // still adds "" and so yields MOSAIC.
        if (Intrinsics.areEqual(itemType, "Directory")) {
            final JSONArray previewItems = json.optJSONArray("previewItems");
            final ArrayList<String> imageUrls = new ArrayList<String>();
            final ArrayList thumbnailUrls = new ArrayList<String>();
            if (previewItems != null) {
                for (int limit = Math.min(previewItems.length(), 4), i = 0; i < limit; ++i) {
                    final JSONObject preview = previewItems.optJSONObject(i);
                    if (preview != null) {
                        String previewImage;
                        if (StringUtils.isBlank(previewImage = preview.optString("poster"))) {
                            previewImage = preview.optString("backdrop");
                        }
                        // Calling getClass() on a value serves as a non-null check, because it
                        // throws NullPointerException on null.
                        previewImage.getClass();
                        final String imageUrl = buildImageUrl(baseUrl, previewImage, "w342");
                        final String thumbnailUrl = buildThumbnailUrl(baseUrl, preview);
                        String imageEntry = imageUrl;
                        if (imageUrl == null) {
                            imageEntry = "";
                        }
                        imageUrls.add(imageEntry);
                        String thumbnailEntry = thumbnailUrl;
                        if (thumbnailUrl == null) {
                            thumbnailEntry = "";
                        }
                        thumbnailUrls.add(thumbnailEntry);
                    }
                }
            }
            String key;
            // The key is the id as text. optString with a fallback returns the fallback when path
            // is absent or null, so an item with neither id nor path is keyed by its title.
            if (id != null) {
                key = id.toString();
                if (key == null) {
                    key = json.optString("path", title);
                }
            }
            else {
                key = json.optString("path", title);
            }
            key.getClass();
            title.getClass();
            return new NativeMovieItem(key, id, title, null, null, null, 0, 0, 0, null, null, null, imageUrls, thumbnailUrls, null, null, 0, 0, imageUrls.isEmpty() ? MediaKind.DIRECTORY : MediaKind.MOSAIC, null, null, null, 3919864);
        }
        // Landscape cards prefer backdrop and fall back to poster, and portrait cards do the
        // reverse. The requested size is w780 for landscape and w342 for posters.
        final String primaryImage = (landscape ? json.optString("backdrop") : json.optString("poster"));
        String imagePath;
        if (landscape && StringUtils.isBlank(primaryImage)) {
            imagePath = json.optString("poster");
        }
        else {
            imagePath = primaryImage;
        }
        if (!landscape && StringUtils.isBlank(primaryImage)) {
            imagePath = json.optString("backdrop");
        }
        String key;
        if (id != null) {
            key = id.toString();
            if (key == null) {
                key = json.optString("path", title);
            }
        }
        else {
            key = json.optString("path", title);
        }
        key.getClass();
        title.getClass();
        final String seriesTitle = json.optString("seriesTitle");
        seriesTitle.getClass();
        itemType.getClass();
        final int seasonNumber = json.optInt("seasonNumber");
        final int episodeNumber = json.optInt("episodeNumber");
        final int seasonEpisodeCount = json.optInt("seasonEpisodeCount");
        // Each season object becomes a NativeMovieSeasonSummary with its id, counts, air date and
        // production year; a missing array gives an empty list.
        final JSONArray seasonItems = json.optJSONArray("seasonItems");
        Object seasons;
        if (seasonItems == null) {
            seasons = EmptyList2.INSTANCE;
        }
        else {
            final ArrayList builder = new ArrayList();
            for (int length = seasonItems.length(), k = 0; k < length; ++k) {
                final JSONObject season = seasonItems.optJSONObject(k);
                if (season != null) {
                    final long seasonId = season.optLong("id");
                    final String tmdbId = season.optString("tmdbId");
                    tmdbId.getClass();
                    final int number = season.optInt("seasonNumber");
                    final int episodeCount = season.optInt("seasonEpisodeCount");
                    final int localEpisodeCount = season.optInt("localEpisodeCount");
                    final String airDate = season.optString("airDate");
                    airDate.getClass();
                    builder.add(new NativeMovieSeasonSummary(seasonId, tmdbId, number, episodeCount, localEpisodeCount, airDate, season.optInt("productionYear")));
                }
            }
            seasons = builder;
        }
        final String imageUrl = buildImageUrl(baseUrl, imagePath, landscape ? "w780" : "w342");
        final String thumbnailUrl = buildThumbnailUrl(baseUrl, json);
        final JSONArray videoTracks = json.optJSONArray("videoTracks");
        String videoResolutionLabel = null;
        // Without videoTracks the card has no resolution label. In both returns, playback data is
        // parsed only when withPlayback is set and path is non-blank.
        if (videoTracks == null) {
            return new NativeMovieItem(key, id, title, seriesTitle, dateLabel, itemType, seasonNumber, episodeNumber, seasonEpisodeCount, (List)seasons, imageUrl, thumbnailUrl, null, null, ratingLabel, videoResolutionLabel, progressSeconds, durationSeconds, landscape ? MediaKind.LANDSCAPE : MediaKind.POSTER, null, null, withPlayback && !StringUtils.isBlank(json.optString("path")) ? MediaItemParser.parseItem(baseUrl, json) : null, 1585152);
        }
        // the first track with a known size decides the resolution label
        for (int length = videoTracks.length(), l = 0; l < length; ++l) {
            final JSONObject track = videoTracks.optJSONObject(l);
            if (track != null) {
                final int width = track.optInt("width");
                final int height = track.optInt("height");
                // Tracks reporting 0 for both width and height are skipped.
                if (width > 0 || height > 0) {
                    // The label is the highest tier whose width or height threshold is reached.
                    // For example, 1920x800 gives 1080P because the width reaches 1920, 1280x536
                    // gives 720P, 3840x1600 gives 4K, and anything under 256x144 gives OTHER.
                    videoResolutionLabel = ((width < 7680 && height < 4320) ? ((width < 3840 && height < 2160) ? ((width < 2560 && height < 1440) ? ((width < 1920 && height < 1080) ? ((width < 1280 && height < 720) ? ((width < 854 && height < 480) ? ((width < 640 && height < 360) ? ((width < 426 && height < 240) ? ((width < 256 && height < 144) ? "OTHER" : "144P") : "240P") : "360P") : "480P") : "720P") : "1080P") : "2K") : "4K") : "8K");
                    break;
                }
            }
        }
        return new NativeMovieItem(key, id, title, seriesTitle, dateLabel, itemType, seasonNumber, episodeNumber, seasonEpisodeCount, (List)seasons, imageUrl, thumbnailUrl, null, null, ratingLabel, videoResolutionLabel, progressSeconds, durationSeconds, landscape ? MediaKind.LANDSCAPE : MediaKind.POSTER, null, null, withPlayback && !StringUtils.isBlank(json.optString("path")) ? MediaItemParser.parseItem(baseUrl, json) : null, 1585152);
    }

    /**
     * Builds genre tiles from at most the first 12 items. value falls back to name and name falls
     * back to value, and entries whose name is still blank are dropped. The key is "genre-" plus
     * value lowercased in Locale.ROOT, so Action gives genre-action. The image is coverItem's
     * backdrop, else its poster, at w500. count is kept only when positive, and the page reports
     * offset 0 with total equal to the number of tiles kept.
     */
    public static NativeMoviePage parseGenres(final String body, final String baseUrl) {
        try {
            final JSONArray items = new JSONObject(body).optJSONArray("items");
            Object genres;
            if (items == null) {
                genres = EmptyList2.INSTANCE;
            }
            else {
                final ArrayList builder = new ArrayList();
                for (int limit = Math.min(items.length(), 12), i = 0; i < limit; ++i) {
                    final JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        final String rawValue = item.optString("value");
                        String value;
                        if (StringUtils.isBlank(rawValue)) {
                            value = item.optString("name");
                        }
                        else {
                            value = rawValue;
                        }
                        final String rawName = item.optString("name");
                        String name;
                        if (StringUtils.isBlank(rawName)) {
                            name = value;
                        }
                        else {
                            name = rawName;
                        }
                        name.getClass();
                        if (!StringUtils.isBlank(name)) {
                            final JSONObject cover = item.optJSONObject("coverItem");
                            String backdrop;
                            if (cover != null) {
                                backdrop = cover.optString("backdrop");
                            }
                            else {
                                backdrop = null;
                            }
                            if (backdrop == null) {
                                backdrop = "";
                            }
                            String coverImage;
                            if (StringUtils.isBlank(backdrop)) {
                                String poster;
                                if (cover != null) {
                                    poster = cover.optString("poster");
                                }
                                else {
                                    poster = null;
                                }
                                if ((coverImage = poster) == null) {
                                    coverImage = "";
                                }
                            }
                            else {
                                coverImage = backdrop;
                            }
                            final String lowerValue = value.toLowerCase(Locale.ROOT);
                            lowerValue.getClass();
                            final String key = "genre-".concat(lowerValue);
                            final String imageUrl = buildImageUrl(baseUrl, coverImage, "w500");
                            String thumbnailUrl;
                            if (cover != null) {
                                thumbnailUrl = buildThumbnailUrl(baseUrl, cover);
                            }
                            else {
                                thumbnailUrl = null;
                            }
                            final int count = item.optInt("count");
                            Integer itemCount;
                            if (count > 0) {
                                itemCount = count;
                            }
                            else {
                                itemCount = null;
                            }
                            builder.add(new NativeMovieItem(key, null, name, null, null, null, 0, 0, 0, null, imageUrl, thumbnailUrl, null, null, null, null, 0, 0, MediaKind.GENRE, itemCount, value, null, 2356216));
                        }
                    }
                }
                genres = builder;
            }
            return new NativeMoviePage(0, ((List)genres).size(), (List)genres);
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * offset defaults to 0, and total defaults to the number of parsed items when the body has no
     * total.
     */
    public static NativeMoviePage parseItems(final String body, final String baseUrl, final HomeSection homeSection, final boolean landscape, final boolean withPlayback) {
        try {
            final JSONObject json = new JSONObject(body);
            final JSONArray items = json.optJSONArray("items");
            Object parsed;
            if (items == null) {
                parsed = EmptyList2.INSTANCE;
            }
            else {
                final ArrayList builder = new ArrayList();
                for (int length = items.length(), i = 0; i < length; ++i) {
                    final JSONObject item = items.optJSONObject(i);
                    if (item != null) {
                        builder.add(parseItem(item, baseUrl, landscape, withPlayback));
                    }
                }
                parsed = builder;
            }
            return new NativeMoviePage(json.optInt("offset", 0), json.optInt("total", ((List)parsed).size()), (List)parsed);
        }
        catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds cast entries. name falls back to originalName, and blank names are dropped. A
     * non-blank profileUrl goes through buildImageUrl at w185, and workCount defaults to 0.
     */
    public static List parseCredits(final JSONArray jsonArray, final String baseUrl) {
        if (jsonArray == null) {
            return EmptyList2.INSTANCE;
        }
        final ArrayList builder = new ArrayList();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject credit = jsonArray.optJSONObject(i);
            if (credit != null) {
                final String rawName = credit.optString("name");
                String name;
                if (StringUtils.isBlank(rawName)) {
                    name = credit.optString("originalName");
                }
                else {
                    name = rawName;
                }
                name.getClass();
                if (!StringUtils.isBlank(name)) {
                    final String rawProfile = credit.optString("profileUrl");
                    String profile;
                    if (StringUtils.isBlank(rawProfile)) {
                        profile = null;
                    }
                    else {
                        profile = rawProfile;
                    }
                    final String tmdbId = credit.optString("tmdbId");
                    tmdbId.getClass();
                    final String creditId = credit.optString("creditId");
                    creditId.getClass();
                    final String character = credit.optString("character");
                    character.getClass();
                    String imageUrl;
                    if (profile != null) {
                        imageUrl = buildImageUrl(baseUrl, profile, "w185");
                    }
                    else {
                        imageUrl = null;
                    }
                    builder.add(new NativeMovieSearchCast(tmdbId, creditId, name, character, imageUrl, credit.optInt("workCount", 0)));
                }
            }
        }
        return builder;
    }

    /**
     * Items are parsed as portrait cards without playback. They are then filtered so that the
     * first item for each id value is kept and later repeats are dropped, in the original order.
     */
    public static List parseDistinctItems(final JSONArray jsonArray, final String baseUrl) {
        if (jsonArray == null) {
            return EmptyList2.INSTANCE;
        }
        final ArrayList builder = new ArrayList();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                builder.add(parseItem(item, baseUrl, false, false));
            }
        }
        final ArrayList built = builder;
        final HashSet<String> seenKeys = new HashSet<String>();
        final ArrayList<Object> list = new ArrayList<Object>();
        for (final Object element : built) {
            if (seenKeys.add(((NativeMovieItem) element).id)) {
                list.add(element);
            }
        }
        return list;
    }

    public static final List parseSection(final String baseUrl, final String sectionName, final JSONObject jsonObject) {
        final JSONObject section = jsonObject.optJSONObject(sectionName);
        if (section == null) {
            return EmptyList2.INSTANCE;
        }
        return parseDistinctItems(section.optJSONArray("items"), baseUrl);
    }

    /**
     * A missing section returns 0, so fallback applies only when the section exists but has no
     * total.
     */
    public static final int getTotal(final JSONObject jsonObject, final String sectionName, final int fallback) {
        final JSONObject section = jsonObject.optJSONObject(sectionName);
        if (section != null) {
            return section.optInt("total", fallback);
        }
        return 0;
    }

    /**
     * A blank image yields null. Any other image ends up as the url query parameter on the
     * api/media/image path under baseUrl.
     */
    public static String buildImageUrl(final String baseUrl, final String image, final String size) {
        String imageUrl = image;
        if (StringUtils.isBlank(image)) {
            return null;
        }
        ParsedUrl parsed = null;
        try {
            final UrlBuilder urlBuilder = new UrlBuilder(1);
            urlBuilder.parse(null, image);
            parsed = urlBuilder.build();
        }
        catch (IllegalArgumentException ex) {
            // not an absolute URL; it is passed on unchanged
        }
        // The size is rewritten only for listed hosts. For other hosts, and for strings that did
        // not parse, the image text goes into the query unchanged.
        if (parsed != null && MediaJsonParser.TRUSTED_IMAGE_HOSTS.contains(parsed.host)) {
            final ArrayList segments = parsed.pathSegments;
            // TMDB-style paths "/t/p/<size>/<file>": swap in the requested size
            if (segments.size() >= 4 && Intrinsics.areEqual(segments.get(0), "t") && Intrinsics.areEqual(segments.get(1), "p")) {
                final UrlBuilder sized = parsed.newBuilder();
                sized.setSizeSegment(size);
                imageUrl = sized.build().url;
            }
        }
        // Parsing baseUrl is not inside a try block, so any exception from it propagates out of
        // this method.
        baseUrl.getClass();
        final UrlBuilder urlBuilder2 = new UrlBuilder(1);
        urlBuilder2.parse(null, baseUrl);
        final UrlBuilder proxy = urlBuilder2.build().newBuilder();
        proxy.addPath("api/media/image");
        proxy.addQueryParameter("url", imageUrl);
        return proxy.build().url;
    }

    /**
     * A thumbnail URL is produced only for playable item types whose path, after trim and trimChar
     * with '/', is non-blank and matches PATH_PATTERN. That path is appended under
     * _lzc/thumbnail/home on baseUrl, with size=400 and cover=true.
     */
    public static String buildThumbnailUrl(final String baseUrl, final JSONObject jsonObject) {
        if (!MediaJsonParser.PLAYABLE_TYPES.contains(jsonObject.optString("itemType"))) {
            return null;
        }
        final String path = jsonObject.optString("path");
        path.getClass();
        final String trimmedPath = StringUtils.trimChar(StringUtils.trim(path).toString(), '/');
        if (StringUtils.isBlank(trimmedPath)) {
            return null;
        }
        final Pattern2 pathPattern = MediaJsonParser.PATH_PATTERN;
        pathPattern.getClass();
        if (!pathPattern.nativePattern.matcher(trimmedPath).find()) {
            return null;
        }
        baseUrl.getClass();
        final UrlBuilder urlBuilder = new UrlBuilder(1);
        urlBuilder.parse(null, baseUrl);
        final UrlBuilder thumbnail = urlBuilder.build().newBuilder();
        thumbnail.addPath("_lzc/thumbnail/home");
        thumbnail.appendSegment(trimmedPath, 0, trimmedPath.length(), false, false);
        thumbnail.addQueryParameter("size", "400");
        thumbnail.addQueryParameter("cover", "true");
        return thumbnail.build().url;
    }

    // rethrows checked JSON errors without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

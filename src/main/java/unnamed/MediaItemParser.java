/*
 * Converts JSON media-item records into MediaInfo objects and builds image-proxy, thumbnail and
 * file-stream URLs relative to an API base URL. parseItems reads a raw document's "items" array
 * and hands each object to parseItem. parseItem reads scalar fields, filters the genre, cast,
 * audio and subtitle arrays, derives a quality label from the first video track, and folds the
 * item's optional "state" object into a WatchState. mergeSubtitles applies a separate subtitle
 * document to already-parsed items, matching them by media id. The host set, item-type set and
 * file-name pattern are filled once in the static block and read by parseItem and buildImageUrl.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class MediaItemParser {

    /**
     * Matches a trailing file name that has an extension.
     */
    public static final Pattern2 FILE_NAME_PATTERN;

    /**
     * Image hosts whose size path segment can be rewritten.
     */
    public static final Set IMAGE_HOSTS;

    /**
     * Item types that get a generated thumbnail.
     */
    public static final Set VIDEO_ITEM_TYPES;

    /**
     * <p>parseItem.</p>
     *
     * @param apiBaseUrl a String object
     * @param obj a {@link JSONObject} object
     * @return a {@link MediaInfo} object
     */
    public static MediaInfo parseItem(String apiBaseUrl, JSONObject obj) {
        // 尝试获取state对象
        JSONObject state = obj.optJSONObject("state");

        // 逻辑：若state有效且durationSeconds>0，取state的值；否则取obj的值
        Integer stateDur = null;
        // The state's duration wins only when a state object exists and its value is positive;
        // otherwise stateDur stays null and the item's own field is used. For example, state 0 and
        // item 5400 gives 5400, while state 3600 gives 3600 whatever the item says.
        if (state != null && state.optInt("durationSeconds") <= 0) {
            stateDur = null; // 忽略state的无效值
        } else if (state != null) {
            stateDur = state.optInt("durationSeconds");
        }

        // 计算最终durationSeconds：有效则用stateDur，否则用obj的值
        int durationSeconds = (stateDur != null) ? stateDur : obj.optInt("durationSeconds");

        // 解析各个字段
        long mediaId = obj.optLong("id");
        // org.json opt getters never throw on missing keys: optString yields "", optLong and
        // optInt yield 0 and optDouble yields NaN, so absent fields become these defaults rather
        // than errors.
        String itemType = obj.optString("itemType");
        long parentId = obj.optLong("parentId");
        String title = obj.optString("title");
        String originalTitle = obj.optString("originalTitle");
        String seriesTitle = obj.optString("seriesTitle");
        String overview = obj.optString("overview");

        // 筛选非空白的类型名
        List<String> genres;
        JSONArray genresArr = obj.optJSONArray("genres");
        if (genresArr == null) {
            // A missing genres array yields the shared empty list; blank entries in a present
            // array are dropped, so the result may also be empty.
            genres = EmptyList2.INSTANCE;
        } else {
            ArrayList genreBuilder = new ArrayList();
            int length = genresArr.length();
            for (int i = 0; i < length; i++) {
                String genre = genresArr.optString(i);
                if (StringUtils.isBlank(genre)) {
                    genre = null;
                }
                if (genre != null) {
                    genreBuilder.add(genre);
                }
            }
            genres = genreBuilder;
        }

        String path = obj.optString("path");
        long fileSize = obj.optLong("fileSize");
        int productionYear = obj.optInt("productionYear");
        double voteAverage = obj.optDouble("voteAverage");
        String tmdbId = obj.optString("tmdbId");
        String parentTmdbId = obj.optString("parentTmdbId");
        String topTmdbId = obj.optString("topTmdbId");
        String releaseDate = obj.optString("releaseDate");
        String airDate = obj.optString("airDate");
        int seasonNumber = obj.optInt("seasonNumber");
        int episodeNumber = obj.optInt("episodeNumber");
        int seasonEpisodeCount = obj.optInt("seasonEpisodeCount");

        // 构建图片URL
        String poster = buildImageUrl(apiBaseUrl, obj.optString("poster"), "w780");
        String backdrop = buildImageUrl(apiBaseUrl, obj.optString("backdrop"), "original");

        // 视频类条目：根据文件路径生成缩略图URL
        String thumbnail = null;
        // Only Movie, Episode and Video items can get a thumbnail, and only when the trimmed path
        // ends in a name with an extension. For example, " /Movies/Film.mkv/ " becomes
        // "Movies/Film.mkv" and matches, while "Movies/Folder" has no dot and leaves thumbnail
        // null.
        if (VIDEO_ITEM_TYPES.contains(obj.optString("itemType"))) {
            String relativePath = StringUtils.trimChar(StringUtils.trim(obj.optString("path")).toString(), '/');
            if (!StringUtils.isBlank(relativePath)
                    && FILE_NAME_PATTERN.nativePattern.matcher(relativePath).find()) {
                // The URL is the base URL plus the fixed "_lzc/thumbnail/home" prefix, then the
                // home-relative path, then the query size=1280&cover=true.
                UrlBuilder baseBuilder = new UrlBuilder(1);
                baseBuilder.parse(null, apiBaseUrl);
                UrlBuilder thumbnailUrl = baseBuilder.build().newBuilder();
                thumbnailUrl.addPath("_lzc/thumbnail/home");
                thumbnailUrl.appendSegment(relativePath, 0, relativePath.length(), false, false);
                thumbnailUrl.addQueryParameter("size", "1280");
                thumbnailUrl.addQueryParameter("cover", "true");
                thumbnail = thumbnailUrl.build().url;
            }
        }
        // Computed for every item type; playUrl itself returns "" for directories and blank paths.
        String playUrl = playUrl(apiBaseUrl, itemType, path);

        // 演员列表
        List<CastCredit> casts;
        JSONArray castsArr = obj.optJSONArray("casts");
        if (castsArr == null) {
            casts = EmptyList2.INSTANCE;
        } else {
            // Cast entries that are not objects, or have neither a name nor an originalName, are
            // skipped.
            ArrayList castBuilder = new ArrayList();
            int length = castsArr.length();
            for (int i = 0; i < length; i++) {
                JSONObject castObj = castsArr.optJSONObject(i);
                if (castObj != null) {
                    // 提取演员名称（优先name，其次originalName）
                    String name = castObj.optString("name");
                    if (StringUtils.isBlank(name)) {
                        name = castObj.optString("originalName");
                    }
                    if (!StringUtils.isBlank(name)) {
                        String creditId = castObj.optString("creditId");
                        if (StringUtils.isBlank(creditId)) {
                            creditId = castObj.optString("tmdbId");
                        }
                        // The last fallback is the entry's index in the source array, not its
                        // position in the output, so skipped entries leave gaps. For example, an
                        // id-less entry at index 2 gets "2".
                        if (StringUtils.isBlank(creditId)) {
                            creditId = String.valueOf(i);
                        }
                        String character = castObj.optString("character");
                        String profileUrl = castObj.optString("profileUrl");
                        // Profile pictures go through the same image proxy, resized to w185 for
                        // known hosts.
                        String profile = buildImageUrl(apiBaseUrl, profileUrl, "w185");
                        String tmdbId1 = castObj.optString("tmdbId");
                        castBuilder.add(new CastCredit(creditId, name, character, profile, tmdbId1));
                    }
                }
            }
            casts = castBuilder;
        }

        // 音频轨道：id与trackId均非空白才保留
        List<AudioTrack> audioTracks = EmptyList2.INSTANCE;
        JSONArray audioArr = obj.optJSONArray("audioTracks");
        if (audioArr != null) {
            ArrayList audioBuilder = new ArrayList();
            int length = audioArr.length();
            for (int i = 0; i < length; i++) {
                JSONObject trackObj = audioArr.optJSONObject(i);
                if (trackObj != null) {
                    String id = trackObj.optString("id");
                    String trackId1 = trackObj.optString("trackId");
                    // An audio track is kept only when both id and trackId are non-blank; format,
                    // language and title may be empty.
                    if (!StringUtils.isBlank(id) && !StringUtils.isBlank(trackId1)) {
                        String format = trackObj.optString("format");
                        String language = trackObj.optString("language");
                        String title1 = trackObj.optString("title");
                        audioBuilder.add(new AudioTrack(id, trackId1, format, language, title1));
                    }
                }
            }
            audioTracks = audioBuilder;
        }

        // 字幕轨道
        List<SubtitleTrack> subtitles = parseSubtitles(obj.optJSONArray("subtitles"));

        // 根据第一个有效视频轨道的分辨率获取清晰度
        String quality = null;
        JSONArray videoTracks = obj.optJSONArray("videoTracks");
        if (videoTracks != null) {
            int length = videoTracks.length();
            for (int i = 0; i < length; i++) {
                // Only the first entry that is an object decides; the loop breaks right after it.
                // If none is found, quality stays null.
                JSONObject firstTrackObj = videoTracks.optJSONObject(i);
                if (firstTrackObj != null) {
                    int width = firstTrackObj.optInt("width");
                    int height = firstTrackObj.optInt("height");

                    // 映射为清晰度标识
                    quality = width < 7680 && height < 4320
                            ? (width < 3840 && height < 2160
                            ? (width < 2560 && height < 1440
                            ? (width < 1920 && height < 1080
                            ? (width < 1280 && height < 720
                            ? (width < 854 && height < 480
                            ? (width < 640 && height < 360
                            ? (width < 426 && height < 240
                            ? (width < 256 && height < 144 ? "OTHER" : "144P")
                            : "240P")
                            : "360P")
                            : "480P")
                            : "720P")
                            : "1080P")
                            : "2K")
                            : "4K")
                            : "8K";
                    break;
                }
            }
        }

        // 从state获取播放状态信息
        int progressSeconds = state != null ? state.optInt("progressSeconds") : 0;
        boolean isWatched = state != null && state.optBoolean("isWatched");

        String lastWatchedAt = state != null && state.optString("lastWatchedAt") != null ? state.optString("lastWatchedAt") : "";
        String selectedSubtitleId = state != null && state.optString("selectedSubtitleId") != null ? state.optString("selectedSubtitleId") : "";
        String selectedAudioId = state != null && state.optString("selectedAudioId") != null ? state.optString("selectedAudioId") : "";
        boolean isFavorite = state != null && state.optBoolean("isFavorite");

        // 构建WatchState
        WatchState watchState = new WatchState(
                progressSeconds, // progressSeconds
                durationSeconds, // durationSeconds
                isWatched, // isWatched
                lastWatchedAt, // lastWatchedAt
                selectedSubtitleId, // selectedSubtitleId
                selectedAudioId, // selectedAudioId
                isFavorite // isFavorite
        );

        // Arguments are positional, so their order must match the MediaInfo constructor; playUrl
        // is the thirtieth, after watchState.
        return new MediaInfo(
                mediaId, // 0: id
                itemType, // 1: itemType
                parentId, // 2: parentId
                title, // 3: title
                originalTitle, // 4: originalTitle
                seriesTitle, // 5: seriesTitle
                overview, // 6: overview
                genres, // 7: genres
                path, // 8: path
                fileSize, // 9: fileSize
                productionYear, // 10: productionYear
                voteAverage, // 11: voteAverage
                durationSeconds, // 12: durationSeconds
                tmdbId, // 13: tmdbId
                parentTmdbId, // 14: parentTmdbId
                topTmdbId, // 15: topTmdbId
                releaseDate, // 16: releaseDate
                airDate, // 17: airDate
                seasonNumber, // 18: seasonNumber
                episodeNumber, // 19: episodeNumber
                seasonEpisodeCount, // 20: seasonEpisodeCount
                poster, // 21: poster
                backdrop, // 22: backdrop
                thumbnail, // 23: thumbnail
                casts, // 24: casts
                audioTracks, // 25: audioTracks
                subtitles, // 26: subtitles
                quality, // 27: quality
                watchState, // 28: watchState
                playUrl
        );
    }

    /**
     * The stream URL of an item's file: the home-relative path under "_lzc/files/home" on the
     * origin; "" for folders and items without a path.
     */
    public static String playUrl(String apiBaseUrl, String itemType, String path) {
        // Surrounding whitespace is trimmed first, then leading and trailing slashes, so the path
        // is appended as home-relative.
        String relativePath = StringUtils.trimChar(StringUtils.trim(path).toString(), '/');
        // The "Directory" comparison is case-sensitive; any other type with a non-blank path gets
        // a stream URL.
        if (itemType.equals("Directory") || StringUtils.isBlank(relativePath)) {
            return "";
        }
        // The result is the origin from apiBaseUrl plus "_lzc/files/home" and the relative path.
        UrlBuilder fileUrl = new UrlBuilder(1).parse(null, apiBaseUrl).build().newBuilder();
        fileUrl.addPath("_lzc/files/home");
        fileUrl.appendSegment(relativePath, 0, relativePath.length(), false, false);
        return fileUrl.build().url;
    }

    /**
     * <p>parseSubtitles.</p>
     *
     * @param arr a {@link JSONArray} object
     * @return a {@link List} object
     */
    public static List parseSubtitles(JSONArray arr) {
        if (arr == null) {
            return EmptyList2.INSTANCE;
        } else {
            ArrayList subtitleBuilder = new ArrayList();
            int length = arr.length();
            for (int i = 0; i < length; i++) {
                JSONObject trackObj = arr.optJSONObject(i);
                if (trackObj != null) {
                    String id = trackObj.optString("id");
                    // Subtitles without a non-blank id are dropped; path, format, language and
                    // title may be empty.
                    if (!StringUtils.isBlank(id)) {
                        String source = trackObj.optString("source");
                        if (StringUtils.isBlank(source)) {
                            // A blank or missing source is recorded as "embedded".
                            source = "embedded";
                        }
                        subtitleBuilder.add(new SubtitleTrack(
                                id,
                                source,
                                trackObj.optString("path"),
                                trackObj.optString("format"),
                                trackObj.optString("language"),
                                trackObj.optString("title")
                        ));
                    }
                }
            }
            return subtitleBuilder;
        }
    }

    /**
     * <p>mergeSubtitles.</p>
     *
     * @param raw a {@link String} object
     * @param items a {@link List} object
     * @return a {@link List} object
     * @throws JSONException if raw is not valid JSON
     */
    public static List mergeSubtitles(String raw, List items) throws JSONException {
        // Invalid JSON throws JSONException to the caller; a document without an "items" array
        // returns the input list itself, unchanged.
        JSONObject root = new JSONObject(raw);
        JSONArray arr = root.optJSONArray("items");
        if (arr == null) {
            return items;
        }

        // Collects only the entries that are JSON objects, walking indices 0 to length-1.
        IntSpan indices = MediaUtils.until(0, arr.length());
        ArrayList<JSONObject> entries = new ArrayList<>();
        RangeIterator indexIterator = (RangeIterator) indices.iterator();
        while (indexIterator.hasNext) {
            JSONObject entry = arr.optJSONObject(indexIterator.nextInt());
            if (entry != null) {
                entries.add(entry);
            }
        }

        // 按mediaId索引
        int capacity = CollectionSizes.capacityOf(entries);
        // Insertion-ordered index by mediaId with a capacity of at least 16. Duplicate ids keep
        // the later entry, and entries without mediaId are filed under 0.
        LinkedHashMap<Long, JSONObject> byMediaId = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (JSONObject entry : entries) {
            byMediaId.put(entry.optLong("mediaId"), entry);
        }

        // The output keeps the order and count of items; items without a matching entry are added
        // as they are.
        ArrayList merged = new ArrayList<>(CollectionSizes.capacityOf(items));
        for (MediaInfo item : (List<MediaInfo>) items) {
            long itemId = item.id;
            WatchState watchState = item.watchState;
            JSONObject matching = byMediaId.get(itemId);
            if (matching != null) {
                // A matched entry's own "items" array replaces the item's subtitle list, so an
                // empty array clears it; without the array, the existing tracks stay.
                JSONArray matchedArr = matching.optJSONArray("items");
                List merged1;
                if (matchedArr == null || (merged1 = parseSubtitles(matchedArr)) == null) {
                    merged1 = item.subtitleTracks;
                }
                Object selectedValue = matching.opt("selectedSubtitleId");
                String selectedSubtitleId;
                // Only a JSON string counts as a selection; numbers, JSON null or a missing key
                // keep the current selectedSubtitleId.
                if (selectedValue instanceof String) {
                    selectedSubtitleId = (String) selectedValue;
                } else {
                    selectedSubtitleId = null;
                }
                if (selectedSubtitleId == null) {
                    selectedSubtitleId = watchState.selectedSubtitleId;
                }

                // The item variable is reassigned to the copy that carries the new track list and
                // selection, and that copy is what gets added below.
                WatchState updateWatchInfo = WatchState.copy(watchState, 0, selectedSubtitleId, null, false, 111);
                item = MediaInfo.copy(item, 0, merged1, updateWatchInfo, 201326591);
            }
            merged.add(item);
        }

        return merged;
    }

    /**
     * <p>parseItems.</p>
     *
     * @param rawJson a {@link String} object
     * @param baseUrl a {@link String} object
     * @return a {@link List} object
     */
    public static List parseItems(String rawJson, String baseUrl) {
        // Entries that are not objects are skipped, and a document without "items" yields the
        // empty list.
        try {
            JSONObject root = new JSONObject(rawJson);
            JSONArray arr = root.optJSONArray("items");
            if (arr == null) {
                return EmptyList2.INSTANCE;
            } else {
                ArrayList items = new ArrayList();
                int length = arr.length();
                for (int i = 0; i < length; i++) {
                    JSONObject obj = arr.optJSONObject(i);
                    if (obj != null) {
                        items.add(parseItem(baseUrl, obj));
                    }
                }
                return items;
            }
        } catch (Throwable var7) {
            // Parse errors such as JSONException reach callers unchecked, even though this method
            // declares no exceptions.
            throw sneakyThrow(var7);
        }
    }

    /**
     * <p>buildImageUrl.</p>
     *
     * @param apiBaseUrl a {@link String} object
     * @param poster a {@link String} object
     * @param size a {@link String} object
     * @return a {@link String} object
     */
    public static String buildImageUrl(String apiBaseUrl, String poster, String size) {
        // A blank source gives null rather than a proxy URL, which is what lets poster, backdrop
        // and profile be absent.
        if (StringUtils.isBlank(poster)) {
            return null;
        } else {
            ParsedUrl sourceUrl = null;
            // A source that fails to parse with IllegalArgumentException leaves sourceUrl null and
            // is passed through without resizing.
            try {
                UrlBuilder sourceBuilder = new UrlBuilder(1);
                sourceBuilder.parse(null, poster);
                sourceUrl = sourceBuilder.build();
            } catch (IllegalArgumentException var7) {
            }

            // 已知图片源：替换路径中的尺寸段（/t/p/<size>/...）
            if (sourceUrl != null && IMAGE_HOSTS.contains(sourceUrl.host)) {
                ArrayList segments = sourceUrl.pathSegments;
                if (segments.size() >= 4
                        && Intrinsics.areEqual(segments.get(0), "t")
                        && Intrinsics.areEqual(segments.get(1), "p")) {
                    UrlBuilder resized = sourceUrl.newBuilder();
                    resized.setSizeSegment(size);
                    poster = resized.build().url;
                }
            }

            UrlBuilder baseBuilder = new UrlBuilder(1);
            baseBuilder.parse(null, apiBaseUrl);
            UrlBuilder imageUrl = baseBuilder.build().newBuilder();
            // Every non-blank image, resized or not, is served through the base's api/media/image
            // endpoint, with the source URL passed as the "url" query parameter.
            imageUrl.addPath("api/media/image");
            imageUrl.addQueryParameter("url", poster);
            return imageUrl.build().url;
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked ones included, is rethrown
     * unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(e)" so the
     * compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        VIDEO_ITEM_TYPES = CollectionUtils2.setOf(new String[] {"Movie", "Episode", "Video"});
        // The match is anchored at the end of the string: an optional slash, then a final segment
        // with at least one character on each side of a dot, such as "Film.mkv".
        FILE_NAME_PATTERN = new Pattern2("/?[^/]+\\.[^/]+$", 0);
        IMAGE_HOSTS = CollectionUtils2.setOf(new String[] {"image.tmdb.org", "tmdb.images.example"});
    }
}

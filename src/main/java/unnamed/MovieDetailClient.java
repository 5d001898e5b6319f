/*
 * Talks to a media server's JSON API over HTTP. It builds api/... URLs from the server base URL,
 * sends GET, PATCH, PUT, DELETE and POST requests through one shared HttpClient, and parses
 * replies with MediaItemParser. Every request passes through execute, which adds a stored cookie,
 * fails on unsuccessful responses and returns the body text. getItemDetails is the main composite
 * call: it resolves an item into its series, seasons, chosen season's episodes and recently played
 * item, and it catches many secondary lookup failures and treats them as absent. close shuts down
 * the client's executor and evicts pooled connections, moving that work off the main thread when
 * called from it.
 */
package unnamed;

import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MovieDetailClient implements Closeable {

    /**
     * Content type for every JSON request body sent by this client.
     */
    public static final MediaType MEDIA_TYPE_JSON;
    /**
     * Zero-length body sent with PUT when marking a favorite; the DELETE path sends no body at
     * all.
     */
    public static final ByteArrayBody EMPTY_BODY;

    static {
        MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
        byte[] emptyBytes = new byte[0];
        EMPTY_BODY = new ByteArrayBody(null, 0, emptyBytes);
    }

    /**
     * Base URL of the server; every API URL and every parsed item is resolved against it.
     */
    public final String serverUrl;
    public final HttpClient httpClient;

    /**
     * Configures connect and read timeouts (the read one 20 seconds) and lets Buffers.configure
     * adjust the builder for this server. It then builds the single client that every request
     * uses.
     */
    public MovieDetailClient(String serverUrl) {
        this.serverUrl = serverUrl;
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout(10L);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        Buffers.configure(builder, serverUrl);
        this.httpClient = new HttpClient(builder);
    }

    /**
     * PATCHes api/media/{id}/watch-state with only the arguments that are non-null.
     */
    public final void updateWatchState(long itemId, Integer progressSeconds, String audioId, String subtitleId) {
        try {
            JSONObject json = new JSONObject();
            if (progressSeconds != null) {
                int val = progressSeconds.intValue();
                // Negative progress is clamped, so -5 is sent as 0.
                json.put("progressSeconds", val >= 0 ? val : 0);
            }
            if (audioId != null) json.put("selectedAudioId", audioId);
            if (subtitleId != null) json.put("selectedSubtitleId", subtitleId);
            // With all three arguments null the object is empty and no request is made.
            if (json.length() == 0) {
                return;
            }
            RequestBuilder request = new RequestBuilder(5);
            request.url(buildApiUrl("media/" + itemId + "/watch-state"));

            MediaType mediaType = MEDIA_TYPE_JSON;
            String bodyStr = json.toString();
            request.method("PATCH", DefaultHelper.createRequestBody(bodyStr, mediaType));
            request.header("Accept", "application/json");
            execute(request);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown unchecked instead of being declared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Marks the item as a favorite with PUT, or unmarks it with DELETE, on
     * api/media/{id}/favorite.
     */
    public final void setFavorite(long itemId, boolean isFavorite) {
        String apiUrl = buildApiUrl("media/" + itemId + "/favorite");
        RequestBuilder request = new RequestBuilder(5);
        request.url(apiUrl);
        String method = isFavorite ? "PUT" : "DELETE";
        ByteArrayBody body = isFavorite ? EMPTY_BODY : null;
        request.method(method, body);
        request.header("Accept", "application/json");
        execute(request);
    }

    /**
     * Builds the details model in stages. First it picks the item to show (for an episode, its
     * season) and refetches it if it changed, returning early for non-containers. It then finds
     * the series and season, gathers and dedupes sibling seasons, chooses one season and loads its
     * episodes. Failures of the parent getItem calls, the first related lookup and the
     * recent-played lookup are caught and treated as absent. The getItem call for the requested
     * id, the later related lookup and the episode lookup let failures propagate.
     */
    public final MovieDetails getItemDetails(long itemId) {
        MediaInfo parsedItem = getItem(itemId);
        // For an episode this is its parent TMDB id, used below to pick its season among related
        // items.
        String selfTmdbId = parsedItem.parentTmdbId;
        String selfType = parsedItem.type;
        // Shared empty list, used wherever a lookup yields nothing.
        List empty = EmptyList2.EMPTY;
        MediaInfo selfItem = null;

        if (!selfType.equals("Episode")) {
            selfItem = parsedItem;
        } else {
            // An episode is shown through its season, looked up among the series' related items first
            String parentTmdbId = StringUtils.trim(parsedItem.parentTmdbId).toString();
            // A blank parent TMDB id skips the related lookup, so the parent-id fallback below is
            // tried instead.
            if (parentTmdbId.length() > 0) {
                Object rw;
                try {
                    rw = this.getRelated(parentTmdbId);
                } catch (Throwable e) {
                    rw = new ResultFailure(e);
                }
                // A failed lookup becomes null and then the empty list, so no season is found on
                // this path.
                List fetchedRelated = (List) (rw instanceof ResultFailure ? null : rw);
                if (fetchedRelated == null) {
                    fetchedRelated = empty;
                }
                ArrayList seasonList = new ArrayList();
                for (Object obj : fetchedRelated) {
                    MediaInfo item = (MediaInfo) obj;
                    if (item.type.equals("Season")) {
                        seasonList.add(item);
                    }
                }
                // Seasons are sorted before matching, so when several match, the first in this
                // order wins.
                List siblingSeasons = CollectionUtils.sortedWith(seasonList, new KeyMapper(3, new SortKeyFn(9)));
                for (Object obj : siblingSeasons) {
                    MediaInfo item = (MediaInfo) obj;
                    // First pass matches a season whose TMDB id equals the episode's parent TMDB
                    // id; it is skipped when that id is blank.
                    if (!StringUtils.isBlank(selfTmdbId) && item.tmdbId.equals(selfTmdbId)) {
                        selfItem = item;
                        break;
                    }
                }

                // Second pass matches on season number: an episode with seasonNumber 2 picks the
                // first sorted season numbered 2.
                if (selfItem == null) {
                    for (Object obj : siblingSeasons) {
                        MediaInfo item = (MediaInfo) obj;
                        if (item.seasonNumber == parsedItem.seasonNumber) {
                            selfItem = item;
                            break;
                        }
                    }
                }

                // Last resort is the first sorted season, so a non-empty season list always yields
                // a choice.
                if (selfItem == null) {
                    selfItem = (MediaInfo) CollectionUtils.firstOrNull(siblingSeasons);
                }
            }

            if (selfItem == null) {
                // Otherwise fall back to the episode's parent when it is a season or series
                long parentId = parsedItem.parentId;
                if (parentId > 0L) {
                    Object fetched;
                    try {
                        fetched = getItem(parentId);
                    } catch (Throwable e) {
                        fetched = new ResultFailure(e);
                    }
                    MediaInfo fetchedItem = (MediaInfo) (fetched instanceof ResultFailure ? null : fetched);
                    if (fetchedItem != null) {
                        String fetchedType = fetchedItem.type;
                        if (fetchedType.equals("Season") || fetchedType.equals("Series")) {
                            selfItem = fetchedItem;
                        }
                    }
                }
            }
        }

        // If no season or parent could be found, the episode itself is used.
        if (selfItem == null) {
            selfItem = parsedItem;
        }

        // When an episode was swapped for another item, that item is refetched by id; if the
        // refetch fails, the copy already held is kept.
        if (selfType.equals("Episode")) {
            long selfId = selfItem.id;
            if (selfId != parsedItem.id) {
                Object rsp;
                try {
                    rsp = getItem(selfId);
                } catch (Throwable e) {
                    rsp = new ResultFailure(e);
                }
                if (!(rsp instanceof ResultFailure)) {
                    selfItem = (MediaInfo) rsp;
                }
            }
        }

        String remoteTmdbId = selfItem.tmdbId;
        String selfFinalType = selfItem.type;
        // Non-container items return at once with no series, seasons or episodes; items for which
        // TrackLabels.isMovieOrVideo holds also get their subtitles loaded.
        if (!selfItem.isContainer()) {
            return new MovieDetails(TrackLabels.isMovieOrVideo(selfItem) ? withSubtitles(selfItem) : selfItem,
                    null, empty, null, empty, null);
        }

        long selfItemParentId = selfItem.parentId;
        Pair2 pair;
        // Resolves a (series, season) pair by walking parent ids. A parent is kept only when the
        // id is positive, the lookup succeeds and the type is the expected one.
        switch (selfFinalType) {
            case "Season": {
                MediaInfo fetchedParentItem;
                if (selfItemParentId > 0L) {
                    Object rsp;
                    try {
                        rsp = getItem(selfItemParentId);
                    } catch (Throwable e) {
                        rsp = new ResultFailure(e);
                    }
                    fetchedParentItem = (MediaInfo) (rsp instanceof ResultFailure ? null : rsp);
                } else {
                    fetchedParentItem = null;
                }
                // A parent that is not a Series is discarded, so pair.first is a series or null.
                MediaInfo fetchedParentItemL = fetchedParentItem == null || !fetchedParentItem.type.equals("Series")
                        ? null : fetchedParentItem;
                pair = new Pair2(fetchedParentItemL, selfItem);
                break;
            }
            // For a series the season slot stays null here; a season is chosen later from the
            // seasons list.
            case "Series":
                pair = new Pair2(selfItem, null);
                break;
            // Walks episode to season to series, each step needing a positive parent id and the
            // right type; a missing season also leaves the series null.
            case "Episode": {
                MediaInfo parentEntry;
                if (selfItemParentId > 0L) {
                    Object rsp;
                    try {
                        rsp = getItem(selfItemParentId);
                    } catch (Throwable e) {
                        rsp = new ResultFailure(e);
                    }
                    parentEntry = (MediaInfo) (rsp instanceof ResultFailure ? null : rsp);
                    if (parentEntry == null || !parentEntry.type.equals("Season")) {
                        parentEntry = null;
                    }
                } else {
                    parentEntry = null;
                }

                MediaInfo grandparentEntry = null;
                if (parentEntry != null) {
                    long grandparentId = parentEntry.parentId;
                    if (grandparentId > 0L) {
                        Object grandparentRsp;
                        try {
                            grandparentRsp = getItem(grandparentId);
                        } catch (Throwable e) {
                            grandparentRsp = new ResultFailure(e);
                        }
                        grandparentEntry = (MediaInfo) (grandparentRsp instanceof ResultFailure ? null : grandparentRsp);
                        if (grandparentEntry == null || !grandparentEntry.type.equals("Series")) {
                            grandparentEntry = null;
                        }
                    }
                }

                pair = new Pair2(grandparentEntry, parentEntry);
                break;
            }
            // Other container types get neither a series nor a season.
            default:
                pair = new Pair2(null, null);
        }

        MediaInfo fetchedSeries = (MediaInfo) pair.first;
        MediaInfo fetchedSeason = (MediaInfo) pair.second;

        // A series is looked up by its own TMDB id, anything else by its parent's
        String seriesApiStr = (selfFinalType.equals("Series") ? StringUtils.trim(remoteTmdbId) : StringUtils.trim(selfItem.parentTmdbId)).toString();

        // Related items of the series, or none when the id is blank. Unlike the earlier related
        // lookup, a failure here propagates to the caller.
        List refedSeason = StringUtils.isBlank(seriesApiStr) ? empty : getRelated(seriesApiStr);

        MediaInfo recentItem;
        if (StringUtils.isBlank(seriesApiStr)) {
            recentItem = null;
        } else {
            Object fetchedRecentItem;
            try {
                fetchedRecentItem = getRecentPlayed(seriesApiStr);
            } catch (Throwable e) {
                fetchedRecentItem = new ResultFailure(e);
            }
            // A failed lookup, or a reply without a found item, leaves recentItem null.
            recentItem = (MediaInfo) (fetchedRecentItem instanceof ResultFailure ? null : fetchedRecentItem);
        }

        MediaInfo episodeItem = selfType.equals("Episode") ? parsedItem : null;
        // With nothing recently played, an episode request falls back to the requested episode;
        // for other types resolvedRecent may stay null.
        MediaInfo resolvedRecent = recentItem == null ? episodeItem : recentItem;

        // The resolved season, and selfItem when it is a season, are appended so they appear even
        // if the related list lacks them; nulls are dropped first.
        List sortedRelated = CollectionUtils.plus(refedSeason, CollectionOps.filterNotNull(new MediaInfo[]{fetchedSeason, selfFinalType.equals("Season") ? selfItem : null}));

        List<MediaInfo> linkedSeasons = new ArrayList<>();
        for (Object item : sortedRelated) {
            if (((MediaInfo) item).type.equals("Season")) {
                linkedSeasons.add((MediaInfo) item);
            }
        }

        // Drop duplicate seasons, keyed by TMDB id or else by item id
        Set seenSeasonKeys = new HashSet();
        List uniqueSeasons = new ArrayList();
        for (Object obj : linkedSeasons) {
            MediaInfo seasonItem = (MediaInfo) obj;
            String seasonKey = seasonItem.tmdbId;
            // A season without a TMDB id is keyed by its numeric id, so id 42 gives key "42". The
            // first occurrence is kept, so related-list entries win over the appended ones.
            if (StringUtils.isBlank(seasonKey)) {
                seasonKey = String.valueOf(seasonItem.id);
            }
            if (seenSeasonKeys.add(seasonKey)) {
                uniqueSeasons.add(obj);
            }
        }
        SortKeyFn seasonSortFn = new SortKeyFn(10);
        KeyMapper seasonSortFn1 = new KeyMapper(4, seasonSortFn);
        // Sorting happens only after deduplication, so the sort order does not affect which
        // duplicate survives.
        List sortedSeasons = CollectionUtils.sortedWith(uniqueSeasons, seasonSortFn1);

        MediaInfo selectedSeasonItem;
        // Picks the season whose episodes are loaded, based on selfItem's type.
        switch (selfFinalType) {
            case "Episode":
                // An episode selfItem is matched to a season by parent TMDB id, then by season
                // number.
                selectedSeasonItem = findMatchingItem(selfItem, sortedSeasons);
                break;
            case "Series":
                // For a series, the order is: the requested episode's season, then the recently
                // played item's season, then the first season numbered above 0, then the first
                // season of any number.
                selectedSeasonItem = episodeItem != null ? findMatchingItem(episodeItem, sortedSeasons) : null;
                if (selectedSeasonItem == null) {
                    selectedSeasonItem = recentItem != null ? findMatchingItem(recentItem, sortedSeasons) : null;
                    if (selectedSeasonItem == null) {
                        for (Object obj : sortedSeasons) {
                            if (((MediaInfo) obj).seasonNumber > 0) {
                                selectedSeasonItem = (MediaInfo) obj;
                                break;
                            }
                        }
                        if (selectedSeasonItem == null) {
                            selectedSeasonItem = (MediaInfo) CollectionUtils.firstOrNull(sortedSeasons);
                        }
                    }
                }
                break;
            case "Season":
                selectedSeasonItem = null;
                // For a season, its own entry in the list is preferred, matched by id or by a
                // non-blank equal TMDB id; otherwise selfItem itself is used.
                for (Object obj : sortedSeasons) {
                    MediaInfo look1 = (MediaInfo) obj;
                    String lookTmdbId = look1.tmdbId;
                    if (look1.id == selfItem.id || (!StringUtils.isBlank(lookTmdbId) && lookTmdbId.equals(remoteTmdbId))) {
                        selectedSeasonItem = look1;
                        break;
                    }
                }
                if (selectedSeasonItem == null) {
                    selectedSeasonItem = selfItem;
                }
                break;
            default:
                selectedSeasonItem = null;
        }

        List selectedSeasonChildren;
        if (selectedSeasonItem != null) {
            // Failures while loading episodes are not caught and reach the caller.
            selectedSeasonChildren = getChildEpisodes(selectedSeasonItem);
        } else {
            selectedSeasonChildren = null;
        }

        if (selectedSeasonChildren == null) {
            selectedSeasonChildren = empty;
        }

        if (fetchedSeries == null) {
            fetchedSeries = selfFinalType.equals("Series") ? selfItem : null;
        }

        return new MovieDetails(selfItem, fetchedSeries, sortedSeasons, selectedSeasonItem, selectedSeasonChildren, resolvedRecent);
    }

    /**
     * Fetches api/media/{id} and parses it against the server URL. HTTP errors propagate, and JSON
     * errors are rethrown unchecked.
     */
    public final MediaInfo getItem(long itemId) {
        try {
            String jsonStr = this.getJson(this.buildApiUrl("media/" + itemId));
            return MediaItemParser.parseItem(this.serverUrl, new JSONObject(jsonStr));
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Queries api/media/related with the given parentTmdbId as a query parameter and parses the
     * reply into a list of items.
     */
    public final List getRelated(String parentTmdbId) {
        String url = this.serverUrl;
        // getClass() throws NullPointerException on a null server URL before any parsing is done.
        url.getClass();
        UrlBuilder urlbuild = new UrlBuilder(1);
        urlbuild.parse(null, url);
        UrlBuilder builder = urlbuild.build().newBuilder();
        builder.addPath("api/media/related");
        builder.addQueryParameter("parentTmdbId", parentTmdbId);
        ParsedUrl url1 = builder.build();
        String jsonStr = this.getJson(url1.url);
        return MediaItemParser.parseItems(jsonStr, this.serverUrl);
    }

    /**
     * Returns null unless the reply has found set to true and carries an item object; the item is
     * parsed against the server URL.
     */
    public final MediaInfo getRecentPlayed(String tmdbId) throws JSONException {
        String url1 = this.serverUrl;
        url1.getClass();
        UrlBuilder urlBuilder = new UrlBuilder(1);
        urlBuilder.parse(null, url1);
        UrlBuilder builder = urlBuilder.build().newBuilder();
        builder.addPath("api/media/recent-played");
        builder.addQueryParameter("tmdbId", tmdbId);
        ParsedUrl url2 = builder.build();
        String jsonStr = this.getJson(url2.url);
        JSONObject json = new JSONObject(jsonStr);
        if (json.optBoolean("found")) {
            JSONObject itemJson = json.optJSONObject("item");
            if (itemJson != null) {
                return MediaItemParser.parseItem(url1, itemJson);
            }
            return null;
        }
        return null;
    }

    /**
     * Loads api/media/{id}/subtitles: the items array becomes the track list, and
     * selectedSubtitleId becomes the current choice.
     */
    public final SubtitleSelection getSubtitles(long itemId) throws JSONException {
        String apiUrl = this.buildApiUrl("media/" + itemId + "/subtitles");
        String response = this.getJson(apiUrl);
        JSONObject json = new JSONObject(response);
        List items = MediaItemParser.parseSubtitles(json.optJSONArray("items"));
        String selectedId = json.optString("selectedSubtitleId");
        return new SubtitleSelection(Objects.requireNonNull(selectedId), items);
    }

    /**
     * Fetches subtitles for many items in one POST to api/media/batch/subtitles. It sends the ids
     * of items that have a positive id, a non-blank path and a type other than Directory. When no
     * item qualifies, no request is sent. The merge runs over the full input list, and any failure
     * returns the input unchanged.
     */
    public final List attachBatchSubtitles(List mediaItems) {
        List eligible = new ArrayList();
        for (Object item : mediaItems) {
            MediaInfo mediaItem = (MediaInfo) item;
            if (mediaItem.id > 0 && !mediaItem.type.equals("Directory") && !StringUtils.isBlank(mediaItem.path)) {
                eligible.add(item);
            }
        }
        List allIds = new ArrayList(CollectionSizes.capacityOf(eligible));
        for (Object item : eligible) {
            MediaInfo mediaItem = (MediaInfo) item;
            allIds.add(mediaItem.id);
        }
        // Each id is sent once, so ids [3, 3, 7] become [3, 7].
        List ids = CollectionUtils.distinct(allIds);
        if (ids.isEmpty()) {
            return mediaItems;
        }
        Object merged;
        try {
            String url = "media/batch/subtitles";
            RequestBuilder request = new RequestBuilder(5);
            request.url(this.buildApiUrl(url));
            MediaType mediaType = MEDIA_TYPE_JSON;
            String bodyStr = new JSONObject().put("ids", new JSONArray(ids)).toString();
            bodyStr.getClass();
            request.method("POST", DefaultHelper.createRequestBody(bodyStr, mediaType));
            request.header("Accept", "application/json");
            String response = this.execute(request);
            merged = MediaItemParser.mergeSubtitles(response, mediaItems);
        } catch (Throwable t) {
            merged = new ResultFailure(t);
        }
        // On any failure the items are returned without subtitles
        return (List) (!(merged instanceof ResultFailure) ? merged : mediaItems);
    }

    /**
     * Returns a copy carrying the server's subtitle tracks and selected subtitle id, or the input
     * unchanged if the lookup fails for any reason.
     */
    public final unnamed.MediaInfo withSubtitles(unnamed.MediaInfo mediaInfo) {
        Object result;
        try {
            result = getSubtitles(mediaInfo.id);
        } catch (Throwable t) {
            result = new ResultFailure(t);
        }

        if (result instanceof ResultFailure) {
            result = null;
        }
        SubtitleSelection subs = (SubtitleSelection) result;
        if (subs == null) {
            return mediaInfo;
        } else {
            List list = subs.tracks;
            String selectedSubtitle = subs.selectedId;
            WatchState copy = WatchState.copy(mediaInfo.watchState, 0, selectedSubtitle, null, false, 111);
            MediaInfo copied = MediaInfo.copy(mediaInfo, 0, list, copy, 201326591);
            return copied;
        }
    }

    /**
     * Episodes of a season come from the related lookup keyed by the season's TMDB id; only
     * Episode items are kept, and they are then sorted. A blank TMDB id gives an empty list, and a
     * null argument fails at getClass().
     */
    public final List getChildEpisodes(unnamed.MediaInfo mediaInfo) {
        mediaInfo.getClass();
        String strip = mediaInfo.tmdbId;
        List out;
        if (StringUtils.isBlank(strip)) {
            out = EmptyList2.EMPTY;
        } else {
            Iterable related = getRelated(strip);
            List filtered = new ArrayList();
            for (Object o : related) {
                MediaInfo item = (MediaInfo) o;
                if (item.type.equals("Episode")) {
                    filtered.add(o);
                }
            }
            SortKeyFn sortKey = new SortKeyFn(11);
            KeyMapper keyMapper = new KeyMapper(5, sortKey);
            out = CollectionUtils.sortedWith(filtered, new KeyMapper(6, keyMapper));
        }
        return out;
    }

    /**
     * Adds api/{suffix} as a path on the server URL, so the suffix media/7 adds the path
     * api/media/7.
     */
    public final String buildApiUrl(String suffix) {
        String url = this.serverUrl;
        url.getClass();
        UrlBuilder builder = new UrlBuilder(1);
        builder.parse(null, url);
        UrlBuilder httpBuilder = builder.build().newBuilder();
        String s = "api/".concat(suffix);
        httpBuilder.addPath(s);
        ParsedUrl u = httpBuilder.build();
        String tab = u.url;
        return tab;
    }

    /**
     * Sends a GET with an Accept: application/json header and returns the body text from execute.
     */
    public final String getJson(String url) {
        RequestBuilder request = new RequestBuilder(5);
        request.url(url);
        request.get();
        request.header("Accept", "application/json");
        String string = execute(request);
        return string;
    }

    /**
     * Sends the request and returns the body as a string, or an empty string when there is no
     * body. An unsuccessful response throws IllegalStateException carrying the response message.
     */
    public final String execute(RequestBuilder request) {
        ParsedUrl2 parsedUrl = request.url;
        // The builder must have a URL set before execute is called.
        if (parsedUrl == null) {
            throw new IllegalStateException("url == null");
        }
        String url = parsedUrl.url;
        HportalBoxManager manager = HportalBoxManager.INSTANCE;
        // Attach the stored cookie for this URL, if any
        String proxy = HportalBoxManager.findProxyAddress(url);
        // A blank stored value is treated as no cookie.
        boolean isEmpty = StringUtils.isBlank(proxy);
        String cookie = isEmpty ? null : proxy;
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        Request callRequest = new Request(request);
        HttpClient session = this.httpClient;
        session.getClass();
        Response response2 = new HttpCall(session, callRequest, false).execute();

        String out = null;
        try {
            if (!response2.successful) {
                String errMsg = "Movie detail request failed: " + response2.message;
                throw new IllegalStateException(errMsg.toString());
            }
            ResponseBody body = response2.body;
            if (body != null) {
                out = body.string();
            }
        } catch (Throwable t) {
            try {
                throw Util.<RuntimeException>sneakyThrow(t);
            } finally {
                GlLog.closeFinally(response2, t);
            }
        }

        String result;
        // An absent body becomes an empty string, so callers always receive a non-null string.
        if (out != null) {
            result = out;
        } else {
            result = "";
        }
        // On the success path the response is closed here, after the body has been read.
        response2.close();
        return result;
    }

    @Override
    public final void close() {
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (Intrinsics.areEqual(myLooper, mainLooper)) {
            // Shutting the client down may block, so it is moved off the main thread
            new Thread(new ObfuscatedRunnableTask(29, this), "native-movie-detail-close").start();
        } else {
            HttpClient session = this.httpClient;
            // The cast expects the dispatcher's executor to be a ThreadPoolExecutor; shutdown lets
            // running calls finish but accepts no new ones.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) session.dispatcher.executorService();
            executor.shutdown();
            session.connectionPool.evictAll();
        }
    }

    /**
     * Finds the season for an item: first by a TMDB id equal to the item's parent TMDB id (skipped
     * when that id is blank), then by equal season number, otherwise null. When several entries
     * match, list order decides which one is returned.
     */
    public static MediaInfo findMatchingItem(MediaInfo sortedSeason, List sortedRelationalSeason) {
        final String seriesId = sortedSeason.parentTmdbId;

        for (Object obj : sortedRelationalSeason) {
            MediaInfo mediaInfo = (MediaInfo) obj;
            if (!StringUtils.isBlank(seriesId) && mediaInfo.tmdbId.equals(seriesId)) {
                return mediaInfo;
            }
        }

        for (Object obj : sortedRelationalSeason) {
            MediaInfo mediaInfo = (MediaInfo) obj;
            if (mediaInfo.seasonNumber == sortedSeason.seasonNumber) {
                return mediaInfo;
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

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

/**
 * Client for the server's "api/" media endpoints. Every call goes through execute, which adds a
 * stored cookie when there is one and returns the response body as text. close shuts down the HTTP
 * client's executor.
 */
public final class MovieDetailClient implements Closeable {

    public static final xc1 MEDIA_TYPE_JSON;
    public static final yd2 EMPTY_BODY;

    static {
        wc2 pattern = xc1.c;
        MEDIA_TYPE_JSON = f42.j("application/json; charset=utf-8");
        int size = yd2.d;
        int offset = 0;
        int byteCount = 0;
        byte[] emptyBytes = new byte[0];
        eb3.a(offset, byteCount, emptyBytes.length);
        // A shared zero-length body. setFavorite sends it with PUT.
        EMPTY_BODY = new yd2(null, 0, emptyBytes);
    }

    public final String serverUrl;
    public final o02 httpClient;

    public MovieDetailClient(String serverUrl) {
        this.serverUrl = serverUrl;
        n02 builder = new n02();
        builder.a(10L);
        builder.b(20L, TimeUnit.SECONDS);
        // Buffers.configure gets the builder before the client is built from it.
        Buffers.configure(builder, serverUrl);
        this.httpClient = new o02(builder);
    }

    /**
     * Only the non-null arguments are sent. A negative progress is sent as 0, so -5 becomes 0. If
     * all three are null, no request is made. A JSONException is rethrown unchecked.
     */
    public final void updateWatchState(long itemId, Integer progressSeconds, String audioId, String subtitleId) {
        try {
            JSONObject json = new JSONObject();
            if (progressSeconds != null) {
                int val = progressSeconds.intValue();
                json.put("progressSeconds", val >= 0 ? val : 0);
            }
            if (audioId != null) json.put("selectedAudioId", audioId);
            if (subtitleId != null) json.put("selectedSubtitleId", subtitleId);
            if (json.length() == 0) {
                return;
            }
            ye request = new ye(5);
            request.k(buildApiUrl("media/" + itemId + "/watch-state"));

            xc1 mediaType = MEDIA_TYPE_JSON;
            int size = yd2.d;
            String bodyStr = json.toString();
            request.i("PATCH", lv0.v(bodyStr, mediaType));
            request.h("Accept", "application/json");
            execute(request);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Both calls use the same URL. PUT with an empty body marks the item, and DELETE with no body
     * unmarks it.
     */
    public final void setFavorite(long itemId, boolean isFavorite) {
        String apiUrl = buildApiUrl("media/" + itemId + "/favorite");
        ye request = new ye(5);
        request.k(apiUrl);
        String method = isFavorite ? "PUT" : "DELETE";
        yd2 body = isFavorite ? EMPTY_BODY : null;
        request.i(method, body);
        request.h("Accept", "application/json");
        execute(request);
    }

    /**
     * Finds the item to show, plus its series, seasons, selected season, that season's episodes
     * and a recently played item. An Episode is shown through its season. Lookups whose failure is
     * wrapped in qf2 become null or empty. A failure in the first getItem, in getRelated at the
     * series step, or in getChildEpisodes propagates to the caller.
     */
    public final MovieDetails getItemDetails(long itemId) {
        MediaInfo parsedItem = getItem(itemId);
        String selfTmdbId = parsedItem.seasonTmdbId;
        String selfType = parsedItem.type;
        vc0 empty = vc0.j;
        MediaInfo selfItem = null;

        // selfType always stays the type of the requested item. The checks further down use it
        // even after selfItem is replaced.
        if (!selfType.equals("Episode")) {
            selfItem = parsedItem;
        } else {
            // An episode is shown through its season, looked up among the series' related items first
            String parentTmdbId = dr2.x0(parsedItem.parentTmdbId).toString();
            if (parentTmdbId.length() > 0) {
                Object rw;
                try {
                    rw = this.getRelated(parentTmdbId);
                } catch (Throwable e) {
                    rw = new qf2(e);
                }
                // A failed related lookup is treated the same as an empty result.
                List fetchedRelated = (List) (rw instanceof qf2 ? null : rw);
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
                // The matches below run over the sorted list and stop at the first hit, so when
                // several seasons match, the earliest in sort order wins.
                List siblingSeasons = wp.y0(seasonList, new KeyMapper(3, new SortKeyFn(9)));
                for (Object obj : siblingSeasons) {
                    MediaInfo item = (MediaInfo) obj;
                    // The season TMDB id is tried first, then the season number.
                    if (!dr2.j0(selfTmdbId) && item.tmdbId.equals(selfTmdbId)) {
                        selfItem = item;
                        break;
                    }
                }

                if (selfItem == null) {
                    for (Object obj : siblingSeasons) {
                        MediaInfo item = (MediaInfo) obj;
                        if (item.number == parsedItem.number) {
                            selfItem = item;
                            break;
                        }
                    }
                }

                if (selfItem == null) {
                    selfItem = (MediaInfo) wp.m0(siblingSeasons);
                }
            }

            // This is also reached when the parent TMDB id string came out empty and no related
            // lookup was made.
            if (selfItem == null) {
                // Otherwise fall back to the episode's parent when it is a season or series
                long parentId = parsedItem.parentId;
                if (parentId > 0L) {
                    Object fetched;
                    try {
                        fetched = getItem(parentId);
                    } catch (Throwable e) {
                        fetched = new qf2(e);
                    }
                    MediaInfo fetchedItem = (MediaInfo) (fetched instanceof qf2 ? null : fetched);
                    if (fetchedItem != null) {
                        String fetchedType = fetchedItem.type;
                        if (fetchedType.equals("Season") || fetchedType.equals("Series")) {
                            selfItem = fetchedItem;
                        }
                    }
                }
            }
        }

        // If nothing resolved, the episode itself is used.
        if (selfItem == null) {
            selfItem = parsedItem;
        }

        if (selfType.equals("Episode")) {
            long selfId = selfItem.id;
            // A season taken from another item is fetched again by its own id. If that fetch
            // fails, the item already held is kept.
            if (selfId != parsedItem.id) {
                Object rsp;
                try {
                    rsp = getItem(selfId);
                } catch (Throwable e) {
                    rsp = new qf2(e);
                }
                if (!(rsp instanceof qf2)) {
                    selfItem = (MediaInfo) rsp;
                }
            }
        }

        String remoteTmdbId = selfItem.tmdbId;
        String selfFinalType = selfItem.type;
        // Items that are not containers get no series, seasons or episodes. Subtitles are attached
        // only when PlaybackSupport allows it, and withSubtitles falls back to the item unchanged.
        if (!selfItem.isContainer()) {
            return new MovieDetails(PlaybackSupport.supportsSubtitles(selfItem) ? withSubtitles(selfItem) : selfItem,
                    null, empty, null, empty, null);
        }

        long selfItemParentId = selfItem.parentId;
        // pair holds (series, season). A fetched parent is kept only when its type is the one
        // expected for that level.
        n32 pair;
        switch (selfFinalType) {
            case "Season": {
                MediaInfo fetchedParentItem;
                if (selfItemParentId > 0L) {
                    Object rsp;
                    try {
                        rsp = getItem(selfItemParentId);
                    } catch (Throwable e) {
                        rsp = new qf2(e);
                    }
                    fetchedParentItem = (MediaInfo) (rsp instanceof qf2 ? null : rsp);
                } else {
                    fetchedParentItem = null;
                }
                MediaInfo fetchedParentItemL = fetchedParentItem == null || !fetchedParentItem.type.equals("Series")
                        ? null : fetchedParentItem;
                pair = new n32(fetchedParentItemL, selfItem);
                break;
            }
            case "Series":
                pair = new n32(selfItem, null);
                break;
            // Walks up two levels: the parent must be a Season and its parent must be a Series.
            case "Episode": {
                MediaInfo parentEntry;
                if (selfItemParentId > 0L) {
                    Object rsp;
                    try {
                        rsp = getItem(selfItemParentId);
                    } catch (Throwable e) {
                        rsp = new qf2(e);
                    }
                    parentEntry = (MediaInfo) (rsp instanceof qf2 ? null : rsp);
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
                            grandparentRsp = new qf2(e);
                        }
                        grandparentEntry = (MediaInfo) (grandparentRsp instanceof qf2 ? null : grandparentRsp);
                        if (grandparentEntry == null || !grandparentEntry.type.equals("Series")) {
                            grandparentEntry = null;
                        }
                    }
                }

                pair = new n32(grandparentEntry, parentEntry);
                break;
            }
            default:
                pair = new n32(null, null);
        }

        MediaInfo fetchedSeries = (MediaInfo) pair.j;
        MediaInfo fetchedSeason = (MediaInfo) pair.k;

        // A series is looked up by its own TMDB id, anything else by its parent's
        String seriesApiStr = (selfFinalType.equals("Series") ? dr2.x0(remoteTmdbId) : dr2.x0(selfItem.parentTmdbId)).toString();

        // Unlike the lookups around it, this call is not wrapped, so a failure here ends
        // getItemDetails.
        List refedSeason = dr2.j0(seriesApiStr) ? empty : getRelated(seriesApiStr);

        MediaInfo recentItem;
        if (dr2.j0(seriesApiStr)) {
            recentItem = null;
        } else {
            Object fetchedRecentItem;
            try {
                fetchedRecentItem = getRecentPlayed(seriesApiStr);
            } catch (Throwable e) {
                fetchedRecentItem = new qf2(e);
            }
            recentItem = (MediaInfo) (fetchedRecentItem instanceof qf2 ? null : fetchedRecentItem);
        }

        MediaInfo episodeItem = selfType.equals("Episode") ? parsedItem : null;
        // The server's recently played item is preferred. The requested episode is the fallback,
        // and null when neither exists.
        MediaInfo resolvedRecent = recentItem == null ? episodeItem : recentItem;

        List sortedRelated = wp.v0(refedSeason, xa.X(new MediaInfo[]{fetchedSeason, selfFinalType.equals("Season") ? selfItem : null}));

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
            if (dr2.j0(seasonKey)) {
                seasonKey = String.valueOf(seasonItem.id);
            }
            // Set.add returns false for a key already seen, so only the first season with each key
            // is kept.
            if (seenSeasonKeys.add(seasonKey)) {
                uniqueSeasons.add(obj);
            }
        }
        SortKeyFn seasonSortFn = new SortKeyFn(10);
        KeyMapper seasonSortFn1 = new KeyMapper(4, seasonSortFn);
        List sortedSeasons = wp.y0(uniqueSeasons, seasonSortFn1);

        MediaInfo selectedSeasonItem;
        // The season whose episodes are loaded depends on the resolved type.
        switch (selfFinalType) {
            case "Episode":
                selectedSeasonItem = findMatchingItem(selfItem, sortedSeasons);
                break;
            case "Series":
                // episodeItem is non-null only when an episode was requested. After it comes the
                // recent item, then the first season numbered above 0, then wp.m0 of the list.
                selectedSeasonItem = episodeItem != null ? findMatchingItem(episodeItem, sortedSeasons) : null;
                if (selectedSeasonItem == null) {
                    selectedSeasonItem = recentItem != null ? findMatchingItem(recentItem, sortedSeasons) : null;
                    if (selectedSeasonItem == null) {
                        for (Object obj : sortedSeasons) {
                            if (((MediaInfo) obj).number > 0) {
                                selectedSeasonItem = (MediaInfo) obj;
                                break;
                            }
                        }
                        if (selectedSeasonItem == null) {
                            selectedSeasonItem = (MediaInfo) wp.m0(sortedSeasons);
                        }
                    }
                }
                break;
            case "Season":
                selectedSeasonItem = null;
                for (Object obj : sortedSeasons) {
                    MediaInfo look1 = (MediaInfo) obj;
                    String lookTmdbId = look1.tmdbId;
                    // A season matches by id or by TMDB id. If neither matches, the item itself is
                    // selected even though it is not in the list.
                    if (look1.id == selfItem.id || (!dr2.j0(lookTmdbId) && lookTmdbId.equals(remoteTmdbId))) {
                        selectedSeasonItem = look1;
                        break;
                    }
                }
                if (selectedSeasonItem == null) {
                    selectedSeasonItem = selfItem;
                }
                break;
            // For other types no season is selected, so the episode list stays empty.
            default:
                selectedSeasonItem = null;
        }

        List selectedSeasonChildren;
        if (selectedSeasonItem != null) {
            selectedSeasonChildren = getChildEpisodes(selectedSeasonItem);
        } else {
            selectedSeasonChildren = null;
        }

        if (selectedSeasonChildren == null) {
            selectedSeasonChildren = empty;
        }

        // A Series item is its own series.
        if (fetchedSeries == null) {
            fetchedSeries = selfFinalType.equals("Series") ? selfItem : null;
        }

        return new MovieDetails(selfItem, fetchedSeries, sortedSeasons, selectedSeasonItem, selectedSeasonChildren, resolvedRecent);
    }

    /**
     * Failures propagate: a request failure from execute, or a JSONException rethrown unchecked.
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
     * Sends parentTmdbId as a query parameter on "api/media/related". Items are parsed relative to
     * serverUrl.
     */
    public final List getRelated(String parentTmdbId) {
        String url = this.serverUrl;
        url.getClass();
        as urlbuild = new as(1);
        urlbuild.m(null, url);
        as builder = urlbuild.d().f();
        builder.a("api/media/related");
        builder.b("parentTmdbId", parentTmdbId);
        mv0 url1 = builder.d();
        String jsonStr = this.getJson(url1.i);
        return MediaItemParser.parseItems(jsonStr, this.serverUrl);
    }

    public final MediaInfo getRecentPlayed(String tmdbId) throws JSONException {
        String url1 = this.serverUrl;
        url1.getClass();
        as urlBuilder = new as(1);
        urlBuilder.m(null, url1);
        as builder = urlBuilder.d().f();
        builder.a("api/media/recent-played");
        builder.b("tmdbId", tmdbId);
        mv0 url2 = builder.d();
        String jsonStr = this.getJson(url2.i);
        JSONObject json = new JSONObject(jsonStr);
        // optBoolean yields false when "found" is missing, so a missing flag means no item. An
        // absent "item" also returns null.
        if (json.optBoolean("found")) {
            JSONObject itemJson = json.optJSONObject("item");
            if (itemJson != null) {
                return MediaItemParser.parseItem(url1, itemJson);
            }
            return null;
        }
        return null;
    }

    public final SubtitleSelection getSubtitles(long itemId) throws JSONException {
        String apiUrl = this.buildApiUrl("media/" + itemId + "/subtitles");
        String response = this.getJson(apiUrl);
        JSONObject json = new JSONObject(response);
        List items = MediaItemParser.parseSubtitles(json.optJSONArray("items"));
        // optString gives an empty string, not null, when the key is missing, so a missing key
        // does not make requireNonNull throw.
        String selectedId = json.optString("selectedSubtitleId");
        return new SubtitleSelection(Objects.requireNonNull(selectedId), items);
    }

    /**
     * Only items with a positive id, a type other than Directory and a path are sent. If no ids
     * remain, no request is made and the input list is returned.
     */
    public final List attachBatchSubtitles(List mediaItems) {
        List eligible = new ArrayList();
        for (Object item : mediaItems) {
            MediaInfo mediaItem = (MediaInfo) item;
            if (mediaItem.id > 0 && !mediaItem.type.equals("Directory") && !dr2.j0(mediaItem.path)) {
                eligible.add(item);
            }
        }
        List allIds = new ArrayList(yp.e0(eligible));
        for (Object item : eligible) {
            MediaInfo mediaItem = (MediaInfo) item;
            allIds.add(mediaItem.id);
        }
        List ids = wp.i0(allIds);
        if (ids.isEmpty()) {
            return mediaItems;
        }
        Object merged;
        try {
            String url = "media/batch/subtitles";
            ye request = new ye(5);
            request.k(this.buildApiUrl(url));
            xc1 mediaType = MEDIA_TYPE_JSON;
            int size = yd2.d;
            String bodyStr = new JSONObject().put("ids", new JSONArray(ids)).toString();
            bodyStr.getClass();
            request.i("POST", lv0.v(bodyStr, mediaType));
            request.h("Accept", "application/json");
            String response = this.execute(request);
            merged = MediaItemParser.mergeSubtitles(response, mediaItems);
        } catch (Throwable t) {
            merged = new qf2(t);
        }
        // On any failure the items are returned without subtitles
        return (List) (!(merged instanceof qf2) ? merged : mediaItems);
    }

    /**
     * Any failure in getSubtitles gives back the input item unchanged.
     */
    public final unnamed.MediaInfo withSubtitles(unnamed.MediaInfo mediaInfo) {
        Object result;
        try {
            result = getSubtitles(mediaInfo.id);
        } catch (Throwable t) {
            result = new qf2(t);
        }

        if (result instanceof qf2) {
            result = null;
        }
        SubtitleSelection subs = (SubtitleSelection) result;
        if (subs == null) {
            return mediaInfo;
        } else {
            List list = subs.tracks;
            String selectedSubtitle = subs.selectedId;
            WatchState copy = WatchState.create(mediaInfo.rawWatchState, 0, list, null, false, 111);
            MediaInfo copied = MediaInfo.copy(mediaInfo, 0, selectedSubtitle, copy, 201326591);
            return copied;
        }
    }

    public final List getChildEpisodes(unnamed.MediaInfo mediaInfo) {
        // getClass throws NullPointerException when mediaInfo is null.
        mediaInfo.getClass();
        String strip = mediaInfo.tmdbId;
        List out;
        if (dr2.j0(strip)) {
            out = vc0.j;
        } else {
            // Episodes are the Episode-type items related to the season's TMDB id. A failure in
            // getRelated propagates.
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
            out = wp.y0(filtered, new KeyMapper(6, keyMapper));
        }
        return out;
    }

    /**
     * The suffix goes after "api/" on the server URL, so "media/5" becomes api/media/5. A null
     * serverUrl throws NullPointerException at getClass.
     */
    public final String buildApiUrl(String suffix) {
        String url = this.serverUrl;
        url.getClass();
        as builder = new as(1);
        builder.m(null, url);
        as httpBuilder = builder.d().f();
        String s = "api/".concat(suffix);
        httpBuilder.a(s);
        mv0 u = httpBuilder.d();
        String tab = u.i;
        return tab;
    }

    public final String getJson(String url) {
        ye request = new ye(5);
        request.k(url);
        request.b();
        request.h("Accept", "application/json");
        String string = execute(request);
        return string;
    }

    /**
     * Returns the body text, or "" when the response has no body.
     */
    public final String execute(ye request) {
        mv0 parsedUrl = (mv0) request.k;
        if (parsedUrl == null) {
            ok.e("url == null");
            return null;
        }
        ((ga) request.m).a();
        String url = parsedUrl.i;
        HportalBoxManager manager = HportalBoxManager.INSTANCE;
        // Attach the stored cookie for this URL, if any
        String proxy = HportalBoxManager.findProxyAddress(url);
        boolean isEmpty = dr2.j0(proxy);
        String cookie = isEmpty ? null : proxy;
        if (cookie != null) {
            request.h("Cookie", cookie);
        }
        p8 callRequest = new p8(request);
        o02 session = this.httpClient;
        session.getClass();
        kf2 response2 = new oa2(session, callRequest, false).f();

        String out = null;
        try {
            // This becomes an IllegalStateException. Callers that wrap errors into qf2 treat it as
            // a missing result.
            if (!response2.y) {
                String errMsg = "Movie detail request failed: " + response2.m;
                throw new IllegalStateException(errMsg.toString());
            }
            mf2 body = response2.p;
            if (body != null) {
                out = body.s();
            }
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                gp0.k(response2, t);
            }
        }

        String result;
        if (out != null) {
            result = out;
        } else {
            result = "";
        }
        // The response is closed here on the success path. The error path leaves through the catch
        // block above.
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
            // Already off the main thread, so shutdown runs directly.
            o02 session = this.httpClient;
            ThreadPoolExecutor executor = (ThreadPoolExecutor) session.j.r();
            executor.shutdown();
            session.M.z();
        }
    }

    /**
     * A TMDB id match against the given item's season TMDB id is tried first, then an equal
     * number. The first hit in list order wins, and null means neither matched.
     */
    public static MediaInfo findMatchingItem(MediaInfo sortedSeason, List sortedRelationalSeason) {
        final String seriesId = sortedSeason.seasonTmdbId;

        for (Object obj : sortedRelationalSeason) {
            MediaInfo mediaInfo = (MediaInfo) obj;
            if (!dr2.j0(seriesId) && mediaInfo.tmdbId.equals(seriesId)) {
                return mediaInfo;
            }
        }

        for (Object obj : sortedRelationalSeason) {
            MediaInfo mediaInfo = (MediaInfo) obj;
            if (mediaInfo.number == sortedSeason.number) {
                return mediaInfo;
            }
        }
        return null;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions escape
        // undeclared. The method never returns, and callers write "throw" only so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}

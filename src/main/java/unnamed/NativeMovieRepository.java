/*
 * Client for a media server's JSON API: it builds URLs under serverUrl, fetches them over a shared
 * HttpClient and turns the replies into pages, item lists and search results. Every request goes
 * through fetchBody, which adds an Accept header and, when findProxyAddress returns a non-blank
 * value for the URL, a Cookie header. loadHome runs six section loads at once on a six-thread
 * pool, waits for each in order, records the sections that failed and returns the non-empty ones
 * in a fixed order. close shuts down both the pool and the HTTP client, and moves that work off
 * the main thread.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Looper;

import cloud.lazycat.app.movie.tv.R;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NativeMovieRepository implements Closeable {
    /**
     * These are the four groups requested by searchOverview, joined into its types parameter.
     */
    public static final List SEARCH_TYPES = CollectionOps.listOf(new String[]{
            "movie", "tv",
            "other",
            "cast"
    });
    public final String serverUrl;
    public final HttpClient httpClient;
    public final ExecutorService executor;

    public NativeMovieRepository(String serverUrl) {
        serverUrl.getClass();

        this.serverUrl = serverUrl;
        HttpClientBuilder builder = new HttpClientBuilder();
        // Sets a 10-unit connect timeout and a 20-second read timeout for every call made through
        // httpClient.
        builder.connectTimeout(10L);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        Buffers.configure(builder, serverUrl);
        this.httpClient = new HttpClient(builder);
        // Six threads, one for each section that loadHome submits, so that a home load can run all
        // of them at once.
        this.executor = Executors.newFixedThreadPool(6);
    }

    /**
     * Performs a synchronous GET and returns the body text, or an empty string when the response
     * has no body. A non-success status throws IllegalStateException that carries the status
     * message.
     */
    public final String fetchBody(String url) {
        RequestBuilder requestBuilder = new RequestBuilder(5);
        requestBuilder.url(url);
        requestBuilder.get();
        requestBuilder.header("Accept", "application/json");

        HportalBoxManager manager = HportalBoxManager.INSTANCE;
        String cookie = HportalBoxManager.findProxyAddress(url);
        // A blank value counts as absent, so no empty Cookie header is sent.
        boolean blank = StringUtils.isBlank(cookie);
        String body = null;
        if (blank) {
            cookie = null;
        }
        if (cookie != null) {
            requestBuilder.header("Cookie", cookie);
        }
        Request request = new Request(requestBuilder);

        HttpClient client = this.httpClient;
        client.getClass();
        Response response = new HttpCall(client, request, false).execute();
        try {
            if (!response.successful) {
                String message = "Media request failed: " + response.message;
                throw new IllegalStateException(message.toString());
            }
            ResponseBody responseBody = response.body;
            if (responseBody != null) {
                body = responseBody.string();
            }
        } catch (Throwable e) {
            // On any failure the response is closed through closeFinally before the error
            // propagates. On success it is closed below, after the body has been read.
            try {
                throw Util.<RuntimeException>sneakyThrow(e);
            } finally {
                GlLog.closeFinally(response, e);
            }
        }
        String result = body == null ? "" : body;
        response.close();
        return result;
    }

    public final String fetchGenres() {
        String serverUrl = this.serverUrl;
        serverUrl.getClass();
        UrlBuilder urlBuilder = new UrlBuilder(1);
        // Each endpoint is built from a fresh parse of serverUrl, so every method appends its own
        // path to the configured base.
        urlBuilder.parse(null, serverUrl);
        urlBuilder = urlBuilder.build().newBuilder();
        urlBuilder.addPath("api/media/genres");
        return this.fetchBody(urlBuilder.build().url);
    }

    public static NativeMoviePage loadGenre(NativeMovieRepository repo, String genre, int offset) {
        repo.getClass();
        genre.getClass();
        Set playableTypes = MediaJsonParser.PLAYABLE_TYPES;
        String serverUrl = repo.serverUrl;

        serverUrl.getClass();
        UrlBuilder urlBuilder = new UrlBuilder(1);
        urlBuilder.parse(null, serverUrl);
        UrlBuilder requestBuilder = urlBuilder.build().newBuilder();

        requestBuilder.addPath("api/media");
        requestBuilder.addQueryParameter("category", "all");
        requestBuilder.addQueryParameter("genre", genre);
        requestBuilder.addQueryParameter("sort", "createdAtDesc");
        requestBuilder.addQueryParameter("offset", String.valueOf(offset));
        // A genre page asks for 100 items, newest first, starting at offset.
        requestBuilder.addQueryParameter("limit", String.valueOf(100));

        String url = requestBuilder.build().url;

        return MediaJsonParser.parseItems(
                repo.fetchBody(url), serverUrl, HomeSection.GENRES, false, false);
    }

    public final List listDirectory(long parentId) {
        try {
            String serverUrl = this.serverUrl;
            serverUrl.getClass();
            UrlBuilder urlBuilder = new UrlBuilder(1);
            urlBuilder.parse(null, serverUrl);
            UrlBuilder childBuilder = urlBuilder.build().newBuilder();
            childBuilder.addPath("api/media/directory-children");
            childBuilder.addQueryParameter("parentId", String.valueOf(parentId));
            String body = this.fetchBody(childBuilder.build().url);
            // A reply without an items array yields an empty list, and entries that are not
            // objects are skipped.
            JSONArray items = new JSONObject(body).optJSONArray("items");
            if (items == null) {
                return EmptyList2.EMPTY;
            }
            ArrayList accumulator = new ArrayList();
            int length = items.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    accumulator.add(MediaItemParser.parseItem(serverUrl, item));
                }
            }
            return accumulator;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final List fetchRelated(String tmdbId) {
        // A blank id returns an empty list without making a request.
        if (StringUtils.isBlank(tmdbId)) {
            return EmptyList2.EMPTY;
        }
        Set playableTypes = MediaItemParser.VIDEO_ITEM_TYPES;
        String serverUrl = this.serverUrl;
        serverUrl.getClass();
        UrlBuilder urlBuilder = new UrlBuilder(1);
        urlBuilder.parse(null, serverUrl);
        UrlBuilder requestBuilder = urlBuilder.build().newBuilder();
        requestBuilder.addPath("api/media/related");
        requestBuilder.addQueryParameter("parentTmdbId", tmdbId);
        Iterable parsedItems = MediaItemParser.parseItems(fetchBody(requestBuilder.build().url), serverUrl);
        ArrayList filteredItems = new ArrayList();
        for (Object element : parsedItems) {
            // Only items whose type is exactly "Episode" are kept, and they are then ordered by
            // the composite KeyMapper comparator.
            if (((MediaInfo) element).type.equals("Episode")) {
                filteredItems.add(element);
            }
        }
        return CollectionUtils.sortedWith(filteredItems, new KeyMapper(12, new KeyMapper(11, new SortKeyFn(16))));
    }

    /**
     * One page of a home shelf or category tab: the genre list for the genres spec, else
     * api/media filtered by the spec's category ("all" when it has none) and type. Cards carry
     * playback data, and are landscape, only for specs that ask for playback (Continue).
     */
    public final NativeMoviePage loadSection(SectionSpec spec, int offset) {
        if (spec.genres) {
            return MediaJsonParser.parseGenres(fetchGenres(), this.serverUrl);
        }
        UrlBuilder requestBuilder = new UrlBuilder(1).parse(null, this.serverUrl).build().newBuilder();
        requestBuilder.addPath("api/media");
        requestBuilder.addQueryParameter("category", spec.category == null ? "all" : spec.category);
        if (spec.type != null) {
            requestBuilder.addQueryParameter("type", spec.type);
        }
        requestBuilder.addQueryParameter("offset", String.valueOf(offset));
        requestBuilder.addQueryParameter("limit", String.valueOf(spec.limit));
        return MediaJsonParser.parseItems(fetchBody(requestBuilder.build().url), this.serverUrl, spec.section,
                spec.withPlayback, spec.withPlayback);
    }

    public final NativeMovieHomeResult loadHome(Resources resources) {
        HomeSection homeSection = HomeSection.HOME;
        SectionSpec continueSpec = new SectionSpec("continue", homeSection, true, null, "continue", 32);
        HomeSection moviesSection = HomeSection.MOVIES;
        SectionSpec moviesSpec = new SectionSpec("movies", moviesSection, false, "movie", null, 48);
        HomeSection seriesSection = HomeSection.SERIES;
        SectionSpec seriesSpec = new SectionSpec("series", seriesSection, false, "tv", null, 48);
        HomeSection otherSection = HomeSection.OTHER;
        SectionSpec otherSpec = new SectionSpec("other", otherSection, false, "other", null, 48);
        HomeSection favoritesSection = HomeSection.FAVORITES;
        SectionSpec favoritesSpec = new SectionSpec("favorites", favoritesSection, false, null, "favorite", 32);
        HomeSection genresSection = HomeSection.GENRES;
        int index = 0;
        // The six sections: continue, movies, series, other, favorites and genres.
        Iterable specs = CollectionOps.listOf(new SectionSpec[]{continueSpec, moviesSpec, seriesSpec, otherSpec,
                favoritesSpec, new SectionSpec("genres", genresSection, false, null, null, true)});
        ExecutorService executor = this.executor;
        executor.getClass();
        ResultCallback resultCallback = new ResultCallback(6, this);
        int specCount = CollectionSizes.sizeOf(specs);
        ArrayList pendingResults = new ArrayList<>(specCount);
        // Load all sections in parallel.
        for (Object spec : specs) {
            Objects.requireNonNull(resultCallback);
            // Each spec is submitted as its own task. The spec is paired with its future so that
            // results can be matched back to it after the waits.
            Future future = executor.submit(() -> resultCallback.invoke(spec));
            pendingResults.add(new Pair2(spec, future));
        }

        int pendingCount = CollectionSizes.sizeOf(pendingResults);
        ArrayList resultsList = new ArrayList<>(pendingCount);
        int size = pendingResults.size();
        int pendingIndex = 0;
        // The futures are awaited one by one in submission order. Every outcome, success or
        // failure, is wrapped in ResultUtils, so one failed section does not stop the others.
        while (pendingIndex < size) {
            Object element = pendingResults.get(pendingIndex);
            pendingIndex++;
            Pair2 pair = (Pair2) element;
            Object specKey = pair.first;
            Future future = (Future) pair.second;
            future.getClass();
            Object outcome;
            try {
                outcome = future.get();
            } catch (InterruptedException e) {
                // Restores the thread's interrupt flag and records the interruption as this
                // section's failure.
                Thread.currentThread().interrupt();
                outcome = new ResultFailure(e);
            } catch (ExecutionException e) {
                // Unwraps ExecutionException so that the section's own exception is what gets
                // logged; the wrapper is used only when it has no cause.
                Throwable failure = e;
                Throwable cause = failure.getCause();
                if (cause != null) {
                    failure = cause;
                }
                outcome = new ResultFailure(failure);
            } catch (Throwable e) {
                outcome = new ResultFailure(e);
            }
            ResultUtils result = new ResultUtils(outcome);
            resultsList.add(new Pair2(specKey, result));
        }

        ArrayList selectedSpecs = new ArrayList<>();
        LinkedHashSet failedIds = new LinkedHashSet<>();
        int resultCount = resultsList.size();
        while (index < resultCount) {
            Object element = resultsList.get(index);
            index++;
            Pair2 pair = (Pair2) element;
            SectionSpec spec = (SectionSpec) pair.first;
            Object value = ((ResultUtils) pair.second).value;
            Throwable error = ResultUtils.exceptionOrNull(value);
            // A failed section adds its id to failedIds and is logged, and it then contributes no
            // row.
            if (error != null) {
                failedIds.add(spec.id);
                MediaUtils.createWithUrl("NativeMovieRepository").warn("home section load failed id=" + spec.id, error);
            }
            if (value instanceof ResultFailure) {
                value = null;
            }
            NativeMoviePage page = (NativeMoviePage) value;
            if (page != null) {
                List items = page.items;
                // Genres gets its own title and is added only when it has items. The continue
                // statement skips the general title switch below.
                if (Intrinsics.areEqual(spec.id, "genres")) {
                    if (!items.isEmpty()) {
                        String title = resources.getString(R.string.native_movie_tab_genres);
                        title.getClass();
                        selectedSpecs.add(new SectionItem("genres", title, items, genresSection));
                    }
                    continue;
                }
                // Empty sections are dropped. Known ids get a localized title, and any other id
                // falls back to the id itself.
                if (!items.isEmpty()) {
                    String id = spec.id;
                    String title;
                    switch (id) {
                        case "favorites":
                            title = resources.getString(R.string.native_movie_tab_favorites);
                            title.getClass();
                            break;
                        case "movies":
                            title = resources.getString(R.string.native_movie_tab_movies);
                            title.getClass();
                            break;
                        case "series":
                            title = resources.getString(R.string.native_movie_tab_series);
                            title.getClass();
                            break;
                        case "continue":
                            title = resources.getString(R.string.native_movie_section_continue);
                            title.getClass();
                            break;
                        case "other":
                            title = resources.getString(R.string.native_movie_tab_other);
                            title.getClass();
                            break;
                        default:
                            title = id;
                            break;
                    }
                    HomeSection section = spec.section;
                    selectedSpecs.add(new SectionItem(id, title, items, section));
                }
            }
        }

        List order = CollectionOps.listOf(new String[]{"continue", "movies", "series", "other", "favorites", "genres"});
        // Rows are sorted by the position of their id in this list, so the order on screen does
        // not depend on which load finished first.
        List sorted = CollectionUtils.sortedWith(selectedSpecs, new KeyMapper(13, order));
        return new NativeMovieHomeResult(sorted, failedIds);
    }

    public static NativeMovieSearchPage search(NativeMovieRepository repo, String searchTerm, String contentType, int offset) {
        try {
            List resultList;
            repo.getClass();
            searchTerm.getClass();
            contentType.getClass();
            Set playableTypes = MediaJsonParser.PLAYABLE_TYPES;
            String serverUrl = repo.serverUrl;
            serverUrl.getClass();
            UrlBuilder urlBuilder = new UrlBuilder(1);
            urlBuilder.parse(null, serverUrl);
            UrlBuilder requestBuilder = urlBuilder.build().newBuilder();
            requestBuilder.addPath("api/media/search");
            requestBuilder.addQueryParameter("keyword", StringUtils.trim(searchTerm).toString());
            requestBuilder.addQueryParameter("type", contentType);
            // A negative offset is sent as 0. The limit is 50 after clamping to between 1 and 500.
            requestBuilder.addQueryParameter("offset", String.valueOf(Math.max(0, offset)));
            requestBuilder.addQueryParameter("limit", String.valueOf(MediaUtils.coerceIn(50, 1, 500)));
            String body = repo.fetchBody(requestBuilder.build().url);
            JSONObject resultJson = new JSONObject(body);
            String responseType = resultJson.optString("type");
            // When the reply names no type, the requested contentType is used to choose the
            // parser.
            if (StringUtils.isBlank(responseType)) {
                responseType = contentType;
            }
            JSONArray items = resultJson.optJSONArray("items");
            List parsedMedia = EmptyList2.EMPTY;
            List parsedCasts = EmptyList2.EMPTY;
            // A standard string switch: each hash case is confirmed with equals. File, movie, tv
            // and other replies fill parsedMedia, and cast replies fill parsedCasts. Any other
            // type leaves both lists empty.
            switch (responseType.hashCode()) {
                case 3143036:
                    if (responseType.equals("file")) {
                        resultList = MediaJsonParser.parseDistinctItems(items, serverUrl);
                        parsedMedia = resultList;
                    }
                    break;
                case 104087344:
                    if (responseType.equals("movie")) {
                        resultList = MediaJsonParser.parseDistinctItems(items, serverUrl);
                        parsedMedia = resultList;
                    }
                    break;
                case 3714:
                    if (responseType.equals("tv")) {
                        resultList = MediaJsonParser.parseDistinctItems(items, serverUrl);
                        parsedMedia = resultList;
                    }
                    break;
                case 3046207:
                    if (responseType.equals("cast")) {
                        resultList = MediaJsonParser.parseCredits(items, serverUrl);
                        parsedCasts = resultList;
                    }
                    break;
                case 106069776:
                    if (responseType.equals("other")) {
                        resultList = MediaJsonParser.parseDistinctItems(items, serverUrl);
                        parsedMedia = resultList;
                    }
                    break;
            }
            String keyword = resultJson.optString("keyword");
            keyword.getClass();

            // Missing paging fields fall back to 0 for offset, the item count for limit, and the
            // parsed total for total. For example, three media items and no total field give a
            // total of 3.
            return new NativeMovieSearchPage(
                    keyword, responseType, parsedMedia, parsedCasts,
                    resultJson.optInt("offset", 0),
                    resultJson.optInt("limit", (items != null) ? items.length() : 0),
                    resultJson.optInt("total", parsedMedia.size() + parsedCasts.size()));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static SearchOverview searchOverview(NativeMovieRepository repo, String searchTerm) {
        try {
            repo.getClass();
            searchTerm.getClass();
            Collection searchTypes = SEARCH_TYPES;
            searchTypes.getClass();
            Set playableTypes = MediaJsonParser.PLAYABLE_TYPES;
            String serverUrl = repo.serverUrl;
            serverUrl.getClass();

            UrlBuilder urlBuilder = new UrlBuilder(1);
            urlBuilder.parse(null, serverUrl);

            UrlBuilder requestBuilder = urlBuilder.build().newBuilder();

            requestBuilder.addPath("api/media/search/overview");
            requestBuilder.addQueryParameter("keyword", StringUtils.trim(searchTerm).toString());

            if (!searchTypes.isEmpty()) {
                requestBuilder.addQueryParameter("types", CollectionUtils.joinToString(searchTypes, ",", null, 62));
            }

            // Asks for at most 12 items per group.
            requestBuilder.addQueryParameter("limit", String.valueOf(MediaUtils.coerceIn(12, 1, 500)));
            String body = repo.fetchBody(requestBuilder.build().url);
            JSONObject jsonResponse = new JSONObject(body);
            JSONObject groupsObj = jsonResponse.optJSONObject("groups");
            // A reply without groups is treated as an empty object, so every group parses to an
            // empty list.
            if (groupsObj == null) {
                groupsObj = new JSONObject();
            }
            List movies = MediaJsonParser.parseSection(serverUrl, "movie", groupsObj);
            List tvSeries = MediaJsonParser.parseSection(serverUrl, "tv", groupsObj);
            List others = MediaJsonParser.parseSection(serverUrl, "other", groupsObj);
            JSONObject castGroup = groupsObj.optJSONObject("cast");
            // The cast group is read as credits from its items array, and it is empty when the
            // group is missing.
            List casts = (castGroup == null) ? EmptyList2.EMPTY : MediaJsonParser.parseCredits(castGroup.optJSONArray("items"), serverUrl);
            List files = MediaJsonParser.parseSection(serverUrl, "file", groupsObj);

            String keyword = Objects.requireNonNull(jsonResponse.optString("keyword"));

            // Each total is read through getTotal, which is also given the parsed list's size.
            NativeMovieSearchGroups searchGroups = new NativeMovieSearchGroups(
                    movies, tvSeries, others, casts, files,
                    MediaJsonParser.getTotal(groupsObj, "movie", movies.size()),
                    MediaJsonParser.getTotal(groupsObj, "tv", tvSeries.size()),
                    MediaJsonParser.getTotal(groupsObj, "other", others.size()),
                    MediaJsonParser.getTotal(groupsObj, "cast", casts.size()),
                    MediaJsonParser.getTotal(groupsObj, "file", files.size()));

            return new SearchOverview(keyword, searchGroups);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        // Shutting down the clients must not block the main thread.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            new Thread(new TaskRunnable(3, this), "native-movie-repository-close").start();
            return;
        }
        // shutdownNow interrupts section loads that are still running. The HTTP dispatcher's
        // executor is then shut down and the pooled connections are evicted.
        this.executor.shutdownNow();
        HttpClient httpClient = this.httpClient;
        ((ThreadPoolExecutor) httpClient.dispatcher.executorService()).shutdown();
        httpClient.connectionPool.evictAll();
    }

    public final boolean hasLibrary() {
        try {
            String serverUrl = this.serverUrl;
            serverUrl.getClass();
            UrlBuilder builder = new UrlBuilder(1);
            builder.parse(null, serverUrl);
            UrlBuilder libBuilder = builder.build().newBuilder();
            libBuilder.addPath("api/medialib");
            String libBody = this.fetchBody(libBuilder.build().url);
            // True when api/medialib returns a non-empty JSON array. A body that is not an array
            // throws, and that error is rethrown unchecked.
            return new JSONArray(libBody).length() > 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final MediaInfo getItem(long id) {
        try {
            Set playableTypes = MediaItemParser.VIDEO_ITEM_TYPES;
            String serverUrl = this.serverUrl;
            serverUrl.getClass();
            UrlBuilder urlBuilder = new UrlBuilder(1);
            urlBuilder.parse(null, serverUrl);
            UrlBuilder requestBuilder = urlBuilder.build().newBuilder();
            // The id is appended as a path segment, for example api/media/42.
            requestBuilder.addPath("api/media/" + id);
            String body = fetchBody(requestBuilder.build().url);
            return MediaItemParser.parseItem(serverUrl, new JSONObject(body));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Part of the stand-in for the box (the home server) and the movie service on it, which can't be
 * had here: see BoxServer. This is the movie service's library.
 */
package boxstub;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The movie library read from library.json: movies, series with their seasons and episodes, folders
 * of home videos, and the people credited on them. Every answer of the movie API is computed here
 * from that data, in the JSON shapes the app's parsers read. Watch progress, track choices and
 * favourites start from the data's "state" objects and are changed in memory by setFavorite and
 * updateWatchState, so the continue, favourite and recently-played answers follow them.
 * Every item of type Movie, Episode or Video plays the one sample file named in "files".
 */
final class MediaLibrary {
    static final List<String> PLAYABLE = Arrays.asList("Movie", "Episode", "Video");
    static final List<String> SEARCH_TYPES = Arrays.asList("movie", "tv", "other", "cast");

    private final Map<String, Object> files;
    private final List<Object> medialib;
    private final long videoSize;
    private final Map<Long, Map<String, Object>> items = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> people = new LinkedHashMap<>();
    /** Per item id: progressSeconds, lastWatchedAt, selectedAudioId, selectedSubtitleId, isFavorite. */
    private final Map<Long, Map<String, Object>> states = new LinkedHashMap<>();
    private Instant clock = Instant.EPOCH;

    @SuppressWarnings("unchecked")
    MediaLibrary(Map<String, Object> data, long videoSize) {
        this.files = (Map<String, Object>) data.get("files");
        this.medialib = (List<Object>) data.get("medialib");
        this.videoSize = videoSize;
        for (Object o : (List<Object>) data.get("people")) {
            Map<String, Object> person = (Map<String, Object>) o;
            people.put(str(person, "tmdbId"), person);
        }
        for (Object o : (List<Object>) data.get("items")) {
            Map<String, Object> item = (Map<String, Object>) o;
            items.put(num(item, "id"), item);
            Map<String, Object> state = new LinkedHashMap<>();
            Map<String, Object> initial = (Map<String, Object>) item.get("state");
            state.put("progressSeconds", initial == null ? 0L : num(initial, "progressSeconds"));
            state.put("lastWatchedAt", initial == null ? "" : str(initial, "lastWatchedAt"));
            state.put("selectedAudioId", initial == null ? "" : str(initial, "selectedAudioId"));
            state.put("selectedSubtitleId", initial == null ? "" : str(initial, "selectedSubtitleId"));
            state.put("isFavorite", initial != null && Boolean.TRUE.equals(initial.get("isFavorite")));
            states.put(num(item, "id"), state);
            String watched = (String) state.get("lastWatchedAt");
            if (!watched.isEmpty() && Instant.parse(watched).isAfter(clock)) {
                clock = Instant.parse(watched);
            }
        }
    }

    synchronized List<Object> medialib() {
        return medialib;
    }

    /** The item as the API answers api/media/<id>, or null for an unknown id. */
    synchronized Map<String, Object> item(long id) {
        Map<String, Object> item = items.get(id);
        return item == null ? null : toJson(item);
    }

    /**
     * One page of api/media. category "all" (or none) lists the library's top level: movies, series
     * and the home videos and folders at the root; "continue" lists playable items started and not
     * yet watched, last watched first; "favorite" lists every favourite. type and genre narrow the
     * list; the rest is newest first.
     */
    synchronized Map<String, Object> page(String category, String genre, String type, String sort, int offset, int limit) {
        Predicate<Map<String, Object>> base;
        switch (category) {
            case "":
            case "all":
                base = this::isTopLevel;
                break;
            case "continue":
                base = item -> isPlayable(item) && num(states.get(num(item, "id")), "progressSeconds") > 0 && !isWatched(item);
                break;
            case "favorite":
                base = item -> Boolean.TRUE.equals(states.get(num(item, "id")).get("isFavorite"));
                break;
            default:
                throw new IllegalArgumentException("unknown category " + category);
        }
        if (!sort.isEmpty() && !sort.equals("createdAtDesc")) {
            throw new IllegalArgumentException("unknown sort " + sort);
        }
        if (!type.isEmpty() && !type.equals("movie") && !type.equals("tv") && !type.equals("other")) {
            throw new IllegalArgumentException("unknown type " + type);
        }
        List<Map<String, Object>> found = select(item -> base.test(item)
                && (type.isEmpty() || type.equals(kind(item)))
                && (genre.isEmpty() || genresOf(item).stream().anyMatch(g -> g.equalsIgnoreCase(genre))));
        if (category.equals("continue")) {
            found.sort(Comparator.comparing((Map<String, Object> item) -> lastWatched(item)).reversed());
        }
        return page(toJson(found), offset, limit);
    }

    /** Every genre of the top-level items with its count and its newest item as cover, most used first. */
    synchronized Map<String, Object> genres() {
        Map<String, List<Map<String, Object>>> byGenre = new LinkedHashMap<>();
        for (Map<String, Object> item : select(this::isTopLevel)) {
            for (String genre : genresOf(item)) {
                byGenre.computeIfAbsent(genre, g -> new ArrayList<>()).add(item);
            }
        }
        List<Object> out = new ArrayList<>();
        byGenre.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<String, List<Map<String, Object>>> e) -> -e.getValue().size())
                        .thenComparing(Map.Entry::getKey))
                .forEach(e -> {
                    Map<String, Object> cover = e.getValue().get(0);
                    out.add(map("value", e.getKey(), "name", e.getKey(), "count", e.getValue().size(),
                            "coverItem", map("backdrop", art(cover, "backdrop"), "poster", art(cover, "poster"),
                                    "itemType", str(cover, "itemType"), "path", str(cover, "path"))));
                });
        return map("items", out);
    }

    /** The children of one item (a folder's files and folders, a series' seasons, a season's episodes). */
    synchronized Map<String, Object> children(long parentId) {
        if (!items.containsKey(parentId)) {
            return null;
        }
        return map("items", toJson(children(items.get(parentId))));
    }

    /** The items whose parent has this tmdb id: a series' seasons, or a season's episodes. */
    synchronized Map<String, Object> related(String parentTmdbId) {
        return map("items", toJson(select(item -> {
            Map<String, Object> parent = parent(item);
            return parent != null && !parentTmdbId.isEmpty() && parentTmdbId.equals(str(parent, "tmdbId"));
        })));
    }

    /** The most recently watched playable item under the series (or of the movie) with this tmdb id. */
    synchronized Map<String, Object> recentPlayed(String tmdbId) {
        Map<String, Object> best = null;
        for (Map<String, Object> item : select(item -> isPlayable(item) && !lastWatched(item).equals(Instant.MIN)
                && !tmdbId.isEmpty() && tmdbId.equals(str(root(item), "tmdbId")))) {
            if (best == null || lastWatched(item).isAfter(lastWatched(best))) {
                best = item;
            }
        }
        return best == null ? map("found", false) : map("found", true, "item", toJson(best));
    }

    synchronized Map<String, Object> subtitles(long id) {
        Map<String, Object> item = items.get(id);
        if (item == null) {
            return null;
        }
        return map("items", subtitlesOf(item), "selectedSubtitleId", states.get(id).get("selectedSubtitleId"));
    }

    /** The subtitles of every known playable item among ids, each with its mediaId. */
    synchronized Map<String, Object> batchSubtitles(List<Object> ids) {
        List<Object> out = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> item = items.get(((Number) id).longValue());
            if (item != null && isPlayable(item)) {
                long mediaId = num(item, "id");
                out.add(map("mediaId", mediaId, "items", subtitlesOf(item),
                        "selectedSubtitleId", states.get(mediaId).get("selectedSubtitleId")));
            }
        }
        return map("items", out);
    }

    /**
     * Search by keyword, case-insensitively, in titles and in the names of the credited cast.
     * movie, tv and other list movies, series and home videos or folders; cast lists the people
     * whose name matches, with the number of works they are credited in.
     */
    synchronized Map<String, Object> search(String keyword, String type, int offset, int limit) {
        if (!SEARCH_TYPES.contains(type)) {
            throw new IllegalArgumentException("unknown type " + type);
        }
        List<Object> found = new ArrayList<>();
        if (type.equals("cast")) {
            for (Map<String, Object> person : matchingPeople(keyword)) {
                found.add(castJson(person));
            }
        } else {
            found = toJson(matches(keyword, type));
        }
        Map<String, Object> out = map("keyword", keyword.trim(), "type", type);
        out.putAll(page(found, offset, limit));
        return out;
    }

    /** The first limit matches and the total of each type asked for. */
    synchronized Map<String, Object> overview(String keyword, List<String> types, int limit) {
        Map<String, Object> groups = new LinkedHashMap<>();
        for (String type : types) {
            Map<String, Object> page = search(keyword, type, 0, limit);
            groups.put(type, map("items", page.get("items"), "total", page.get("total")));
        }
        return map("keyword", keyword.trim(), "groups", groups);
    }

    /** The person with this tmdb id, as credit and as person, with the works they are credited in. */
    synchronized Map<String, Object> actor(String tmdbId) {
        Map<String, Object> person = people.get(tmdbId);
        if (person == null) {
            return null;
        }
        Map<String, Object> detail = new LinkedHashMap<>(person);
        detail.putIfAbsent("alsoKnownAs", new ArrayList<>());
        return map("data", map("cast", castJson(person), "person", detail, "items", toJson(worksOf(tmdbId))));
    }

    /** Marks or unmarks a favourite; false for an unknown id. */
    synchronized boolean setFavorite(long id, boolean favorite) {
        if (!items.containsKey(id)) {
            return false;
        }
        states.get(id).put("isFavorite", favorite);
        return true;
    }

    /**
     * Applies the non-null fields of a watch-state body to a playable item: progressSeconds (a whole
     * number, at least 0, which also stamps lastWatchedAt), selectedAudioId (one of the item's audio
     * tracks) and selectedSubtitleId (one of its subtitles, or "off"). False for an unknown id.
     */
    synchronized boolean updateWatchState(long id, Map<String, Object> body) {
        Map<String, Object> item = items.get(id);
        if (item == null) {
            return false;
        }
        if (!isPlayable(item)) {
            throw new IllegalArgumentException("item " + id + " is not playable");
        }
        Object progress = body.get("progressSeconds");
        Object audio = body.get("selectedAudioId");
        Object subtitle = body.get("selectedSubtitleId");
        if (progress == null && audio == null && subtitle == null) {
            throw new IllegalArgumentException("nothing to update");
        }
        if (progress != null && (!(progress instanceof Long) || (Long) progress < 0)) {
            throw new IllegalArgumentException("bad progressSeconds " + progress);
        }
        if (audio != null && ((List<?>) files.get("audioTracks")).stream().noneMatch(t -> audio.equals(str(t, "id")))) {
            throw new IllegalArgumentException("unknown audio track " + audio);
        }
        if (subtitle != null && !subtitle.equals("off")
                && subtitlesOf(item).stream().noneMatch(s -> subtitle.equals(str(s, "id")))) {
            throw new IllegalArgumentException("unknown subtitle " + subtitle);
        }
        Map<String, Object> state = states.get(id);
        if (progress != null) {
            Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
            clock = now.isAfter(clock) ? now : clock.plusMillis(1);
            state.put("progressSeconds", progress);
            state.put("lastWatchedAt", clock.toString());
        }
        if (audio != null) {
            state.put("selectedAudioId", audio);
        }
        if (subtitle != null) {
            state.put("selectedSubtitleId", subtitle);
        }
        return true;
    }

    /** The shipped file behind a library path: the sample video for a playable item, the sample subtitle for an external one. */
    synchronized String fileFor(String path) {
        for (Map<String, Object> item : items.values()) {
            if (isPlayable(item) && str(item, "path").equals(path)) {
                return str(files, "video");
            }
            for (Object subtitle : listOf(item, "subtitles")) {
                if (str(subtitle, "path").equals(path)) {
                    return str(files, "subtitle");
                }
            }
        }
        return null;
    }

    /**
     * The image shown as a playable item's thumbnail: its (or its series') backdrop, else a plain
     * frame; null for an unknown path.
     */
    synchronized String thumbnailFor(String path) {
        for (Map<String, Object> item : items.values()) {
            if (isPlayable(item) && str(item, "path").equals(path)) {
                String backdrop = art(item, "backdrop");
                return backdrop.isEmpty() ? "images/frame.png" : backdrop;
            }
        }
        return null;
    }

    private Map<String, Object> toJson(Map<String, Object> item) {
        long id = num(item, "id");
        String type = str(item, "itemType");
        Map<String, Object> parent = parent(item);
        Map<String, Object> root = root(item);
        Map<String, Object> season = type.equals("Season") ? item : type.equals("Episode") ? parent : null;
        String date = str(item, "releaseDate").isEmpty() ? str(item, "airDate") : str(item, "releaseDate");
        Map<String, Object> out = map("id", id, "itemType", type, "title", str(item, "title"),
                "originalTitle", str(item, "originalTitle").isEmpty() ? str(item, "title") : str(item, "originalTitle"),
                "seriesTitle", root != item && str(root, "itemType").equals("Series") ? str(root, "title") : "",
                "overview", str(item, "overview"), "genres", genresOf(item), "path", str(item, "path"),
                "parentId", num(item, "parentId"), "tmdbId", str(item, "tmdbId"),
                "parentTmdbId", parent == null ? "" : str(parent, "tmdbId"),
                "topTmdbId", root == item ? "" : str(root, "tmdbId"),
                "releaseDate", str(item, "releaseDate"), "airDate", str(item, "airDate"),
                "productionYear", year(date),
                "durationSeconds", num(item, "durationSeconds"),
                "seasonNumber", season == null ? 0 : num(season, "seasonNumber"),
                "episodeNumber", num(item, "episodeNumber"),
                "seasonEpisodeCount", season == null ? 0 : num(season, "seasonEpisodeCount"),
                "poster", art(item, "poster"), "backdrop", art(item, "backdrop"),
                "createdAt", str(item, "createdAt"));
        if (item.get("voteAverage") != null) {
            out.put("voteAverage", item.get("voteAverage"));
        }
        if (isPlayable(item)) {
            out.put("fileSize", videoSize);
            out.put("videoTracks", files.get("videoTracks"));
            out.put("audioTracks", files.get("audioTracks"));
            out.put("subtitles", subtitlesOf(item));
        }
        List<Object> casts = new ArrayList<>();
        for (Object credit : listOf(item, "casts")) {
            Map<String, Object> person = people.get(str(credit, "tmdbId"));
            casts.add(map("name", str(person, "name"), "originalName", str(person, "originalName"),
                    "creditId", id + "-" + str(person, "tmdbId"), "tmdbId", str(person, "tmdbId"),
                    "character", str(credit, "character"), "profileUrl", str(person, "profileUrl")));
        }
        out.put("casts", casts);
        Map<String, Object> state = states.get(id);
        out.put("state", map("progressSeconds", state.get("progressSeconds"), "durationSeconds", num(item, "durationSeconds"),
                "isWatched", isWatched(item), "lastWatchedAt", state.get("lastWatchedAt"),
                "selectedAudioId", state.get("selectedAudioId"), "selectedSubtitleId", state.get("selectedSubtitleId"),
                "isFavorite", state.get("isFavorite")));
        if (type.equals("Series")) {
            List<Object> seasons = new ArrayList<>();
            for (Map<String, Object> s : children(item)) {
                String airDate = str(s, "airDate");
                seasons.add(map("id", num(s, "id"), "tmdbId", str(s, "tmdbId"), "seasonNumber", num(s, "seasonNumber"),
                        "seasonEpisodeCount", num(s, "seasonEpisodeCount"), "localEpisodeCount", children(s).size(),
                        "airDate", airDate, "productionYear", year(airDate)));
            }
            out.put("seasonItems", seasons);
        }
        if (type.equals("Directory")) {
            List<Object> previews = new ArrayList<>();
            for (Map<String, Object> child : children(item)) {
                if (previews.size() < 4) {
                    previews.add(map("poster", art(child, "poster"), "backdrop", art(child, "backdrop"),
                            "itemType", str(child, "itemType"), "path", str(child, "path")));
                }
            }
            out.put("previewItems", previews);
        }
        return out;
    }

    private List<Object> toJson(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> item : list) {
            out.add(toJson(item));
        }
        return out;
    }

    private static Map<String, Object> page(List<Object> found, int offset, int limit) {
        if (offset < 0 || limit < 1) {
            throw new IllegalArgumentException("bad offset or limit");
        }
        List<Object> slice = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        return map("items", new ArrayList<>(slice), "offset", offset, "limit", limit, "total", found.size());
    }

    /** The items of a search type whose titles or cast names hold the keyword, newest first. */
    private List<Map<String, Object>> matches(String keyword, String type) {
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return new ArrayList<>();
        }
        return select(item -> {
            String itemType = str(item, "itemType");
            boolean ofType = type.equals("movie") ? itemType.equals("Movie")
                    : type.equals("tv") ? itemType.equals("Series")
                    : itemType.equals("Video") || itemType.equals("Directory");
            if (!ofType) {
                return false;
            }
            if (contains(str(item, "title"), needle) || contains(str(item, "originalTitle"), needle)) {
                return true;
            }
            return listOf(item, "casts").stream().map(c -> people.get(str(c, "tmdbId")))
                    .anyMatch(p -> contains(str(p, "name"), needle) || contains(str(p, "originalName"), needle));
        });
    }

    private List<Map<String, Object>> matchingPeople(String keyword) {
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> person : people.values()) {
            if (!needle.isEmpty() && (contains(str(person, "name"), needle) || contains(str(person, "originalName"), needle))) {
                out.add(person);
            }
        }
        return out;
    }

    private Map<String, Object> castJson(Map<String, Object> person) {
        String tmdbId = str(person, "tmdbId");
        return map("name", str(person, "name"), "originalName", str(person, "originalName"),
                "profileUrl", str(person, "profileUrl"), "tmdbId", tmdbId, "creditId", "", "character", "",
                "workCount", worksOf(tmdbId).size());
    }

    private List<Map<String, Object>> worksOf(String tmdbId) {
        return select(item -> listOf(item, "casts").stream().anyMatch(c -> tmdbId.equals(str(c, "tmdbId"))));
    }

    /** The items passing the test, newest first (file order among equals). */
    private List<Map<String, Object>> select(Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items.values()) {
            if (test.test(item)) {
                out.add(item);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> item) -> str(item, "createdAt")).reversed());
        return out;
    }

    private List<Map<String, Object>> children(Map<String, Object> parent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : items.values()) {
            if (num(item, "parentId") == num(parent, "id")) {
                out.add(item);
            }
        }
        return out;
    }

    private List<Object> subtitlesOf(Map<String, Object> item) {
        List<Object> out = new ArrayList<>((List<?>) files.get("subtitles"));
        out.addAll(listOf(item, "subtitles"));
        return out;
    }

    private Map<String, Object> parent(Map<String, Object> item) {
        return items.get(num(item, "parentId"));
    }

    private Map<String, Object> root(Map<String, Object> item) {
        Map<String, Object> parent = parent(item);
        return parent == null ? item : root(parent);
    }

    /** An item's own genres, else those of its series. */
    private List<String> genresOf(Map<String, Object> item) {
        List<String> out = new ArrayList<>();
        for (Object genre : listOf(root(item), "genres")) {
            out.add((String) genre);
        }
        return out;
    }

    /** An item's own poster or backdrop, else its series'. */
    private String art(Map<String, Object> item, String key) {
        return str(item, key).isEmpty() ? str(root(item), key) : str(item, key);
    }

    /** movie, tv or other: the search and shelf type an item belongs to. */
    private String kind(Map<String, Object> item) {
        switch (str(item, "itemType")) {
            case "Movie": return "movie";
            case "Series":
            case "Season":
            case "Episode": return "tv";
            default: return "other";
        }
    }

    private boolean isTopLevel(Map<String, Object> item) {
        return num(item, "parentId") == 0;
    }

    private boolean isPlayable(Map<String, Object> item) {
        return PLAYABLE.contains(str(item, "itemType"));
    }

    /** Watched once the progress reaches nine tenths of the duration. */
    private boolean isWatched(Map<String, Object> item) {
        long duration = num(item, "durationSeconds");
        return duration > 0 && num(states.get(num(item, "id")), "progressSeconds") * 10 >= duration * 9;
    }

    private Instant lastWatched(Map<String, Object> item) {
        String at = (String) states.get(num(item, "id")).get("lastWatchedAt");
        return at.isEmpty() ? Instant.MIN : Instant.parse(at);
    }

    private static int year(String date) {
        return date.length() >= 4 ? Integer.parseInt(date.substring(0, 4)) : 0;
    }

    private static boolean contains(String text, String needle) {
        return text.toLowerCase(Locale.ROOT).contains(needle);
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> listOf(Object map, String key) {
        Object value = ((Map<String, Object>) map).get(key);
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    @SuppressWarnings("unchecked")
    static String str(Object map, String key) {
        Object value = ((Map<String, Object>) map).get(key);
        return value == null ? "" : (String) value;
    }

    @SuppressWarnings("unchecked")
    static long num(Object map, String key) {
        Object value = ((Map<String, Object>) map).get(key);
        return value == null ? 0L : ((Number) value).longValue();
    }
}

package boxstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of the box stand-in's movie API that the app's jobs rest on, over HTTPS on loopback. */
@SuppressWarnings("unchecked")
public class BoxServerTest {
    private BoxServer server;
    private HttpClient client;

    @Before
    public void start() throws Exception {
        server = BoxServer.start();
        // The default trust managers read javax.net.ssl.trustStore, which start() pointed at the box's certificate.
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        SSLContext tls = SSLContext.getInstance("TLS");
        // No key managers, so the client presents no certificate of its own; the last null takes
        // the default SecureRandom.
        tls.init(null, trust.getTrustManagers(), null);
        client = HttpClient.newBuilder().sslContext(tls).build();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * A null body sends none, which the GET, PUT and DELETE calls use. The path doubles as the
     * assertion message so a failing status names the request. The result is cast to a map, so
     * every endpoint called here must answer with a JSON object.
     */
    private Map<String, Object> call(String method, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.origin() + path))
                .header("Accept", "application/json")
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
                .build();
        HttpResponse<String> response = client.send(request, HttpResponse.BodyHandlers.ofString());
        assertEquals(path, 200, response.statusCode());
        return (Map<String, Object>) Json.parse(response.body());
    }

    private Map<String, Object> get(String path) throws Exception {
        return call("GET", path, null);
    }

    /**
     * Collects key from each entry of the page's "items" list in served order, null where an item
     * lacks it, so whole columns can be compared with one assertion.
     */
    private static List<Object> field(Map<String, Object> page, String key) {
        List<Object> values = new ArrayList<>();
        for (Object item : (List<Object>) page.get("items")) {
            values.add(((Map<String, Object>) item).get(key));
        }
        return values;
    }

    private static Map<String, Object> state(Map<String, Object> item) {
        return (Map<String, Object>) item.get("state");
    }

    @Test
    public void searchMatchesTitlesAndCastWithinTheType() throws Exception {
        // Mara Ellison is credited in two movies and one series; neither title holds her name.
        Map<String, Object> movies = get("/api/media/search?keyword=%20ELLISON%20&type=movie&offset=0&limit=50");
        assertEquals(List.of(5L, 1L), field(movies, "id"));
        assertEquals(2L, movies.get("total"));
        assertEquals("movie", movies.get("type"));
        assertEquals(List.of(10L), field(get("/api/media/search?keyword=ellison&type=tv&offset=0&limit=50"), "id"));
        Map<String, Object> cast = get("/api/media/search?keyword=ellison&type=cast&offset=0&limit=50");
        assertEquals(List.of("9001"), field(cast, "tmdbId"));
        assertEquals(List.of(3L), field(cast, "workCount"));
        // Original titles count as titles; "other" finds folders too.
        assertEquals(List.of(2L), field(get("/api/media/search?keyword=%E7%BA%B8%E6%9C%88&type=movie&offset=0&limit=50"), "id"));
        assertEquals(List.of(33L), field(get("/api/media/search?keyword=trips&type=other&offset=0&limit=50"), "id"));
        // With limit=1 the movie group holds one item while its total still counts both matches;
        // other was not among the types asked for, so it gets no group.
        Map<String, Object> overview = get("/api/media/search/overview?keyword=ellison&types=movie,tv,cast&limit=1");
        Map<String, Object> groups = (Map<String, Object>) overview.get("groups");
        Map<String, Object> movieGroup = (Map<String, Object>) groups.get("movie");
        assertEquals(List.of(5L), field(movieGroup, "id"));
        assertEquals(2L, movieGroup.get("total"));
        assertFalse(groups.containsKey("other"));
    }

    @Test
    public void genrePagesWalkTheGenreNewestFirstWithoutRepeats() throws Exception {
        List<Object> seen = new ArrayList<>();
        List<Object> created = new ArrayList<>();
        int offset = 0;
        long total;
        // offset moves by the items actually returned, not by the limit. With the four Drama items
        // that is 3 after the first page and 4 after the second, which reaches total and ends the
        // loop.
        do {
            Map<String, Object> page = get("/api/media?category=all&genre=Drama&sort=createdAtDesc&offset=" + offset
                    + "&limit=3");
            total = (Long) page.get("total");
            seen.addAll(field(page, "id"));
            created.addAll(field(page, "createdAt"));
            offset += field(page, "id").size();
        } while (offset < total);
        assertEquals(List.of(5L, 10L, 4L, 1L), seen);
        List<Object> newestFirst = new ArrayList<>(created);
        // A descending string sort must reproduce the served order; comparing the raw strings only
        // works for a fixed-width sortable time format.
        newestFirst.sort((a, b) -> ((String) b).compareTo((String) a));
        assertEquals(newestFirst, created);
        Map<String, Object> genres = get("/api/media/genres");
        // Drama has to lead the genre list, and its count must match the total the paging saw.
        assertEquals("Drama", field(genres, "value").get(0));
        assertEquals(total, field(genres, "count").get(0));
    }

    @Test
    public void favouriteToggleShowsInTheFavouriteShelfAndTheItem() throws Exception {
        // Checked first so that it is the PUT that adds item 3.
        assertFalse(field(get("/api/media?category=favorite&limit=32"), "id").contains(3L));
        call("PUT", "/api/media/3/favorite", null);
        assertTrue(field(get("/api/media?category=favorite&limit=32"), "id").contains(3L));
        assertEquals(true, state(get("/api/media/3")).get("isFavorite"));
        call("DELETE", "/api/media/3/favorite", null);
        assertFalse(field(get("/api/media?category=favorite&limit=32"), "id").contains(3L));
        assertEquals(false, state(get("/api/media/3")).get("isFavorite"));
    }

    @Test
    public void watchStateFeedsContinueWatchingAndRecentlyPlayed() throws Exception {
        call("PATCH", "/api/media/6/watch-state", "{\"progressSeconds\":300}");
        // Item 121, patched after item 6, must come before it, so the shelf lists the latest
        // update first.
        assertEquals(6L, field(get("/api/media?category=continue&limit=32"), "id").get(0));
        call("PATCH", "/api/media/121/watch-state", "{\"progressSeconds\":100,\"selectedSubtitleId\":\"off\"}");
        List<Object> continuing = field(get("/api/media?category=continue&limit=32"), "id");
        assertEquals(List.of(121L, 6L), continuing.subList(0, 2));
        // Looking up tmdbId 2001 must return item 121 together with the subtitle choice the PATCH
        // stored.
        Map<String, Object> recent = get("/api/media/recent-played?tmdbId=2001");
        assertEquals(true, recent.get("found"));
        assertEquals(121L, ((Map<String, Object>) recent.get("item")).get("id"));
        assertEquals("off", state((Map<String, Object>) recent.get("item")).get("selectedSubtitleId"));
        // Nine tenths of the 2880 s episode marks it watched, which takes it off the shelf.
        call("PATCH", "/api/media/121/watch-state", "{\"progressSeconds\":2600}");
        // 2600 s clears the 2592 s that nine tenths of 2880 comes to.
        assertFalse(field(get("/api/media?category=continue&limit=32"), "id").contains(121L));
        assertEquals(true, state(get("/api/media/121")).get("isWatched"));
    }
}

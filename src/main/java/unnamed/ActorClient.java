/*
 * ActorClient works in one of two modes, chosen by the constructor and recorded in kind. In mode 1
 * it holds an HTTP client and a base URL and fetches actor details with a GET to
 * api/media/cast/<id>, turning the JSON reply into an ActorResult. In mode 0 it holds a
 * ConnectionCounter and a FrameSink and writes HTTP/2 control frames. Each frame writer locks the
 * FrameSink, refuses a closed sink with IOException("closed"), writes a frame header and payload,
 * then flushes. The Object-typed fields are cast to the mode's own types, so calling a method of
 * the other mode fails with ClassCastException.
 */
package unnamed;

import android.os.Looper;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActorClient implements Closeable {
    /**
     * 1 for the HTTP fetch mode and 0 for the frame-writing mode; close() branches on it.
     */
    public final int kind;
    /**
     * An HttpClient in mode 1, a ConnectionCounter whose frameCount some frame writers bump in
     * mode 0.
     */
    public final Object client;
    /**
     * The base URL String in mode 1, the FrameSink that every frame writer locks on in mode 0.
     */
    public final Object connection;

    public ActorClient(String actorApiBaseUrl) {
        this.kind = 1;
        // Calling getClass() here acts as a null check, so a null URL throws NullPointerException
        // before any field is set.
        actorApiBaseUrl.getClass();
        this.connection = actorApiBaseUrl;
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout(10L);
        // Reads are allowed 20 seconds before timing out.
        builder.readTimeout(20L, TimeUnit.SECONDS);
        Buffers.configure(builder, actorApiBaseUrl);
        this.client = new HttpClient(builder);
    }

    /**
     * Frame mode builds no HTTP client; both collaborators are supplied by the caller.
     */
    public ActorClient(ConnectionCounter connectionCounter, FrameSink frameSink) {
        this.kind = 0;
        this.client = connectionCounter;
        this.connection = frameSink;
    }

    /**
     * Any checked exception, such as IOException or JSONException, leaves through sneakyThrow
     * unwrapped.
     */
    public ActorResult fetchActor(String actorId) {
        try {
            String baseUrl = (String) this.connection;
            actorId.getClass();
            String trimmedId = StringUtils.trim(actorId).toString();
            // A blank id fails through TaskDispatcher.failIllegalArgument; the return null is
            // reached only if that call returns normally.
            if (StringUtils.isBlank(trimmedId)) {
                TaskDispatcher.failIllegalArgument("Actor TMDB id is required");
                return null;
            }
            Set set = ImageUrlResolver.trustedImageHosts;
            baseUrl.getClass();
            UrlBuilder urlBuilder = new UrlBuilder(1);
            // The base URL is parsed, then api/media/cast and the trimmed id are appended as path
            // segments, so an id of " 42 " becomes the segment "42".
            urlBuilder.parse(null, baseUrl);
            UrlBuilder castUrlBuilder = urlBuilder.build().newBuilder();
            castUrlBuilder.addPath("api/media/cast");
            String id = StringUtils.trim(trimmedId).toString();
            castUrlBuilder.appendSegment(id, 0, id.length(), false, false);
            String url = castUrlBuilder.build().url;
            RequestBuilder requestBuilder = new RequestBuilder(5);
            requestBuilder.url(url);
            requestBuilder.get();
            requestBuilder.header("Accept", "application/json");
            HportalBoxManager hportalBoxManager = HportalBoxManager.INSTANCE;
            String cookie = HportalBoxManager.findProxyAddress(url);
            // A blank lookup result counts as absent, so no empty Cookie header is sent.
            if (StringUtils.isBlank(cookie)) {
                cookie = null;
            }
            if (cookie != null) {
                requestBuilder.header("Cookie", cookie);
            }
            Request request = new Request(requestBuilder);
            HttpClient httpClient = (HttpClient) this.client;
            httpClient.getClass();
            Response response = new HttpCall(httpClient, request, false).execute();
            String responseText;
            try {
                // A non-success status throws, for example "Actor detail request failed: 404", and
                // the catch below closes the response first.
                if (response.successful) {
                    ResponseBody responseBody = response.body;
                    responseText = responseBody != null ? responseBody.string() : null;
                } else {
                    throw new IllegalStateException(("Actor detail request failed: " + response.code).toString());
                }
            } catch (Throwable th) {
                // Close the response before the failure propagates
                try {
                    throw th;
                } finally {
                    GlLog.closeFinally(response, th);
                }
            }
            // A missing body becomes "", which org.json rejects with a JSONException when parsing
            // the root object.
            if (responseText == null) {
                responseText = "";
            }
            // On the success path the response is closed here, after its text has been read.
            response.close();
            JSONObject root = new JSONObject(responseText);
            JSONObject dataJson = root.optJSONObject("data");
            // Both a reply wrapped as {"data":{...}} and an unwrapped object are accepted.
            JSONObject payload = dataJson != null ? dataJson : root;
            JSONObject castJson = payload.optJSONObject("cast");
            CastCredit castCredit = null;
            if (castJson != null) {
                String name = castJson.optString("name");
                // optString gives "" for a missing key, so a blank name falls back to
                // originalName.
                if (StringUtils.isBlank(name)) {
                    name = castJson.optString("originalName");
                }
                String tmdbId = castJson.optString("tmdbId");
                String creditId = castJson.optString("creditId");
                // With no creditId, the tmdbId doubles as the credit id.
                if (StringUtils.isBlank(creditId)) {
                    creditId = tmdbId;
                }
                String character = castJson.optString("character");
                String profileUrl = castJson.optString("profileUrl");
                castCredit = new CastCredit(creditId, name, character, ImageUrlResolver.resolveImageUrl(baseUrl, profileUrl), tmdbId);
            }
            JSONObject personJson = payload.optJSONObject("person");
            List emptyList = EmptyList2.INSTANCE;
            PersonDetail personDetail;
            // Without a person object, a placeholder is built: empty strings, no aliases, gender
            // 0, no image, popularity 0.0 and adult false.
            if (personJson == null) {
                personDetail = new PersonDetail("", "", "", emptyList, 0, "", null, 0.0, "", "", "", "", "", "", false);
            } else {
                String tmdbId = personJson.optString("tmdbId");
                String name = personJson.optString("name");
                String originalName = personJson.optString("originalName");
                JSONArray aliasArray = personJson.optJSONArray("alsoKnownAs");
                List aliases;
                if (aliasArray == null) {
                    aliases = emptyList;
                } else {
                    ItemListBuilder aliasBuilder = new ItemListBuilder();
                    int aliasCount = aliasArray.length();
                    // Each alias is trimmed and blanks are dropped, so ["  A ", "", " "] yields
                    // ["A"].
                    for (int index = 0; index < aliasCount; index++) {
                        String rawAlias = aliasArray.optString(index);
                        String alias = StringUtils.trim(rawAlias).toString();
                        if (StringUtils.isBlank(alias)) {
                            alias = null;
                        }
                        if (alias != null) {
                            aliasBuilder.add(alias);
                        }
                    }
                    aliases = aliasBuilder.build();
                }
                String knownForDepartment = personJson.optString("knownForDepartment");
                String profileUrl = personJson.optString("profileUrl");
                String resolveImageUrl = ImageUrlResolver.resolveImageUrl(baseUrl, profileUrl);
                // optDouble returns NaN when popularity is missing or not numeric.
                double popularity = personJson.optDouble("popularity");
                // isNull is true for a missing key and for JSON null; checking it first keeps an
                // explicit null from becoming the text "null" that optString would return.
                String biography = personJson.isNull("biography") ? "" : personJson.optString("biography");
                String birthday = personJson.isNull("birthday") ? "" : personJson.optString("birthday");
                String deathday = personJson.isNull("deathday") ? "" : personJson.optString("deathday");
                String placeOfBirth = personJson.isNull("placeOfBirth") ? "" : personJson.optString("placeOfBirth");
                String imdbId = personJson.isNull("imdbId") ? "" : personJson.optString("imdbId");
                String homepage = personJson.isNull("homepage") ? "" : personJson.optString("homepage");
                // optInt and optBoolean default gender to 0 and adult to false when absent.
                personDetail = new PersonDetail(tmdbId, name, originalName, aliases, personJson.optInt("gender"), knownForDepartment, resolveImageUrl, popularity, biography, birthday, deathday, placeOfBirth, imdbId, homepage, personJson.optBoolean("adult"));
            }
            JSONArray itemsArray = payload.optJSONArray("items");
            List items;
            if (itemsArray == null) {
                items = emptyList;
            } else {
                ItemListBuilder itemBuilder = new ItemListBuilder();
                int itemCount = itemsArray.length();
                for (int index = 0; index < itemCount; index++) {
                    JSONObject itemJson = itemsArray.optJSONObject(index);
                    // Entries that are not JSON objects are skipped, so the item count can be
                    // lower than the array length.
                    if (itemJson != null) {
                        itemBuilder.add(MediaItemParser.parseItem(baseUrl, itemJson));
                    }
                }
                items = itemBuilder.build();
            }
            return new ActorResult(castCredit, personDetail, items);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void ackSettings(Settings settings) {
        try {
            ((ConnectionCounter) this.client).frameCount++;
            // frameCount is bumped before the lock, so it counts the attempt even when the sink
            // turns out to be closed.
            FrameSink frameSink = (FrameSink) this.connection;
            synchronized (frameSink) {
                if (!frameSink.closed) {
                    boolean z = true;
                    // Bit 5 carries the peer's maximum frame size
                    if ((settings.set & 32) == 0) {
                        z = false;
                    }
                    if (z) {
                        // The peer's value at index 5 becomes the sink's maximum frame size before
                        // the acknowledgement is written.
                        frameSink.maxFrameSize = ((int[]) settings.values)[5];
                    }
                    // Writes an empty SETTINGS frame (type 4) with the ACK flag on stream 0.
                    frameSink.frameHeader(0, 0, (byte) 4, (byte) 1);
                    frameSink.sink.flush();
                } else {
                    throw new IOException("closed");
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override // java.lang.AutoCloseable, java.io.Closeable
    public final void close() {
        if (this.kind != 0) {
            // HTTP mode: shutdown is moved off the main looper's thread onto a new named thread.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                // On the main thread the shutdown runs on a separate thread
                new Thread(new IndexedRunnable(24, this), "native-movie-actor-close").start();
            } else {
                HttpClient httpClient = (HttpClient) this.client;
                ((ThreadPoolExecutor) httpClient.dispatcher.executorService()).shutdown();
                httpClient.connectionPool.evictAll();
            }
            return;
        }
        ((FrameSink) this.connection).close();
    }

    public void flush() throws IOException {
        FrameSink frameSink = (FrameSink) this.connection;
        synchronized (frameSink) {
            if (!frameSink.closed) {
                frameSink.sink.flush();
            } else {
                throw new IOException("closed");
            }
        }
    }

    public void goAway(ErrorCode errorCode, byte[] debugData) throws IOException {
        FrameSink frameSink = (FrameSink) this.connection;
        synchronized (frameSink) {
            if (!frameSink.closed) {
                // An error code with httpCode -1 has no wire value and is rejected.
                if (errorCode.httpCode != -1) {
                    // GOAWAY (type 7) on stream 0 carries a 4-byte last stream id, a 4-byte error
                    // code and the debug data, so 5 debug bytes give a length of 13.
                    frameSink.frameHeader(0, debugData.length + 8, (byte) 7, (byte) 0);
                    frameSink.sink.writeInt(0);
                    frameSink.sink.writeInt(errorCode.httpCode);
                    int length = debugData.length;
                    if (length > 0) {
                        frameSink.sink.write(debugData);
                    }
                    frameSink.sink.flush();
                } else {
                    Locale locale = Locale.US;
                    throw new IllegalArgumentException("errorCode.httpCode == -1");
                }
            } else {
                throw new IOException("closed");
            }
        }
    }

    public void ping(int payload1, int payload2, boolean ack) throws IOException {
        // Only acknowledging pings are counted; pings this side starts are not.
        if (ack) {
            ((ConnectionCounter) this.client).frameCount++;
        }
        FrameSink frameSink = (FrameSink) this.connection;
        synchronized (frameSink) {
            if (!frameSink.closed) {
                // PING (type 6) always has an 8-byte payload made of the two ints.
                frameSink.frameHeader(0, 8, (byte) 6, ack ? (byte) 1 : (byte) 0);
                frameSink.sink.writeInt(payload1);
                frameSink.sink.writeInt(payload2);
                frameSink.sink.flush();
            } else {
                throw new IOException("closed");
            }
        }
    }

    public void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        ((ConnectionCounter) this.client).frameCount++;
        FrameSink frameSink = (FrameSink) this.connection;
        synchronized (frameSink) {
            if (!frameSink.closed) {
                if (errorCode.httpCode != -1) {
                    // RST_STREAM (type 3) targets the given stream with a 4-byte error code
                    // payload.
                    frameSink.frameHeader(streamId, 4, (byte) 3, (byte) 0);
                    frameSink.sink.writeInt(errorCode.httpCode);
                    frameSink.sink.flush();
                } else {
                    throw new IllegalArgumentException();
                }
            } else {
                throw new IOException("closed");
            }
        }
    }

    public void sendPreface() throws IOException {
        FrameSink frameSink = (FrameSink) this.connection;
        synchronized (frameSink) {
            if (!frameSink.closed) {
                Logger logger = Http2.logger;
                // The preface is logged in hex only when FINE logging is on.
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(">> CONNECTION " + Http2.connectionPreface.hex());
                }
                // The fixed connection preface bytes are written with no frame header.
                frameSink.sink.write(Http2.connectionPreface.toByteArray());
                frameSink.sink.flush();
            } else {
                throw new IOException("closed");
            }
        }
    }

    public void sendSettings(Settings settings) throws IOException {
        FrameSink frameSink = (FrameSink) this.connection;
        synchronized (frameSink) {
            if (!frameSink.closed) {
                // Each set entry takes 6 bytes (2-byte id plus 4-byte value), so a set with bits 4
                // and 7 gives a length of 12.
                frameSink.frameHeader(0, Integer.bitCount(settings.set) * 6, (byte) 4, (byte) 0);
                // Ids 0 to 9 are scanned in order and only those marked in settings.set are
                // written.
                for (int i = 0; i < 10; i++) {
                    if (settings.isSet(i)) {
                        // Settings ids 4 and 7 are written as 3 and 4
                        frameSink.sink.writeShort(i == 4 ? 3 : i == 7 ? 4 : i);
                        frameSink.sink.writeInt(((int[]) settings.values)[i]);
                    }
                }
                frameSink.sink.flush();
            } else {
                throw new IOException("closed");
            }
        }
    }

    public void windowUpdate(long windowSizeIncrement, int streamId) throws IOException {
        FrameSink frameSink = (FrameSink) this.connection;
        synchronized (frameSink) {
            if (!frameSink.closed) {
                // Zero and values above 0x7fffffff are rejected before any bytes are written.
                if (windowSizeIncrement != 0 && windowSizeIncrement <= 2147483647L) {
                    // WINDOW_UPDATE (type 8) carries the increment as a 4-byte payload; stream 0
                    // addresses the whole connection.
                    frameSink.frameHeader(streamId, 4, (byte) 8, (byte) 0);
                    frameSink.sink.writeInt((int) windowSizeIncrement);
                    frameSink.sink.flush();
                } else {
                    Locale locale = Locale.US;
                    String message = "windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: " + windowSizeIncrement;
                    throw new IllegalArgumentException(message);
                }
            } else {
                throw new IOException("closed");
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // method never returns, and its return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}

package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Builds an http(s) URL from a parsed base: path segments are appended one by one (percent-encoded),
 * query parameters are appended as encoded name=value pairs. Parsing is Request2's.
 */
public final class UrlBuilder {
    private Request2 parts;
    private final ArrayList<String> segments = new ArrayList<>();

    /** The argument is the default-arguments mask of the original constructor; it is unused. */
    public UrlBuilder(int unused) {
    }

    /** Takes url as the whole URL; base is unused. Throws IllegalArgumentException for a bad URL. */
    public UrlBuilder parse(Object base, String url) {
        this.parts = new Request2().parse(url);
        this.segments.clear();
        for (String segment : this.parts.encodedPath.substring(1).split("/", -1)) {
            this.segments.add(segment);
        }
        return this;
    }

    /** Appends each '/'-separated part of path as a segment; an empty last segment is replaced. */
    public UrlBuilder addPath(String path) {
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                if (this.segments.get(this.segments.size() - 1).isEmpty()) {
                    this.segments.remove(this.segments.size() - 1);
                }
                this.segments.add(encode(segment));
            }
        }
        return this;
    }

    /** Appends input[pos, limit) as path segments, like addPath. */
    public UrlBuilder appendSegment(String input, int pos, int limit, boolean addTrailingSlash, boolean alreadyEncoded) {
        return addPath(input.substring(pos, limit));
    }

    public UrlBuilder addQueryParameter(String name, String value) {
        String pair = encode(name) + "=" + encode(value);
        this.parts.encodedQuery = this.parts.encodedQuery == null ? pair : this.parts.encodedQuery + "&" + pair;
        return this;
    }

    /** Replaces the size segment of an image path "/t/p/<size>/<file>". */
    public UrlBuilder setSizeSegment(String size) {
        this.segments.set(2, encode(size));
        return this;
    }

    public ParsedUrl build() {
        this.parts.encodedPath = "/" + String.join("/", this.segments);
        return new ParsedUrl(this.parts.toString(), this.parts.host, new ArrayList<>(this.segments));
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }
}

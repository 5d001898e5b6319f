package unnamed;

import java.util.ArrayList;

/** A built http(s) URL: the whole URL text, its host and its (encoded) path segments. */
public final class ParsedUrl {
    public final String url;
    public final String host;
    public final ArrayList pathSegments;

    public ParsedUrl(String url, String host, ArrayList pathSegments) {
        this.url = url;
        this.host = host;
        this.pathSegments = pathSegments;
    }

    public UrlBuilder newBuilder() {
        return new UrlBuilder(1).parse(null, this.url);
    }
}

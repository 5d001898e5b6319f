package unnamed;

/**
 * Builds a Request: URL, method (GET unless set), headers and an optional body. ws: and wss: URLs
 * are taken as http: and https:, since a web socket starts as an HTTP request.
 */
public final class RequestBuilder {
    public ParsedUrl2 url;
    public String method;
    public HeadersBuilder headers;
    public ByteArrayBody body;

    /** The argument is the default-arguments mask of the original constructor; it is unused. */
    public RequestBuilder(int unused) {
        this.method = "GET";
        this.headers = new HeadersBuilder(2);
    }

    public RequestBuilder(Request request) {
        this.url = request.url;
        this.method = request.method;
        this.headers = request.headers.newBuilder();
        this.body = request.body;
    }

    /** Throws IllegalArgumentException when url is not an http, https, ws or wss URL. */
    public RequestBuilder url(String url) {
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring(3);
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring(4);
        }
        this.url = new ParsedUrl2(new Request2().parse(url));
        return this;
    }

    /** Replaces every value of name with value. */
    public RequestBuilder header(String name, String value) {
        this.headers.set(name, value);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        this.headers.add(name, value);
        return this;
    }

    public RequestBuilder get() {
        return method("GET", null);
    }

    /** GET and HEAD take no body; POST, PUT and PATCH need one. */
    public RequestBuilder method(String method, ByteArrayBody body) {
        if (method.isEmpty()) {
            throw new IllegalArgumentException("method.isEmpty() == true");
        }
        boolean needsBody = method.equals("POST") || method.equals("PUT") || method.equals("PATCH");
        if (body == null && needsBody) {
            throw new IllegalArgumentException("method " + method + " must have a request body.");
        }
        if (body != null && (method.equals("GET") || method.equals("HEAD"))) {
            throw new IllegalArgumentException("method " + method + " must not have a request body.");
        }
        this.method = method;
        this.body = body;
        return this;
    }
}

package unnamed;

/** An HTTP request: URL, method, headers and an optional body. Immutable once built. */
public final class Request {
    public final ParsedUrl2 url;
    public final String method;
    public final Headers headers;
    public final ByteArrayBody body;

    /** Throws IllegalStateException when the builder has no URL. */
    public Request(RequestBuilder builder) {
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers.build();
        this.body = builder.body;
    }

    public String header(String name) {
        return this.headers.get(name);
    }

    public RequestBuilder newBuilder() {
        return new RequestBuilder(this);
    }

    @Override
    public String toString() {
        return "Request{method=" + this.method + ", url=" + this.url + "}";
    }
}

package unnamed;

import java.util.Map;

/**
 * The model of an image load from the network: the URL and the headers to send with it. Equal
 * URL and headers are the same image to the caches.
 */
public final class ImageUrl {
    public final String url;
    public final LazyHeaders headers;

    public ImageUrl(String url, LazyHeaders headers) {
        this.url = url;
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers.getEntries();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageUrl && url.equals(((ImageUrl) obj).url) && headers.equals(((ImageUrl) obj).headers);
    }

    @Override
    public int hashCode() {
        return url.hashCode() * 31 + headers.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}

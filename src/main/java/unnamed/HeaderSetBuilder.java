package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the LazyHeaders sent with an image request. The app sends one header, the box's session
 * Cookie, added with addCookie.
 */
public final class HeaderSetBuilder {
    private final Map<String, List<HeaderValue>> headers = new HashMap<>();

    public HeaderSetBuilder addCookie(String value) {
        List<HeaderValue> values = headers.get("Cookie");
        if (values == null) {
            values = new ArrayList<>();
            headers.put("Cookie", values);
        }
        values.add(new HeaderValue(value));
        return this;
    }

    /**
     * Later adds don't change headers built before.
     */
    public LazyHeaders build() {
        Map<String, List<HeaderValue>> copy = new HashMap<>();
        for (Map.Entry<String, List<HeaderValue>> entry : headers.entrySet()) {
            copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return new LazyHeaders(copy);
    }
}

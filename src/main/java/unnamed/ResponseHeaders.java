package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Looks up response headers as data sources give them: names matched ignoring case, the first
 * value of the first matching name.
 */
public final class ResponseHeaders {
    private ResponseHeaders() {
    }

    public static String firstValue(String name, Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                List<String> values = header.getValue();
                return values == null || values.isEmpty() ? null : values.get(0);
            }
        }
        return null;
    }
}

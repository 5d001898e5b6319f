/*
 * Wraps one header value, with equality, hashing and debug text all taken from that string.
 */
package unnamed;

/**
 * One value of a request header, as kept by LazyHeaders.
 */
public final class HeaderValue {
    public final String value;

    public HeaderValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // A null obj or another type fails instanceof, giving false.
        return obj instanceof HeaderValue && value.equals(((HeaderValue) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "HeaderValue{value='" + value + "'}";
    }
}

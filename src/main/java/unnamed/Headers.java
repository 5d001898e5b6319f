package unnamed;

/**
 * An ordered list of HTTP header fields. Names match case-insensitively; get returns the last
 * value for a name, or null.
 */
public final class Headers {
    public static final Headers EMPTY = new Headers(new String[0]);

    /** Names at even indexes, each followed by its value. */
    public final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public String get(String name) {
        for (int i = this.namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(this.namesAndValues[i])) {
                return this.namesAndValues[i + 1];
            }
        }
        return null;
    }

    public int size() {
        return this.namesAndValues.length / 2;
    }

    public String name(int index) {
        return this.namesAndValues[index * 2];
    }

    public String value(int index) {
        return this.namesAndValues[index * 2 + 1];
    }

    public HeadersBuilder newBuilder() {
        HeadersBuilder builder = new HeadersBuilder(2);
        for (String item : this.namesAndValues) {
            builder.namesAndValues.add(item);
        }
        return builder;
    }

    /** One "name: value" line per field. */
    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            out.append(name(i)).append(": ").append(value(i)).append('\n');
        }
        return out.toString();
    }
}

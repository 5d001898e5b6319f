package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects header fields for a Headers. add and set reject names and values with characters an
 * HTTP header cannot carry; addLenient takes a received "name: value" line as it is.
 */
public final class HeadersBuilder {
    public final List<String> namesAndValues = new ArrayList<>(20);

    /** The argument is the default-arguments mask of the original constructor; it is unused. */
    public HeadersBuilder(int unused) {
    }

    public HeadersBuilder add(String name, String value) {
        checkName(name);
        checkValue(value, name);
        this.namesAndValues.add(name);
        this.namesAndValues.add(value.trim());
        return this;
    }

    /** Adds a header line as received: split at the first ':' after the first character. */
    public HeadersBuilder addLenient(String line) {
        int index = line.indexOf(':', 1);
        if (index != -1) {
            this.namesAndValues.add(line.substring(0, index));
            this.namesAndValues.add(line.substring(index + 1).trim());
        } else {
            // A line with no name, such as ":value", gets an empty name.
            this.namesAndValues.add("");
            this.namesAndValues.add(line.startsWith(":") ? line.substring(1) : line);
        }
        return this;
    }

    public HeadersBuilder set(String name, String value) {
        checkName(name);
        checkValue(value, name);
        removeAll(name);
        this.namesAndValues.add(name);
        this.namesAndValues.add(value.trim());
        return this;
    }

    public HeadersBuilder removeAll(String name) {
        for (int i = 0; i < this.namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase(this.namesAndValues.get(i))) {
                this.namesAndValues.remove(i);
                this.namesAndValues.remove(i);
                i -= 2;
            }
        }
        return this;
    }

    public String get(String name) {
        for (int i = this.namesAndValues.size() - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(this.namesAndValues.get(i))) {
                return this.namesAndValues.get(i + 1);
            }
        }
        return null;
    }

    public Headers build() {
        return new Headers(this.namesAndValues.toArray(new String[0]));
    }

    private static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in header name: " + name);
            }
        }
    }

    private static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= 127)) {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in " + name + " value");
            }
        }
    }
}

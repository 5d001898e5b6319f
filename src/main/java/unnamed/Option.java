package unnamed;

/**
 * An option key of an image request: its name and the value it has when a request does not set
 * it. Keys are equal by name.
 */
public final class Option {
    public final String key;
    public final Object defaultValue;

    public Option(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Option && key.equals(((Option) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }
}

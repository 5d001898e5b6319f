package unnamed;

/**
 * The option values of one image request (Option keys), read by the decoders.
 */
public final class DecodeOptions2 {
    public final HashCachingArray values = new HashCachingArray(0);

    public DecodeOptions2 set(Option option, Object value) {
        values.put(option, value);
        return this;
    }

    /**
     * The value set for the option, else the option's default.
     */
    public Object get(Option option) {
        int index = values.indexOfKey(option);
        return index >= 0 ? values.values[index] : option.defaultValue;
    }

    public void putAll(DecodeOptions2 other) {
        values.copyFrom(other.values);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DecodeOptions2 && values.equals(((DecodeOptions2) obj).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}

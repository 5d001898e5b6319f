package unnamed;

import java.util.ArrayList;

/** Collects name/value pairs in order (names at even, values at odd positions). */
public final class ConfigBuilder {
    public final ArrayList values = new ArrayList();

    public ConfigBuilder add(String name, String value) {
        this.values.add(name);
        this.values.add(value);
        return this;
    }
}

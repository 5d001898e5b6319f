package unnamed;

/**
 * Names one configuration option (CameraX's Config.Option): its string id and the class its value
 * must have.
 */
public final class ConfigKey {
    public final Class valueClass;
    public final String id;

    public ConfigKey(Class valueClass, String id) {
        this.valueClass = valueClass;
        this.id = id;
    }
}

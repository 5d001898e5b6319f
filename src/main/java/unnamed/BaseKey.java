package unnamed;

/**
 * A key made of named parts; subclasses add the other parts and define equality over them.
 */
public abstract class BaseKey {
    public final String name;

    public BaseKey(String name) {
        this.name = name;
    }
}

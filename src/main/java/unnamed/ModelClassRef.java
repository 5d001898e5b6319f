package unnamed;

/**
 * A class reference as Kotlin passes it (a KClass), wrapping the Java class.
 */
public final class ModelClassRef {
    public final Class jClass;

    public ModelClassRef(Class jClass) {
        this.jClass = jClass;
    }

    public Class toJavaClass() {
        return this.jClass;
    }
}

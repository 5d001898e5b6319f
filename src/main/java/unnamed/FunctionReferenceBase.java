package unnamed;

/**
 * Base of function references (obj::method): keeps the bound receiver that the subclasses' invoke
 * bodies call into, and the referenced method's name for toString.
 */
public abstract class FunctionReferenceBase implements FunctionMarker {
    public final int arity;
    /** The bound object the reference calls on; null for an unbound (static) reference. */
    public final Object receiver;
    public final String name;

    /**
     * The last argument is a synthetic constructor marker added when reference classes were merged;
     * it carries nothing.
     */
    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags, int marker) {
        this.arity = arity;
        this.receiver = receiver;
        this.name = name;
    }

    public FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        this(arity, null, owner, name, signature, flags, 0);
    }

    @Override
    public String toString() {
        return "function " + name;
    }
}

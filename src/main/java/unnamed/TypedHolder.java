package unnamed;

/**
 * Adds nothing; all seven arguments go straight to FunctionReferenceBase.
 */
public final class TypedHolder extends FunctionReferenceBase implements FunctionMarker {
    public TypedHolder(int arity, Object receiver, Class owner, String name, String signature, int flags, int args) {
        super(arity, receiver, owner, name, signature, flags, args);
    }
}

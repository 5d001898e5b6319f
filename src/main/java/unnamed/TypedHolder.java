package unnamed;

/**
 * Adds nothing; all seven arguments go straight to hm0.
 */
public final class TypedHolder extends hm0 implements zl0 {
    public TypedHolder(int arity, Object receiver, Class owner, String name, String signature, int flags, int args) {
        super(arity, receiver, owner, name, signature, flags, args);
    }
}

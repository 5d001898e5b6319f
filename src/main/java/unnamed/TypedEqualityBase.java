package unnamed;

// Equal only to instances of this type that the base class also considers equal
public class TypedEqualityBase extends EqualityBase {
    /**
     * Final, so subclasses cannot drop the type check ahead of the base comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypedEqualityBase && super.equals(obj);
    }
}

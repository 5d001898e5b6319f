/*
 * Hands the class straight to ReflectMethod, whose constructor may throw NoSuchMethodException.
 */
package unnamed;

public final class ClassMethodWrapper extends ReflectMethod {
    public ClassMethodWrapper(Class type) throws NoSuchMethodException {
        super(type);
    }
}

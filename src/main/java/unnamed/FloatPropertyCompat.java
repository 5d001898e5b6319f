package unnamed;

/** A float property an animation writes to its target through F. */
public abstract class FloatPropertyCompat {
    public abstract void F(Object target, float value);
}

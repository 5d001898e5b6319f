package unnamed;

/** A step applied to an input, reporting its outcome. */
public abstract class Operation {
    public abstract Outcome apply(Object input);
}

package unnamed;

/**
 * The builder (or field builder) that owns a nested builder; told when the nested one changes.
 */
public interface BuilderParent {
    void markDirty();
}

package unnamed;

/**
 * Lets a builder act as the parent of its nested builders: a change below marks it changed.
 */
public final class BuilderParentImpl implements BuilderParent {
    public final AbstractMessageBuilder builder;

    public BuilderParentImpl(AbstractMessageBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void markDirty() {
        builder.onChanged();
    }
}

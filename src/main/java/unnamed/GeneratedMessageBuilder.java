/*
 * A base builder that narrows the return type of the inherited mutators by casting each super
 * result to GeneratedMessageBuilder, so calls can chain without casts at the call site. Subclasses
 * must supply the field accessor table. The deprecated clearMessage and setRepeatedField entry
 * points route to clear and setRepeatedFieldValue. One BuilderParentImpl wrapping this builder is
 * created lazily and reused for child builders.
 */
package unnamed;

public abstract class GeneratedMessageBuilder extends AbstractMessageBuilder {
    /**
     * Null until the first getParentForChildren call. After that the same instance is returned, so
     * every child builder sees one parent object.
     */
    private BuilderParentImpl meAsParent;

    @Override
    public GeneratedMessageBuilder addRepeatedField(final FieldDescriptor messageField, final Object o) {
        return (GeneratedMessageBuilder)super.addRepeatedField(messageField, o);
    }

    @Override
    public GeneratedMessageBuilder clear() {
        // This must call super.clearMessage directly, because the overriding clearMessage below
        // calls clear. Calling the override here would make the two methods call each other
        // without end.
        super.clearMessage();
        return this;
    }

    @Override
    @Deprecated
    public AbstractMessageBuilder clearMessage() {
        return clear();
    }

    @Override
    public GeneratedMessageBuilder clearField(final FieldDescriptor messageField) {
        return (GeneratedMessageBuilder)super.clearField(messageField);
    }

    @Override
    public GeneratedMessageBuilder clearOneof(final OneofDescriptor messageOneof) {
        return (GeneratedMessageBuilder)super.clearOneof(messageOneof);
    }

    @Override
    public GeneratedMessageBuilder clone() {
        return (GeneratedMessageBuilder)super.clone();
    }

    @Override
    public abstract FieldAccessorTable internalGetFieldAccessorTable();

    @Override
    @Deprecated
    public BuilderParent getParentForChildren() {
        if (this.meAsParent == null) {
            this.meAsParent = new BuilderParentImpl(this);
        }
        return this.meAsParent;
    }

    @Override
    public GeneratedMessageBuilder mergeUnknownFields(final UnknownFields unknownFieldData) {
        return (GeneratedMessageBuilder)super.mergeUnknownFields(unknownFieldData);
    }

    @Override
    public GeneratedMessageBuilder setField(final FieldDescriptor messageField, final Object o) {
        return (GeneratedMessageBuilder)super.setField(messageField, o);
    }

    @Override
    @Deprecated
    public ProtoMessageBuilder setRepeatedField(final FieldDescriptor messageField, final int n, final Object o) {
        // Forwards to setRepeatedFieldValue so the old and new names share one code path, and
        // returns its result under the older ProtoMessageBuilder type.
        return this.setRepeatedFieldValue(messageField, n, o);
    }

    @Override
    public GeneratedMessageBuilder setRepeatedFieldValue(final FieldDescriptor messageField, final int n, final Object o) {
        return (GeneratedMessageBuilder)super.setRepeatedFieldValue(messageField, n, o);
    }

    @Override
    public GeneratedMessageBuilder setUnknownFields(final UnknownFields unknownFieldData) {
        return (GeneratedMessageBuilder)super.setUnknownFields(unknownFieldData);
    }

    public GeneratedMessageBuilder(final BuilderParent parent) {
        super(parent);
    }
}

package unnamed;

/**
 * Holds one message field of a builder either as a built message or as a nested builder (made on
 * first getBuilder()), and tells the owning builder when the nested one changes.
 */
public final class SingleFieldBuilder implements BuilderParent {
    public BuilderParent parent;
    public AbstractMessageBuilder builder;
    public MessageLite message;
    public boolean isClean;

    public SingleFieldBuilder(MessageLite message, BuilderParent parent, boolean isClean) {
        this.message = message;
        this.parent = parent;
        this.isClean = isClean;
    }

    /** The field's value, built from the nested builder when there is one. */
    public MessageLite getMessage() {
        if (message == null) {
            message = builder.buildPartial();
        }
        return message;
    }

    public MessageLite build() {
        isClean = true;
        return getMessage();
    }

    /** The nested builder, made from the current value on first use. */
    public ProtoMessageBuilder getBuilder() {
        if (builder == null) {
            builder = (AbstractMessageBuilder) ((ProtoFlags) message).newBuilderForType(this);
            builder.mergeFrom((Message) message);
            builder.isClean = true;
        }
        return builder;
    }

    public SingleFieldBuilder setMessage(MessageLite value) {
        message = value;
        if (builder != null) {
            builder.builderParent = null;
            builder = null;
        }
        onChanged();
        return this;
    }

    /** Merges value into the field; an unset field simply takes it. */
    public SingleFieldBuilder mergeFrom(MessageLite value) {
        if (builder == null && message == message.getDefaultInstanceForType()) {
            message = value;
        } else {
            getBuilder().mergeFrom((Message) value);
        }
        onChanged();
        return this;
    }

    @Override
    public void markDirty() {
        onChanged();
    }

    private void onChanged() {
        if (builder != null) {
            message = null;
        }
        if (isClean && parent != null) {
            parent.markDirty();
            isClean = false;
        }
    }
}

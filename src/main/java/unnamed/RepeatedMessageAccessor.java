/*
 * Serves as the accessor for a map field and throws UnsupportedOperationException from every read,
 * write and builder operation, naming the field and the message class in the exception text.
 */
package unnamed;

/**
 * The accessor FieldAccessorTable gives a map field. No generated message of this app has a map
 * field (none has the internalGetMapField method map access goes through), so every operation
 * reports the field as unsupported.
 */
public final class RepeatedMessageAccessor implements StorageAccess {
    /**
     * Used only to word the exception text.
     */
    public final FieldDescriptor field;
    public final Class messageClass;

    public RepeatedMessageAccessor(FieldDescriptor field, Class messageClass) {
        this.field = field;
        this.messageClass = messageClass;
    }

    private UnsupportedOperationException unsupported() {
        // For example, a field whose fullName is pkg.Msg.tags on class pkg.Msg gives "Map field
        // pkg.Msg.tags of pkg.Msg has no accessor methods."
        return new UnsupportedOperationException("Map field " + field.fullName + " of " + messageClass.getName() + " has no accessor methods.");
    }

    @Override
    public void assignSlot(AbstractMessageBuilder builder, int index, Object value) {
        // The exception is created inside unsupported(), so its stack trace begins there, one
        // frame above the operation that was called; throwing also satisfies each method's return
        // type.
        throw unsupported();
    }

    @Override
    public Object lookupValue(ProtoFlags message) {
        throw unsupported();
    }

    @Override
    public int countKey(ProtoFlags message) {
        throw unsupported();
    }

    @Override
    public ProtoMessageBuilder openCursor(AbstractMessageBuilder builder, int index) {
        throw unsupported();
    }

    @Override
    public void release(AbstractMessageBuilder builder) {
        throw unsupported();
    }

    @Override
    public boolean containsKey(ProtoFlags message) {
        throw unsupported();
    }

    @Override
    public boolean isOpen(AbstractMessageBuilder builder) {
        throw unsupported();
    }

    @Override
    public Object readValue(AbstractMessageBuilder builder) {
        throw unsupported();
    }

    @Override
    public Object readKey(ProtoFlags message) {
        throw unsupported();
    }

    @Override
    public void storeValue(AbstractMessageBuilder builder, Object value) {
        throw unsupported();
    }

    @Override
    public ProtoMessageBuilder openSnapshot(AbstractMessageBuilder builder) {
        throw unsupported();
    }

    @Override
    public ProtoMessageBuilder emptyCursor() {
        throw unsupported();
    }

    @Override
    public Object readSlot(AbstractMessageBuilder builder, int index) {
        throw unsupported();
    }

    @Override
    public Object peekKey(ProtoFlags message, int index) {
        throw unsupported();
    }

    @Override
    public void writeValue(AbstractMessageBuilder builder, Object value) {
        throw unsupported();
    }

    @Override
    public int sizeOf(AbstractMessageBuilder builder) {
        throw unsupported();
    }
}

package unnamed;

/**
 * Reflective access to a singular message field (kind 0) or string field (kind 1). A message value
 * of another class is converted through a builder of the field's class; a string field given as
 * ByteString2 is set with setXBytes.
 */
public final class StringFieldAccessor extends ScalarFieldAccessor {
    public static final int KIND_MESSAGE = 0;
    public static final int KIND_STRING = 1;

    public final int kind;

    public StringFieldAccessor(FieldDescriptor field, String name, Class messageClass, Class builderClass, String oneofName, int kind) {
        super(field, name, messageClass, builderClass, oneofName);
        this.kind = kind;
    }

    @Override
    public Object readKey(ProtoFlags message) {
        return kind == KIND_STRING ? call(messageClass, message, "get" + name + "Bytes", new Class[0]) : lookupValue(message);
    }

    @Override
    public void storeValue(AbstractMessageBuilder builder, Object value) {
        if (kind == KIND_STRING && value instanceof ByteString2) {
            call(builderClass, builder, "set" + name + "Bytes", new Class[] {ByteString2.class}, value);
        } else if (kind == KIND_MESSAGE && !valueType().isInstance(value)) {
            ProtoMessageBuilder converted = emptyCursor();
            converted.mergeFrom((Message) value);
            super.storeValue(builder, converted.buildPartial());
        } else {
            super.storeValue(builder, value);
        }
    }

    @Override
    public ProtoMessageBuilder openSnapshot(AbstractMessageBuilder builder) {
        if (kind != KIND_MESSAGE) {
            return super.openSnapshot(builder);
        }
        return (ProtoMessageBuilder) call(builderClass, builder, "get" + name + "Builder", new Class[0]);
    }

    @Override
    public ProtoMessageBuilder emptyCursor() {
        if (kind != KIND_MESSAGE) {
            return super.emptyCursor();
        }
        return (ProtoMessageBuilder) call(valueType(), null, "newBuilder", new Class[0]);
    }
}

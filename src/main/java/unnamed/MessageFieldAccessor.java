package unnamed;

/**
 * Reflective access to a repeated message field. A value of another class is converted through
 * a builder of the element class; element builders come from getXBuilder(i).
 */
public final class MessageFieldAccessor extends RepeatedFieldAccessor {
    public MessageFieldAccessor(String name, Class messageClass, Class builderClass) {
        super(name, messageClass, builderClass);
    }

    private Object coerce(Object value) {
        if (elementType().isInstance(value)) {
            return value;
        }
        ProtoMessageBuilder converted = emptyCursor();
        converted.mergeFrom((Message) value);
        return converted.buildPartial();
    }

    @Override
    public void assignSlot(AbstractMessageBuilder builder, int index, Object value) {
        super.assignSlot(builder, index, coerce(value));
    }

    @Override
    public void writeValue(AbstractMessageBuilder builder, Object value) {
        super.writeValue(builder, coerce(value));
    }

    @Override
    public ProtoMessageBuilder emptyCursor() {
        return (ProtoMessageBuilder) ScalarFieldAccessor.call(elementType(), null, "newBuilder", new Class[0]);
    }

    @Override
    public ProtoMessageBuilder openCursor(AbstractMessageBuilder builder, int index) {
        return (ProtoMessageBuilder) ScalarFieldAccessor.call(builderClass, builder, "get" + name + "Builder", new Class[] {int.class}, index);
    }
}

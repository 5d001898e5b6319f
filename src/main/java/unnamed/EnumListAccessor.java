package unnamed;

/**
 * Reflective access to a repeated enum field; elements are the generated enum's constants, and a
 * bare number is added or set with addXValue/setXValue.
 */
public final class EnumListAccessor extends RepeatedFieldAccessor {
    public final FieldDescriptor field;

    public EnumListAccessor(FieldDescriptor field, String name, Class messageClass, Class builderClass) {
        super(name, messageClass, builderClass);
        this.field = field;
    }

    @Override
    public void assignSlot(AbstractMessageBuilder builder, int index, Object value) {
        if (value instanceof Integer) {
            ScalarFieldAccessor.call(builderClass, builder, "set" + name + "Value", new Class[] {int.class, int.class}, index, value);
        } else {
            super.assignSlot(builder, index, value);
        }
    }

    @Override
    public void writeValue(AbstractMessageBuilder builder, Object value) {
        if (value instanceof Integer) {
            ScalarFieldAccessor.call(builderClass, builder, "add" + name + "Value", new Class[] {int.class}, value);
        } else {
            super.writeValue(builder, value);
        }
    }
}

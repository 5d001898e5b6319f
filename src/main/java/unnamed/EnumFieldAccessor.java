package unnamed;

/**
 * Reflective access to a singular enum field; values are the generated enum's constants, and a
 * bare number is set with setXValue.
 */
public final class EnumFieldAccessor extends ScalarFieldAccessor {
    public EnumFieldAccessor(FieldDescriptor field, String name, Class messageClass, Class builderClass, String oneofName) {
        super(field, name, messageClass, builderClass, oneofName);
    }

    @Override
    public void storeValue(AbstractMessageBuilder builder, Object value) {
        if (value instanceof Integer) {
            call(builderClass, builder, "set" + name + "Value", new Class[] {int.class}, value);
        } else {
            super.storeValue(builder, value);
        }
    }
}

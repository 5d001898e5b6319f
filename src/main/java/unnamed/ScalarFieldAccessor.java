/*
 * Every read, write and presence check goes through call, which resolves a public method by name
 * and parameter types and invokes it. Method names are built by prefixing name (or oneofName plus
 * "Case") with get, has, set or clear. Checks on a built message use messageClass, and checks on a
 * builder use builderClass. Operations meant for repeated fields or for nested message builders
 * always throw UnsupportedOperationException.
 */
package unnamed;

/**
 * Reflective access to one singular field through the generated get/set/has/clear methods of the
 * message and builder classes (looked up by name when first used). Oneof members are "set" when
 * their oneof's case is their number; proto3 fields without presence when not at the default.
 */
public class ScalarFieldAccessor implements StorageAccess {
    public final FieldDescriptor field;
    public final String name;
    public final Class messageClass;
    public final Class builderClass;
    public final String oneofName;

    public ScalarFieldAccessor(FieldDescriptor field, String name, Class messageClass, Class builderClass, String oneofName) {
        this.field = field;
        this.name = name;
        this.messageClass = messageClass;
        this.builderClass = builderClass;
        this.oneofName = oneofName;
    }

    /** Calls the named public method of clazz on target (null for a static method). */
    static Object call(Class clazz, Object target, String method, Class[] params, Object... args) {
        return ProtoFlags.invokeMethod(ProtoFlags.lookupMethod(clazz, method, params), target, args);
    }

    /** The type of the field's value, as the message's getter returns it. */
    Class valueType() {
        // The setter's parameter type comes from the getter's return type. For example, if name is
        // "Count" and getCount returns int, storeValue looks up setCount(int).
        return ProtoFlags.lookupMethod(messageClass, "get" + name, new Class[0]).getReturnType();
    }

    private boolean isSet(Class clazz, Object target) {
        if (oneofName != null) {
            // Only one member of a oneof is set at a time. If the oneof's case number is 5, only
            // the member whose field number is 5 reads as set; the others read false.
            NumberedEnum oneofCase = (NumberedEnum) call(clazz, target, "get" + oneofName + "Case", new Class[0]);
            return oneofCase.getNumber() == field.getNumber();
        }
        if (field.hasPresence()) {
            return (Boolean) call(clazz, target, "has" + name, new Class[0]);
        }
        // Without presence, "set" means "not the default": an empty string, empty bytes, false,
        // enum number 0 and numeric zero all count as unset.
        Object value = call(clazz, target, "get" + name, new Class[0]);
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        if (value instanceof ByteString2) {
            return ((ByteString2) value).size() != 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof NumberedEnum) {
            return ((NumberedEnum) value).getNumber() != 0;
        }
        // Any value not matched above must be a Number, or the cast throws ClassCastException.
        // Comparing the double treats -0.0 as zero, so it reads unset, while NaN reads set.
        return ((Number) value).doubleValue() != 0;
    }

    @Override
    public Object lookupValue(ProtoFlags message) {
        return call(messageClass, message, "get" + name, new Class[0]);
    }

    @Override
    public Object readKey(ProtoFlags message) {
        // The key of a singular field is just its current value, read through the message's
        // getter.
        return lookupValue(message);
    }

    @Override
    public boolean containsKey(ProtoFlags message) {
        return isSet(messageClass, message);
    }

    @Override
    public Object readValue(AbstractMessageBuilder builder) {
        return call(builderClass, builder, "get" + name, new Class[0]);
    }

    @Override
    public boolean isOpen(AbstractMessageBuilder builder) {
        return isSet(builderClass, builder);
    }

    @Override
    public void storeValue(AbstractMessageBuilder builder, Object value) {
        // The value goes to the one-argument setter found through valueType(), so its type must
        // fit that parameter.
        call(builderClass, builder, "set" + name, new Class[] {valueType()}, value);
    }

    @Override
    public void release(AbstractMessageBuilder builder) {
        // Clearing goes through the builder's generated clear method for this field.
        call(builderClass, builder, "clear" + name, new Class[0]);
    }

    @Override
    public ProtoMessageBuilder openSnapshot(AbstractMessageBuilder builder) {
        // Scalar fields have no nested message builder, so both builder-producing calls throw.
        throw new UnsupportedOperationException("getFieldBuilder() called on a non-Message type.");
    }

    @Override
    public ProtoMessageBuilder emptyCursor() {
        throw new UnsupportedOperationException("newBuilderForField() called on a non-Message type.");
    }

    @Override
    public int countKey(ProtoFlags message) {
        // A singular field has no count or index, so the repeated-field calls on both message and
        // builder throw.
        throw new UnsupportedOperationException("getRepeatedFieldCount() called on a singular field.");
    }

    @Override
    public Object peekKey(ProtoFlags message, int index) {
        throw new UnsupportedOperationException("getRepeatedField() called on a singular field.");
    }

    @Override
    public int sizeOf(AbstractMessageBuilder builder) {
        throw new UnsupportedOperationException("getRepeatedFieldCount() called on a singular field.");
    }

    @Override
    public Object readSlot(AbstractMessageBuilder builder, int index) {
        throw new UnsupportedOperationException("getRepeatedField() called on a singular field.");
    }

    @Override
    public void assignSlot(AbstractMessageBuilder builder, int index, Object value) {
        throw new UnsupportedOperationException("setRepeatedField() called on a singular field.");
    }

    @Override
    public void writeValue(AbstractMessageBuilder builder, Object value) {
        throw new UnsupportedOperationException("addRepeatedField() called on a singular field.");
    }

    @Override
    public ProtoMessageBuilder openCursor(AbstractMessageBuilder builder, int index) {
        throw new UnsupportedOperationException("getRepeatedFieldBuilder() called on a singular field.");
    }
}

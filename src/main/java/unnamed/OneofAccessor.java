/*
 * Answers, for one oneof, whether any of its fields is set and which one, on both built messages
 * and builders, and clears the oneof on a builder. The constructor used fixes the mode:
 * syntheticField is non-null only for a synthetic oneof, and then name and both classes are null.
 * Each method therefore checks syntheticField first and uses the reflective path only when it is
 * null.
 */
package unnamed;

/**
 * Reflective access to which field of a oneof is set. A real oneof is read through the generated
 * getXCase/clearX methods; a synthetic oneof (a proto3 optional field) through its one field.
 */
public final class OneofAccessor implements CellCallback {
    public final MessageDescriptor descriptor;
    public final FieldDescriptor syntheticField;
    public final String name;
    public final Class messageClass;
    public final Class builderClass;

    /** For the synthetic oneof at index. */
    public OneofAccessor(MessageDescriptor descriptor, int index) {
        this.descriptor = descriptor;
        this.syntheticField = descriptor.oneofs[index].fields[0];
        this.name = null;
        this.messageClass = null;
        this.builderClass = null;
    }

    public OneofAccessor(MessageDescriptor descriptor, String name, Class messageClass, Class builderClass) {
        this.descriptor = descriptor;
        this.syntheticField = null;
        this.name = name;
        this.messageClass = messageClass;
        this.builderClass = builderClass;
    }

    private int caseNumber(Class clazz, Object target) {
        // Calls the generated get<name>Case method by reflection and takes the returned enum's
        // wire number; 0 means no field of the oneof is set.
        return ((NumberedEnum) ScalarFieldAccessor.call(clazz, target, "get" + name + "Case", new Class[0])).getNumber();
    }

    private FieldDescriptor fieldNumbered(int number) {
        // This is a linear search over all fields of the message type by number, so it gives null
        // when nothing matches, including for case 0.
        for (FieldDescriptor field : descriptor.fields) {
            if (field.getNumber() == number) {
                return field;
            }
        }
        return null;
    }

    @Override
    public void onAttach(AbstractMessageBuilder builder) {
        if (syntheticField != null) {
            builder.clearField(syntheticField);
        } else {
            ScalarFieldAccessor.call(builderClass, builder, "clear" + name, new Class[0]);
        }
    }

    @Override
    public boolean isReady(ProtoFlags message) {
        // True when some field of the oneof is set on the built message.
        return syntheticField != null ? message.hasField(syntheticField) : caseNumber(messageClass, message) != 0;
    }

    @Override
    public boolean isActive(AbstractMessageBuilder builder) {
        return syntheticField != null ? builder.hasField(syntheticField) : caseNumber(builderClass, builder) != 0;
    }

    @Override
    public FieldDescriptor descriptorFor(AbstractMessageBuilder builder) {
        if (syntheticField != null) {
            // A synthetic oneof has only its one field, so that field is the answer exactly when
            // it is set.
            return builder.hasField(syntheticField) ? syntheticField : null;
        }
        return fieldNumbered(caseNumber(builderClass, builder));
    }

    @Override
    public FieldDescriptor descriptorForFlags(ProtoFlags message) {
        if (syntheticField != null) {
            return message.hasField(syntheticField) ? syntheticField : null;
        }
        return fieldNumbered(caseNumber(messageClass, message));
    }
}

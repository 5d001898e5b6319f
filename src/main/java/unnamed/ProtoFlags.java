package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base of the generated message classes: their unknown fields, the memoized size and hash, the
 * string helpers the generated writeTo/getSerializedSize call, serialization to bytes, and the
 * reflective field access through the message's FieldAccessorTable.
 */
public abstract class ProtoFlags implements Message {
    /** Set only by tests of the generated code; makes builders create their field builders at once. */
    public static boolean alwaysUseFieldBuilders = false;

    public int memoizedSize = -1;
    public int memoizedHashCode;
    public UnknownFields unknownFields;

    public ProtoFlags() {
        this.unknownFields = UnknownFields.EMPTY;
    }

    public ProtoFlags(AbstractMessageBuilder builder) {
        this.unknownFields = builder.unknownFields;
        // The builder copies before it next changes them, so this message's set stays as built.
        builder.ownsUnknownFields = false;
    }

    public abstract FieldAccessorTable internalGetFieldAccessorTable();

    public abstract ProtoMessageBuilder newBuilderForType(BuilderParent parent);

    /** An extension declared at file scope; the generated file binds it to its descriptor. */
    public static GeneratedExtensionRef newFileScopedGeneratedExtension(Class singularType, Message defaultInstance) {
        return new GeneratedExtensionRef(singularType, defaultInstance);
    }

    public static boolean isStringEmpty(Object value) {
        return value instanceof String ? ((String) value).isEmpty() : ((ByteString2) value).size() == 0;
    }

    public static int computeStringSizeNoTag(Object value) {
        return value instanceof String ? CodedOutput.computeStringSizeNoTag((String) value)
                : CodedOutput.computeBytesSizeNoTag((ByteString2) value);
    }

    public static int computeStringSize(int fieldNumber, Object value) {
        return CodedOutput.computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    public static void writeString(CodedOutput output, int fieldNumber, Object value) throws IOException {
        if (value instanceof String) {
            output.writeString(fieldNumber, (String) value);
        } else {
            output.writeBytes(fieldNumber, (ByteString2) value);
        }
    }

    /** The named public method of a generated class; its absence means the class is broken. */
    public static Method lookupMethod(Class<?> clazz, String name, Class<?>[] params) {
        try {
            return clazz.getMethod(name, params);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Generated message class \"" + clazz.getName() + "\" missing method \"" + name + "\".", e);
        }
    }

    public static Object invokeMethod(Method method, Object object, Object... params) {
        try {
            return method.invoke(object, params);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
        }
    }

    @Override
    public UnknownFields getUnknownFields() {
        return unknownFields;
    }

    @Override
    public MessageDescriptor getDescriptorForType() {
        return internalGetFieldAccessorTable().descriptor;
    }

    @Override
    public boolean hasField(FieldDescriptor field) {
        return FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).containsKey(this);
    }

    @Override
    public Object getField(FieldDescriptor field) {
        return FieldAccessorTable.getField(internalGetFieldAccessorTable(), field).lookupValue(this);
    }

    /** The set fields, in field-number order; a repeated field counts when it has elements. */
    @Override
    public Map getAllFields() {
        FieldAccessorTable table = internalGetFieldAccessorTable();
        TreeMap<FieldDescriptor, Object> result = new TreeMap<>();
        for (FieldDescriptor field : table.descriptor.fields) {
            StorageAccess accessor = FieldAccessorTable.getField(table, field);
            if (field.isRepeated() ? accessor.countKey(this) > 0 : accessor.containsKey(this)) {
                result.put(field, accessor.lookupValue(this));
            }
        }
        return Collections.unmodifiableMap(result);
    }

    @Override
    public byte[] toByteArray() {
        byte[] result = new byte[getSerializedSize()];
        CodedOutput output = new CodedOutput(result, 0, result.length);
        try {
            writeTo(output);
        } catch (IOException e) {
            throw new RuntimeException("Serializing " + getClass().getName() + " to a byte array threw an IOException (should never happen).", e);
        }
        output.checkNoSpaceLeft();
        return result;
    }

    @Override
    public ByteString2 toByteString() {
        return new ByteArrayString(toByteArray());
    }

    /** Messages of the same class are equal when they write the same bytes. */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other != null && other.getClass() == getClass()
                && Arrays.equals(toByteArray(), ((ProtoFlags) other).toByteArray());
    }

    @Override
    public int hashCode() {
        int hash = memoizedHashCode;
        if (hash == 0) {
            hash = 31 * getClass().getName().hashCode() + Arrays.hashCode(toByteArray());
            memoizedHashCode = hash;
        }
        return hash;
    }
}

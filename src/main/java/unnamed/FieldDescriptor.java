package unnamed;

/**
 * A field of a message type, or an extension, built from its FieldDescriptorProto definition: number, label, type,
 * its oneof, and (once the file is linked) the message type of a message field and the type an
 * extension extends.
 */
public final class FieldDescriptor implements Comparable<FieldDescriptor> {
    /** The declared type of a field; its number on the wire is ordinal() + 1. */
    public enum Type {
        DOUBLE(JavaType.DOUBLE),
        FLOAT(JavaType.FLOAT),
        INT64(JavaType.LONG),
        UINT64(JavaType.LONG),
        INT32(JavaType.INT),
        FIXED64(JavaType.LONG),
        FIXED32(JavaType.INT),
        BOOL(JavaType.BOOLEAN),
        STRING(JavaType.STRING),
        GROUP(JavaType.MESSAGE),
        MESSAGE(JavaType.MESSAGE),
        BYTES(JavaType.BYTE_STRING),
        UINT32(JavaType.INT),
        ENUM(JavaType.ENUM),
        SFIXED32(JavaType.INT),
        SFIXED64(JavaType.LONG),
        SINT32(JavaType.INT),
        SINT64(JavaType.LONG);

        public final JavaType javaType;

        Type(JavaType javaType) {
            this.javaType = javaType;
        }
    }

    private static final int LABEL_REPEATED = 3;

    public final int index;
    public final FieldDescriptorProto definition;
    public final String fullName;
    public final FileDescriptor2 file;
    /** The message type holding the field; for an extension, the type it extends (set by linking). */
    public MessageDescriptor containingType;
    public OneofDescriptor containingOneof;
    /** The type of a message or group field, set by linking. */
    public MessageDescriptor messageType;

    public FieldDescriptor(FieldDescriptorProto definition, FileDescriptor2 file, MessageDescriptor parent, int index) {
        this.index = index;
        this.definition = definition;
        this.file = file;
        this.fullName = (parent != null ? parent.fullName + "." : file.packagePrefix()) + definition.name;
        if (!definition.isExtension()) {
            this.containingType = parent;
            if (definition.hasOneofIndex()) {
                this.containingOneof = parent.oneofs[definition.oneofIndex];
            }
        }
    }

    public String getName() {
        return definition.name;
    }

    public int getNumber() {
        return definition.number;
    }

    public Type getType() {
        return Type.values()[definition.type - 1];
    }

    public boolean isRepeated() {
        return definition.label == LABEL_REPEATED;
    }

    /**
     * Whether "set" differs from "holds the default": true for singular fields of proto2 files,
     * message fields, oneof members and proto3 optional fields.
     */
    public boolean hasPresence() {
        if (isRepeated()) {
            return false;
        }
        return !"proto3".equals(file.proto.syntax) || getType().javaType == JavaType.MESSAGE || containingOneof != null;
    }

    /** True for a map field: a repeated field of a generated map-entry type. */
    public boolean isList() {
        return isRepeated() && messageType != null && messageType.isMapEntry();
    }

    @Override
    public int compareTo(FieldDescriptor other) {
        return Integer.compare(getNumber(), other.getNumber());
    }

    @Override
    public String toString() {
        return fullName;
    }
}

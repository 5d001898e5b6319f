/*
 * Builds, at class load, one file descriptor and from it a descriptor and a field accessor table
 * for each schema message type, all public static finals. Static fields initialize in the order
 * written, so descriptor comes first, each type() lookup reads it, and each table() call reads the
 * descriptor just above it. Message classes such as ValueMessage read their table from here and
 * initialize it with their own message and builder classes.
 */
package unnamed;

import java.util.Locale;

/**
 * The descriptors and reflection tables of descriptor.proto, the schema of the
 * FileDescriptorProto messages that generated files embed. Like every generated file in this
 * tree, its embedded serialized descriptor is not present, so the file is built from empty data
 * and each message type is looked up by full name; a type not found leaves its descriptor and
 * table null.
 */
public final class ValueDescriptors {
    /**
     * Must stay the first static field: every type() call below reads it during class
     * initialization, and placing it later would have those calls see null and throw
     * NullPointerException.
     */
    public static final FileDescriptor2 descriptor = FileDescriptor2.buildFrom(new String[] {""}, new FileDescriptor2[0]);

    /**
     * Each table is declared right after its descriptor because table() reads that descriptor's
     * fields and oneofs; swapping a pair would hand table() a still-null type, which it turns into
     * a null table.
     */
    public static final MessageDescriptor fileDescriptor = type("FileDescriptorProto");
    public static final FieldAccessorTable fileFieldAccessorTable = table(fileDescriptor);
    public static final MessageDescriptor descriptorProtoDescriptor = type("DescriptorProto");
    public static final FieldAccessorTable descriptorProtoFieldAccessorTable = table(descriptorProtoDescriptor);
    public static final MessageDescriptor extensionRangeDescriptor = type("DescriptorProto.ExtensionRange");
    public static final FieldAccessorTable extensionRangeFieldAccessorTable = table(extensionRangeDescriptor);
    public static final MessageDescriptor payloadDescriptor = type("DescriptorProto.ReservedRange");
    public static final FieldAccessorTable payloadFieldAccessorTable = table(payloadDescriptor);
    /**
     * The Declaration type; ValueMessage reads valueFieldAccessorTable as its own table.
     */
    public static final MessageDescriptor valueDescriptor = type("ExtensionRangeOptions.Declaration");
    public static final FieldAccessorTable valueFieldAccessorTable = table(valueDescriptor);
    public static final MessageDescriptor fieldDescriptor = type("FieldDescriptorProto");
    public static final FieldAccessorTable fieldFieldAccessorTable = table(fieldDescriptor);
    public static final MessageDescriptor oneofDescriptor = type("OneofDescriptorProto");
    public static final FieldAccessorTable oneofFieldAccessorTable = table(oneofDescriptor);
    public static final MessageDescriptor enumDescriptor = type("EnumDescriptorProto");
    public static final FieldAccessorTable enumFieldAccessorTable = table(enumDescriptor);
    public static final MessageDescriptor enumValueDescriptor = type("EnumValueDescriptorProto");
    public static final FieldAccessorTable enumValueFieldAccessorTable = table(enumValueDescriptor);
    public static final MessageDescriptor SETTINGS_DESCRIPTOR = type("MethodDescriptorProto");
    public static final FieldAccessorTable SETTINGS_FIELD_ACCESSOR_TABLE = table(SETTINGS_DESCRIPTOR);
    public static final MessageDescriptor fileOptionsDescriptor = type("FileOptions");
    public static final FieldAccessorTable fileOptionsFieldAccessorTable = table(fileOptionsDescriptor);
    public static final MessageDescriptor messageOptionsDescriptor = type("MessageOptions");
    public static final FieldAccessorTable messageOptionsFieldAccessorTable = table(messageOptionsDescriptor);
    public static final MessageDescriptor featureSupportDescriptor = type("FieldOptions.FeatureSupport");
    public static final FieldAccessorTable featureSupportAccessors = table(featureSupportDescriptor);
    public static final MessageDescriptor listOptionDescriptor = type("EnumOptions");
    public static final FieldAccessorTable listOptionFieldAccessorTable = table(listOptionDescriptor);
    public static final MessageDescriptor enumValueOptionsDescriptor = type("EnumValueOptions");
    public static final FieldAccessorTable enumValueOptionsFieldAccessorTable = table(enumValueOptionsDescriptor);
    public static final MessageDescriptor methodOptionsDescriptor = type("MethodOptions");
    public static final FieldAccessorTable methodOptionsFieldAccessorTable = table(methodOptionsDescriptor);
    public static final MessageDescriptor REPEATED_ITEMS_DESCRIPTOR = type("UninterpretedOption");
    public static final FieldAccessorTable REPEATED_ITEMS_FIELD_ACCESSOR_TABLE = table(REPEATED_ITEMS_DESCRIPTOR);
    public static final MessageDescriptor namePartDescriptor = type("UninterpretedOption.NamePart");
    public static final FieldAccessorTable namePartFieldAccessorTable = table(namePartDescriptor);
    public static final MessageDescriptor featureSetDescriptor = type("FeatureSet");
    public static final FieldAccessorTable featureSetFieldAccessorTable = table(featureSetDescriptor);

    private ValueDescriptors() {
    }

    private static MessageDescriptor type(String name) {
        // Prefixes the package, so "DescriptorProto.ExtensionRange" is looked up as
        // "google.protobuf.DescriptorProto.ExtensionRange"; nested types take their dotted path,
        // and whatever findMessageType returns is passed on unchanged.
        return descriptor.findMessageType("google.protobuf." + name);
    }

    /** The table of a type, its accessor names the camel-cased field and oneof names. */
    private static FieldAccessorTable table(MessageDescriptor type) {
        // A type that was not found gives a null table here instead of a NullPointerException on
        // its fields.
        if (type == null) {
            return null;
        }
        // Fields come first and oneofs after them, so field i gets index i and oneof i gets
        // fields.length + i; with 3 fields and 1 oneof, the oneof's name lands at index 3.
        String[] names = new String[type.fields.length + type.oneofs.length];
        for (int i = 0; i < type.fields.length; i++) {
            names[i] = camelCase(type.fields[i].getName());
        }
        for (int i = 0; i < type.oneofs.length; i++) {
            names[type.fields.length + i] = camelCase(type.oneofs[i].name);
        }
        return new FieldAccessorTable(type, names);
    }

    /** "uninterpreted_option" gives "UninterpretedOption". */
    private static String camelCase(String name) {
        StringBuilder result = new StringBuilder();
        // Empty parts from leading or doubled underscores are skipped, so "_a__b" gives "AB"; only
        // each part's first character is upper-cased and the rest is kept as written.
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                // Locale.ROOT keeps the upper-casing the same under any default locale, such as
                // one with a dotted capital I.
                result.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
            }
        }
        return result.toString();
    }
}

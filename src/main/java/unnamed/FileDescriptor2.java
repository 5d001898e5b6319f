package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The descriptor of one .proto file, built by a generated file class from its serialized
 * FileDescriptorProto: its message types (with their fields, oneofs and nested types) and
 * extensions, whose message and extended types are looked up by full name in the file and the
 * files it depends on.
 */
public final class FileDescriptor2 {
    public FileDescriptorProto proto;
    public final FileDescriptor2[] dependencies;
    public final MessageDescriptor[] messageTypes;
    public final FieldDescriptor[] extensions;

    private FileDescriptor2(FileDescriptorProto proto, FileDescriptor2[] dependencies) {
        this.proto = proto;
        this.dependencies = dependencies;
        messageTypes = new MessageDescriptor[proto.messageTypes.size()];
        for (int i = 0; i < messageTypes.length; i++) {
            messageTypes[i] = new MessageDescriptor(proto.messageTypes.get(i), this, null, i);
        }
        extensions = new FieldDescriptor[proto.extensions.size()];
        for (int i = 0; i < extensions.length; i++) {
            extensions[i] = new FieldDescriptor(proto.extensions.get(i), this, null, i);
        }
        for (MessageDescriptor type : messageTypes) {
            link(type);
        }
        for (FieldDescriptor extension : extensions) {
            link(extension);
        }
    }

    /**
     * Builds the descriptor from the serialized FileDescriptorProto, which generated code embeds
     * as strings holding one byte per char.
     */
    public static FileDescriptor2 buildFrom(String[] descriptorDataParts, FileDescriptor2[] dependencies) {
        StringBuilder data = new StringBuilder();
        for (String part : descriptorDataParts) {
            data.append(part);
        }
        byte[] bytes = data.toString().getBytes(Charset.forName("ISO-8859-1"));
        try {
            return new FileDescriptor2(FileDescriptorProto.PARSER.parseFrom(bytes), dependencies);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException("Failed to parse protocol buffer descriptor for generated code.", e);
        }
    }

    String packagePrefix() {
        return proto.packageName.isEmpty() ? "" : proto.packageName + ".";
    }

    public List<MessageDescriptor> getMessageTypes() {
        return Collections.unmodifiableList(Arrays.asList(messageTypes));
    }

    /** Replaces the proto, as when it is read again with option extensions registered. */
    public void setProto(FileDescriptorProto proto) {
        this.proto = proto;
    }

    /** Checks that every message field and extension found the type it names. */
    public void finish() {
        List<FieldDescriptor> all = new ArrayList<>(Arrays.asList(extensions));
        for (MessageDescriptor type : messageTypes) {
            collectFields(type, all);
        }
        for (FieldDescriptor field : all) {
            if (field.getType().javaType == JavaType.MESSAGE && field.messageType == null) {
                throw new IllegalArgumentException(field.fullName + ": \"" + field.definition.typeName + "\" is not defined.");
            }
            if (field.definition.isExtension() && field.containingType == null) {
                throw new IllegalArgumentException(field.fullName + ": \"" + field.definition.extendee + "\" is not defined.");
            }
        }
    }

    private static void collectFields(MessageDescriptor type, List<FieldDescriptor> all) {
        all.addAll(Arrays.asList(type.fields));
        all.addAll(Arrays.asList(type.extensions));
        for (MessageDescriptor nested : type.nestedTypes) {
            collectFields(nested, all);
        }
    }

    private void link(MessageDescriptor type) {
        for (FieldDescriptor field : type.fields) {
            link(field);
        }
        for (FieldDescriptor extension : type.extensions) {
            link(extension);
        }
        for (MessageDescriptor nested : type.nestedTypes) {
            link(nested);
        }
    }

    private void link(FieldDescriptor field) {
        if (field.getType().javaType == JavaType.MESSAGE) {
            field.messageType = findMessageType(field.definition.typeName);
        }
        if (field.definition.isExtension()) {
            field.containingType = findMessageType(field.definition.extendee);
        }
    }

    /** The message type with this full name (a leading dot allowed), here or in a dependency. */
    public MessageDescriptor findMessageType(String name) {
        String fullName = name.startsWith(".") ? name.substring(1) : name;
        for (MessageDescriptor type : messageTypes) {
            MessageDescriptor found = type.find(fullName);
            if (found != null) {
                return found;
            }
        }
        for (FileDescriptor2 dependency : dependencies) {
            MessageDescriptor found = dependency.findMessageType(fullName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

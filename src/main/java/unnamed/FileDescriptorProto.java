/*
 * Reads, writes and sizes a file descriptor in the protobuf wire format without presence bits:
 * strings count as set when non-empty, and the four repeated fields are lists. A parse runs
 * PARSER, then a new Builder, then mergeFromInput. That method appends each nested message type,
 * enum type and extension, parsing each with its own PARSER and the same extension registry, and
 * buildPartial then snapshots the builder into unmodifiable copies. FileDescriptor2.buildFrom
 * parses one of these and sizes its descriptor arrays from messageTypes and extensions.
 * FieldDescriptor.hasPresence compares syntax with "proto3", so an empty syntax counts as not
 * proto3.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The serialized form of one .proto file that FileDescriptor2 is built from: its name, package,
 * the files it imports, its message types, enum types and extensions, and its syntax. Its other
 * fields are kept as unknown fields, so writing it back gives the bytes it was read from.
 */
public final class FileDescriptorProto extends ProtoFlags {
    public static final FileDescriptorProto DEFAULT_INSTANCE = new FileDescriptorProto();
    public static final Parser<FileDescriptorProto> PARSER = new BaseParser<FileDescriptorProto>() {
        @Override
        public FileDescriptorProto parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return (FileDescriptorProto) parsePartialInto(new Builder(), input, extensionRegistry);
        }
    };

    public String name = "";
    public String packageName = "";
    /**
     * Instances made without a builder, such as DEFAULT_INSTANCE, hold empty unmodifiable lists.
     */
    public List<String> dependencies = Collections.emptyList();
    public List<DescriptorProto> messageTypes = Collections.emptyList();
    public List<EnumDescriptorProto> enumTypes = Collections.emptyList();
    public List<FieldDescriptorProto> extensions = Collections.emptyList();
    public String syntax = "";

    private FileDescriptorProto() {
    }

    private FileDescriptorProto(Builder builder) {
        super(builder);
    }

    @Override
    public FileDescriptorProto getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.fileFieldAccessorTable.initialize(FileDescriptorProto.class, Builder.class);
    }

    @Override
    public boolean isInitialized() {
        // The message is initialized only when each nested message type is; enum types and
        // extensions are not checked.
        for (DescriptorProto type : messageTypes) {
            if (!type.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        if (!name.isEmpty()) {
            output.writeString(1, name);
        }
        if (!packageName.isEmpty()) {
            output.writeString(2, packageName);
        }
        // Each element is written as its own field in list order, so repeated fields keep their
        // order across a write and a read.
        for (String dependency : dependencies) {
            output.writeString(3, dependency);
        }
        for (DescriptorProto type : messageTypes) {
            // Each nested message is written length-delimited under its field number, sized by the
            // matching computeMessageSize term below.
            output.writeMessage(4, type);
        }
        for (EnumDescriptorProto type : enumTypes) {
            output.writeMessage(5, type);
        }
        for (FieldDescriptorProto extension : extensions) {
            output.writeMessage(7, extension);
        }
        if (!syntax.isEmpty()) {
            output.writeString(12, syntax);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means the size has not been computed yet; later calls return the cached sum.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!name.isEmpty()) {
            size += computeStringSize(1, name);
        }
        if (!packageName.isEmpty()) {
            size += computeStringSize(2, packageName);
        }
        for (String dependency : dependencies) {
            size += computeStringSize(3, dependency);
        }
        for (DescriptorProto type : messageTypes) {
            size += CodedOutput.computeMessageSize(4, type);
        }
        for (EnumDescriptorProto type : enumTypes) {
            size += CodedOutput.computeMessageSize(5, type);
        }
        for (FieldDescriptorProto extension : extensions) {
            size += CodedOutput.computeMessageSize(7, extension);
        }
        if (!syntax.isEmpty()) {
            size += computeStringSize(12, syntax);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    public Builder newBuilderForType(BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Builder toBuilder() {
        // The new builder fills its own ArrayLists with addAll, so editing the builder leaves this
        // message unchanged.
        Builder builder = new Builder();
        builder.mergeFrom(this);
        return builder;
    }

    /** Builds a FileDescriptorProto; the lists are copied before the first change. */
    public static final class Builder extends AbstractMessageBuilder {
        private String name = "";
        private String packageName = "";
        /**
         * Each builder starts with its own mutable lists, which buildPartial copies, so the
         * builder can keep changing after a build.
         */
        private List<String> dependencies = new ArrayList<>();
        private List<DescriptorProto> messageTypes = new ArrayList<>();
        private List<EnumDescriptorProto> enumTypes = new ArrayList<>();
        private List<FieldDescriptorProto> extensions = new ArrayList<>();
        private String syntax = "";

        public Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public MessageDescriptor getDescriptorForType() {
            return ValueDescriptors.fileDescriptor;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return ValueDescriptors.fileFieldAccessorTable.initialize(FileDescriptorProto.class, Builder.class);
        }

        @Override
        public FileDescriptorProto getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            for (DescriptorProto type : messageTypes) {
                if (!type.isInitialized()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public FileDescriptorProto build() {
            // Unlike FieldDescriptorProto, build checks that the nested message types are
            // initialized and throws when one is not; buildPartial skips this check.
            FileDescriptorProto result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FileDescriptorProto buildPartial() {
            FileDescriptorProto result = new FileDescriptorProto(this);
            result.name = name;
            result.packageName = packageName;
            // Copying before wrapping keeps the built message from seeing later additions to the
            // builder's lists, such as a second mergeFrom after the build.
            result.dependencies = Collections.unmodifiableList(new ArrayList<>(dependencies));
            result.messageTypes = Collections.unmodifiableList(new ArrayList<>(messageTypes));
            result.enumTypes = Collections.unmodifiableList(new ArrayList<>(enumTypes));
            result.extensions = Collections.unmodifiableList(new ArrayList<>(extensions));
            result.syntax = syntax;
            onBuilt();
            return result;
        }

        @Override
        public AbstractBuilder mergeFromMessage(Message other) {
            if (other instanceof FileDescriptorProto) {
                return mergeFrom((FileDescriptorProto) other);
            }
            return super.mergeFromMessage(other);
        }

        public Builder mergeFrom(FileDescriptorProto other) {
            // Strings are replaced only by non-empty values, so a merge cannot clear a name,
            // package or syntax.
            if (!other.name.isEmpty()) {
                name = other.name;
            }
            if (!other.packageName.isEmpty()) {
                packageName = other.packageName;
            }
            // Repeated fields are appended, not replaced: merging a file with two message types
            // into a builder that holds one leaves three.
            dependencies.addAll(other.dependencies);
            messageTypes.addAll(other.messageTypes);
            enumTypes.addAll(other.enumTypes);
            extensions.addAll(other.extensions);
            if (!other.syntax.isEmpty()) {
                syntax = other.syntax;
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public Builder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            try {
                while (true) {
                    // Every field here is length-delimited, so each tag is field number << 3 | 2:
                    // 26 is field 3, 34 is field 4, 58 is field 7 and 98 is field 12. A tag of 0
                    // ends the input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10:
                            name = input.readString();
                            break;
                        case 18:
                            packageName = input.readString();
                            break;
                        case 26:
                            dependencies.add(input.readString());
                            break;
                        case 34:
                            // Passing extensionRegistry down means nested parses read with the
                            // same registry as the file itself.
                            messageTypes.add((DescriptorProto) input.readMessage(DescriptorProto.PARSER, extensionRegistry));
                            break;
                        case 42:
                            enumTypes.add((EnumDescriptorProto) input.readMessage(EnumDescriptorProto.PARSER, extensionRegistry));
                            break;
                        case 58:
                            // Extensions are parsed as FieldDescriptorProto; FileDescriptor2
                            // relies on their extendee bit to link each one to the type it
                            // extends.
                            extensions.add((FieldDescriptorProto) input.readMessage(FieldDescriptorProto.PARSER, extensionRegistry));
                            break;
                        case 98:
                            syntax = input.readString();
                            break;
                        default:
                            // Any unlisted tag goes to parseUnknownField; a false return stops the
                            // loop and returns the builder as filled so far.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                return this;
                            }
                    }
                }
            } catch (IOException e) {
                throw BaseParser.throwUndeclared(e);
            } finally {
                // Runs on every exit, including an IOException rethrown above, so a partly merged
                // builder is still marked as changed.
                onChanged();
            }
        }
    }
}

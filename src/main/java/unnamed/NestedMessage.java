package unnamed;

import java.io.IOException;

/**
 * The options of an RPC method as written in a file descriptor. None is read here: they and any
 * option extensions (such as AuthOptionsHolder's) are kept as unknown fields, so the message
 * writes back what it read. NestedMessageBuilder builds it and ConfigMessageParserTwo parses it.
 */
public final class NestedMessage extends ProtoFlags implements ProtoMessageOrBuilder {
    public static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();
    public static final ConfigMessageParserTwo PARSER = new ConfigMessageParserTwo();

    private NestedMessage() {
    }

    public NestedMessage(NestedMessageBuilder builder) {
        super(builder);
    }

    @Override
    public NestedMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public FieldAccessorTable internalGetFieldAccessorTable() {
        return ValueDescriptors.methodOptionsFieldAccessorTable.initialize(NestedMessage.class, NestedMessageBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public void writeTo(CodedOutput output) throws IOException {
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        return getUnknownFields().getSerializedSize();
    }

    @Override
    public NestedMessageBuilder newBuilderForType() {
        return new NestedMessageBuilder();
    }

    @Override
    public NestedMessageBuilder newBuilderForType(BuilderParent parent) {
        return new NestedMessageBuilder(parent);
    }

    @Override
    public NestedMessageBuilder toBuilder() {
        NestedMessageBuilder builder = new NestedMessageBuilder();
        builder.mergeMessage(this);
        return builder;
    }
}

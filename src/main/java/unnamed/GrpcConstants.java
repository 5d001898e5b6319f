/*
 * Every empty message is the one shared EMPTY instance. PARSER hands it back without reading the
 * input, and it writes and measures zero bytes. Each builder, merge and build method returns that
 * same object, so building or merging never makes a new one.
 */
package unnamed;

/**
 * The empty message (google.protobuf.Empty) that ShellCore methods take or return when there is
 * nothing to say. It has no fields and keeps none it is sent, so it is its own builder.
 */
public final class GrpcConstants implements MessageLite, ProtoMessageBuilder {
    public static final GrpcConstants EMPTY = new GrpcConstants();
    /**
     * Whatever the input holds, parsing yields EMPTY, so every parsed empty message is identical
     * to EMPTY.
     */
    public static final Parser PARSER = new BaseParser() {
        @Override
        public Object parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
            return EMPTY;
        }
    };

    @Override
    public void writeTo(CodedOutput output) {
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    @Override
    public ByteString2 toByteString() {
        return ByteString2.EMPTY;
    }

    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }

    @Override
    public ProtoMessageBuilder newBuilderForType() {
        return this;
    }

    @Override
    public ProtoMessageBuilder toBuilder() {
        return this;
    }

    @Override
    public MessageLite getDefaultInstanceForType() {
        return this;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public MessageLite build() {
        return this;
    }

    @Override
    public MessageLite buildPartial() {
        return this;
    }

    /**
     * Neither side has fields, so there is nothing to copy, and all three mergeFrom overloads
     * ignore their argument.
     */
    @Override
    public ProtoMessageBuilder mergeFrom(Message message) {
        return this;
    }

    @Override
    public ProtoMessageBuilder mergeFrom(byte[] data) {
        return this;
    }

    @Override
    public ProtoMessageBuilder mergeFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return this;
    }
}

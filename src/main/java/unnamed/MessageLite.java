package unnamed;

import java.io.IOException;

/**
 * A protocol message: written to the wire by writeTo, read back by its parser.
 */
public interface MessageLite extends LiteMessageOrBuilder {
    void writeTo(CodedOutput output) throws IOException;

    int getSerializedSize();

    Parser getParserForType();

    ByteString2 toByteString();

    byte[] toByteArray();

    ProtoMessageBuilder newBuilderForType();

    ProtoMessageBuilder toBuilder();
}

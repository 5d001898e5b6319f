package unnamed;

/**
 * The place a message's fields are parsed into: field values by descriptor, nested messages
 * merged from bytes or from a stream, and extensions found by number.
 */
public interface ProtoFieldProvider {
    int getFieldCardinality(FieldDescriptor field);

    boolean hasField(FieldDescriptor field);

    ProtoFieldProvider addRepeatedField(FieldDescriptor field, Object value);

    ProtoFieldProvider setField(FieldDescriptor field, Object value);

    Message mergeFieldFrom(ByteString2 bytes, ExtensionRegistry2 registry, FieldDescriptor field, Message defaultInstance) throws java.io.IOException;

    void mergeMessageField(CodedInput input, ExtensionRegistry2 registry, FieldDescriptor field, Message defaultInstance) throws java.io.IOException;

    void mergeRepeatedMessage(CodedInput input, ExtensionRegistry2 registry, FieldDescriptor field, Message defaultInstance) throws java.io.IOException;

    CachedResponse getCachedResponse(ExtensionLookup registry, MessageDescriptor descriptor, int number);
}

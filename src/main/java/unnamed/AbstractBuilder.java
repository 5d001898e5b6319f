package unnamed;

/**
 * Base of all message builders: merging from bytes and from another message of the same type,
 * and the error build() throws for a message missing required fields.
 */
public abstract class AbstractBuilder implements ProtoMessageBuilder {

    public static UnfinishedMessageException newUninitializedMessageException(MessageLite message) {
        return new UnfinishedMessageException(message);
    }

    public abstract MessageDescriptor getDescriptorForType();

    /** Reads fields from the input into this builder; each generated builder supplies it. */
    public abstract AbstractBuilder mergeFromInput(CodedInput input, ExtensionRegistry2 extensionRegistry);

    /**
     * Merges a message of this builder's type that is not of its generated class. Merging the
     * written form is the protocol's merge: singular fields replace, repeated fields append,
     * messages merge.
     */
    public AbstractBuilder mergeFromMessage(Message other) {
        if (other.getDescriptorForType() != getDescriptorForType()) {
            throw new IllegalArgumentException("mergeFrom(Message) can only merge messages of the same type.");
        }
        CodedInput input = other.toByteString().newCodedInput();
        mergeFromInput(input, ExtensionRegistry2.EMPTY);
        return this;
    }

    @Override
    public ProtoMessageBuilder mergeFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) {
        return mergeFromInput(input, extensionRegistry);
    }

    @Override
    public ProtoMessageBuilder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    @Override
    public ProtoMessageBuilder mergeFrom(byte[] data) throws InvalidProtocolBufferException {
        CodedInput input = CodedInput.newInstance(data, 0, data.length, false);
        mergeFromInput(input, ExtensionRegistry2.EMPTY);
        input.checkLastTagWas(0);
        return this;
    }
}

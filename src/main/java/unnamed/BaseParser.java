package unnamed;

import java.io.IOException;

/**
 * The parse entry points over parsePartialFrom, which each message's parser supplies: the whole
 * input must be used up, and the message must have its required fields.
 */
public abstract class BaseParser<T> implements Parser<T> {

    @Override
    public T parseFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
        T message = parsePartialFrom(input, extensionRegistry);
        if (!((MessageLite) message).isInitialized()) {
            throw new UnfinishedMessageException((MessageLite) message).toInvalidProtocolBufferException();
        }
        return message;
    }

    @Override
    public T parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseWhole(CodedInput.newInstance(data, 0, data.length, false), ExtensionRegistry2.EMPTY);
    }

    @Override
    public T parseFrom(ByteString2 data, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
        return parseWhole(data.newCodedInput(), extensionRegistry);
    }

    private T parseWhole(CodedInput input, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
        T message = parseFrom(input, extensionRegistry);
        try {
            input.checkLastTagWas(0);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage((MessageLite) message);
        }
        return message;
    }

    /**
     * Reads the input into the builder and returns the partial message; a fault is thrown as an
     * InvalidProtocolBufferException that carries what was read before it.
     */
    public static MessageLite parsePartialInto(ProtoMessageBuilder builder, CodedInput input, ExtensionRegistry2 extensionRegistry) {
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (Exception e) {
            // mergeFrom rethrows its IOExceptions undeclared.
            InvalidProtocolBufferException invalid;
            if (e instanceof InvalidProtocolBufferException) {
                invalid = (InvalidProtocolBufferException) e;
            } else if (e instanceof UnfinishedMessageException) {
                invalid = ((UnfinishedMessageException) e).toInvalidProtocolBufferException();
            } else if (e instanceof IOException) {
                invalid = new InvalidProtocolBufferException(e.getMessage(), e);
            } else {
                throw (RuntimeException) e;
            }
            throw throwUndeclared(invalid.setUnfinishedMessage(builder.buildPartial()));
        }
        return builder.buildPartial();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    public static <E extends Throwable> RuntimeException throwUndeclared(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

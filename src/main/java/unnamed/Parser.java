/*
 * Declares how a message of type T is read from a CodedInput, a byte array or a ByteString2; only
 * the parseFrom forms declare InvalidProtocolBufferException.
 */
package unnamed;

/**
 * Reads one message type from the wire.
 */
public interface Parser<T> {
    T parsePartialFrom(CodedInput input, ExtensionRegistry2 extensionRegistry);

    T parseFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException;

    T parseFrom(byte[] data) throws InvalidProtocolBufferException;

    T parseFrom(ByteString2 data, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException;
}

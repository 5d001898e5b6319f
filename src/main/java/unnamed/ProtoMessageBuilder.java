/*
 * Builder contract: build and buildPartial produce a MessageLite, and three mergeFrom forms return
 * a ProtoMessageBuilder so calls can chain.
 */
package unnamed;

import java.io.IOException;

public interface ProtoMessageBuilder extends LiteMessageOrBuilder, Cloneable {
   MessageLite build();

   MessageLite buildPartial();

   ProtoMessageBuilder mergeFrom(Message message);

   ProtoMessageBuilder mergeFrom(byte[] data) throws InvalidProtocolBufferException;

   ProtoMessageBuilder mergeFrom(CodedInput input, ExtensionRegistry2 extensionRegistry) throws IOException;
}

package unnamed;

public interface ProtoMessageBuilder extends MessageLiteBuilder, Cloneable {
   MessageOrBuilderLite build();

   MessageOrBuilderLite buildPartial();

   ProtoMessageBuilder mergeFrom(MessageOrBuilderLite message);

   ProtoMessageBuilder mergeFrom(byte[] data);

   ProtoMessageBuilder mergeFrom(CodedInput input, ExtensionRegistryLite extensionRegistry);
}

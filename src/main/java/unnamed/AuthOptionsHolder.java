package unnamed;

import java.util.Arrays;
import java.util.Collections;

public abstract class AuthOptionsHolder {
    public static final GeneratedExtensionRef authExtension = GeneratedMessageBase.newFileScopedGeneratedExtension(AuthRequirement.class, AuthRequirement.defaultInstance);
    public static final ProtoFile descriptor;
    public static final ProtoMessageType optionDescriptor;
    public static final AccessorTable optionNames;

    static {
        GeneratedExtensionRef intExtension = GeneratedMessageBase.newFileScopedGeneratedExtension(Integer.class, null);
        descriptor = ProtoFile.buildFrom(new String[]{""}, new ProtoFile[]{BaseProtoFiles.descriptorFile});
        ProtoMessageType messageType0 = (ProtoMessageType) descriptor.messageTypes().get(0);
        FieldAccessor[] fieldAccessors0 = new FieldAccessor[messageType0.fields.length];
        OneofAccessor[] oneofAccessors0 = new OneofAccessor[messageType0.oneofs.length];
        optionDescriptor = (ProtoMessageType) descriptor.messageTypes().get(1);
        String[] fieldNames = {"RequirePermissions", "RequireUserClass", "RequireFromBackend", "DisableBehalfOfUid"};
        optionNames = new AccessorTable(optionDescriptor, fieldNames);
        ProtoMessageType messageType2 = (ProtoMessageType) descriptor.messageTypes().get(2);
        FieldAccessor[] fieldAccessors2 = new FieldAccessor[messageType2.fields.length];
        OneofAccessor[] oneofAccessors2 = new OneofAccessor[messageType2.oneofs.length];
        ProtoMessageType messageType3 = (ProtoMessageType) descriptor.messageTypes().get(3);
        FieldAccessor[] fieldAccessors3 = new FieldAccessor[messageType3.fields.length];
        OneofAccessor[] oneofAccessors3 = new OneofAccessor[messageType3.oneofs.length];
        ProtoMessageType messageType4 = (ProtoMessageType) descriptor.messageTypes().get(4);
        FieldAccessor[] fieldAccessors4 = new FieldAccessor[messageType4.fields.length];
        OneofAccessor[] oneofAccessors4 = new OneofAccessor[messageType4.oneofs.length];
        ProtoMessageType messageType5 = (ProtoMessageType) descriptor.messageTypes().get(5);
        FieldAccessor[] fieldAccessors5 = new FieldAccessor[messageType5.fields.length];
        OneofAccessor[] oneofAccessors5 = new OneofAccessor[messageType5.oneofs.length];
        // Bind both file-scoped extensions to the fields declared in the file.
        ProtoField[] extensions = descriptor.extensions;
        authExtension.init((ProtoField) Collections.unmodifiableList(Arrays.asList(extensions)).get(0));
        intExtension.init((ProtoField) Collections.unmodifiableList(Arrays.asList(extensions)).get(1));
    }
}

/*
 * Builds a descriptor once, at class load, and publishes its pieces through static fields. The
 * static block resolves the message types by index and attaches a FieldAccessorTable naming four
 * fields to the type at index 1. It then binds two file-scoped extensions to the first two
 * extension fields the descriptor declares. Nothing here is lazy: reading any static field runs
 * the whole block.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;

public abstract class AuthOptionsHolder {
    /**
     * Static initializers run in textual order, so this exists before the static block binds it.
     */
    public static final GeneratedExtensionRef authExtension = ProtoFlags.newFileScopedGeneratedExtension(AuthRequirement.class, AuthRequirement.DEFAULT_INSTANCE);
    public static final FileDescriptor2 descriptor;
    public static final MessageDescriptor optionDescriptor;
    public static final FieldAccessorTable optionNames;

    static {
        // Created with a null default, then bound alongside authExtension but kept only in this
        // local.
        GeneratedExtensionRef intExtension = ProtoFlags.newFileScopedGeneratedExtension(Integer.class, null);
        descriptor = FileDescriptor2.buildFrom(new String[]{""}, new FileDescriptor2[]{ValueDescriptors.descriptor});
        MessageDescriptor messageType0 = (MessageDescriptor) descriptor.getMessageTypes().get(0);
        FieldAccessor[] fieldAccessors0 = new FieldAccessor[messageType0.fields.length];
        OneofAccessor[] oneofAccessors0 = new OneofAccessor[messageType0.oneofs.length];
        optionDescriptor = (MessageDescriptor) descriptor.getMessageTypes().get(1);
        String[] fieldNames = {"RequirePermissions", "RequireUserClass", "RequireFromBackend", "DisableBehalfOfUid"};
        // The names pair up by position with the fields of optionDescriptor.
        optionNames = new FieldAccessorTable(optionDescriptor, fieldNames);
        MessageDescriptor messageType2 = (MessageDescriptor) descriptor.getMessageTypes().get(2);
        FieldAccessor[] fieldAccessors2 = new FieldAccessor[messageType2.fields.length];
        OneofAccessor[] oneofAccessors2 = new OneofAccessor[messageType2.oneofs.length];
        MessageDescriptor messageType3 = (MessageDescriptor) descriptor.getMessageTypes().get(3);
        FieldAccessor[] fieldAccessors3 = new FieldAccessor[messageType3.fields.length];
        OneofAccessor[] oneofAccessors3 = new OneofAccessor[messageType3.oneofs.length];
        MessageDescriptor messageType4 = (MessageDescriptor) descriptor.getMessageTypes().get(4);
        FieldAccessor[] fieldAccessors4 = new FieldAccessor[messageType4.fields.length];
        OneofAccessor[] oneofAccessors4 = new OneofAccessor[messageType4.oneofs.length];
        MessageDescriptor messageType5 = (MessageDescriptor) descriptor.getMessageTypes().get(5);
        FieldAccessor[] fieldAccessors5 = new FieldAccessor[messageType5.fields.length];
        OneofAccessor[] oneofAccessors5 = new OneofAccessor[messageType5.oneofs.length];
        // Bind both file-scoped extensions to the fields declared in the file.
        FieldDescriptor[] extensions = descriptor.extensions;
        // Binding is by position: extension 0 goes to authExtension and extension 1 to the integer
        // extension. A descriptor with fewer than two extensions throws here and fails class
        // initialization.
        authExtension.init((FieldDescriptor) Collections.unmodifiableList(Arrays.asList(extensions)).get(0));
        intExtension.init((FieldDescriptor) Collections.unmodifiableList(Arrays.asList(extensions)).get(1));
    }
}

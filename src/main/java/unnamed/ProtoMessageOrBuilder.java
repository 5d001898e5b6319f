/*
 * Reads a message through field descriptors: set fields, single values and presence, plus its
 * default instance, descriptor and unknown fields.
 */
package unnamed;

import java.util.Map;

public interface ProtoMessageOrBuilder extends LiteMessageOrBuilder {
    Map getAllFields();

    MessageLite getDefaultInstanceForType();

    MessageDescriptor getDescriptorForType();

    Object getField(FieldDescriptor fieldDescriptor);

    UnknownFields getUnknownFields();

    boolean hasField(FieldDescriptor fieldDescriptor);
}

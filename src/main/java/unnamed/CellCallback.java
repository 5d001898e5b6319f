/*
 * Callbacks that attach to, test readiness and activity of, and look up field descriptors for
 * message builders and flag sets.
 */
package unnamed;

public interface CellCallback {
    void onAttach(AbstractMessageBuilder abstractMessageBuilder);

    boolean isReady(ProtoFlags protoFlags);

    boolean isActive(AbstractMessageBuilder abstractMessageBuilder);

    FieldDescriptor descriptorFor(AbstractMessageBuilder abstractMessageBuilder);

    FieldDescriptor descriptorForFlags(ProtoFlags protoFlags);
}

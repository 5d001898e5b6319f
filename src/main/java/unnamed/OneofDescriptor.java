package unnamed;

/**
 * A oneof of a message type: its fields, of which a message holds at most one. A synthetic oneof
 * wraps the single field of a proto3 optional declaration.
 */
public final class OneofDescriptor {
    public final int index;
    public final String name;
    public final MessageDescriptor containingType;
    public FieldDescriptor[] fields = new FieldDescriptor[0];
    public boolean isSynthetic;

    public OneofDescriptor(OneofDescriptorProto proto, MessageDescriptor containingType, int index) {
        this.index = index;
        this.name = proto.name;
        this.containingType = containingType;
    }
}

package unnamed;

public final class LazyDescriptor implements DescriptorProvider {
    public volatile
    ProtoFieldDescriptor   descriptor;

    public final ProtoMessage owner;

    public final int         index;

    public LazyDescriptor(ProtoMessage owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Concurrent first calls may each look up the descriptor, but only the first stored one is
     * kept and every caller returns it.
     */
    @Override
    public final ProtoFieldDescriptor getDescriptor() {
        ProtoFieldDescriptor strictInstance;
        if (descriptor == null) {
            ProtoFieldDescriptor[] fieldDescriptorS = this.owner.getDescriptorForType().fields;
            strictInstance = fieldDescriptorS[this.index];

            synchronized (this) {
                if (descriptor == null) {
                    descriptor = strictInstance;
                }
            }
        }
        return descriptor;
    }
}

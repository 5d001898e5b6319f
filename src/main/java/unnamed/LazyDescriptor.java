/*
 * Fetches a FieldDescriptor on first request by indexing the owner type's fields array, then
 * caches it in a volatile field. The synchronized recheck keeps the first stored value when
 * threads race, and an out-of-range index throws without caching.
 */
package unnamed;

public final class LazyDescriptor implements DescriptorProvider {
    public volatile
    FieldDescriptor   descriptor;

    public final Message owner;

    public final int         index;

    public LazyDescriptor(Message owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final FieldDescriptor getDescriptor() {
        FieldDescriptor strictInstance;
        if (descriptor == null) {
            FieldDescriptor[] fieldDescriptorS = this.owner.getDescriptorForType().fields;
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

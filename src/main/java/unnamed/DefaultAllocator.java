package unnamed;

/**
 * The allocator left when the runtime offers no way to skip constructors: it always refuses.
 */
public final class DefaultAllocator extends ObjectAllocator {
    @Override
    public Object allocateInstance(Class<?> type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}

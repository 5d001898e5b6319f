package unnamed;

/**
 * Gives a field descriptor that may be looked up only when first needed.
 */
public interface DescriptorProvider {
    FieldDescriptor getDescriptor();
}

package unnamed;

/** The fields of a {@link MethodDescriptor}, set by the caller before build(). */
public final class MethodDescriptorBuilder {
    public MethodType methodType;
    public String fullMethodName;
    public boolean idempotent;
    public Marshaller requestMarshaller;
    public Marshaller responseMarshaller;
    public Object schemaDescriptor;

    public MethodDescriptor build() {
        return new MethodDescriptor(this);
    }
}

package unnamed;

/**
 * An extension field declared at file scope: the Java type of its value (and, for a message
 * value, its default instance), bound to its field descriptor by the generated file once the
 * file's descriptor is built.
 */
public final class GeneratedExtensionRef {
    public final Class singularType;
    public final Message messageDefaultInstance;
    public FieldDescriptor descriptor;

    public GeneratedExtensionRef(Class singularType, Message messageDefaultInstance) {
        this.singularType = singularType;
        this.messageDefaultInstance = messageDefaultInstance;
    }

    public void init(FieldDescriptor descriptor) {
        if (this.descriptor != null) {
            throw new IllegalStateException("Already initialized.");
        }
        this.descriptor = descriptor;
    }
}

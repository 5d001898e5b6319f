/*
 * Answers message-info lookups by type code. The shared INSTANCE uses code 0, which accepts only
 * GeneratedMessageLite subclasses, and any other code supports nothing.
 */
package unnamed;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
    public static final ProtoMessageInfoFactory INSTANCE;
    public final int type;

    static {
        INSTANCE = new ProtoMessageInfoFactory(0);
    }

    public ProtoMessageInfoFactory(final int type) {
        this.type = type;
    }

    @Override
    public final MessageInfo messageInfoFor(final Class messageType) {
        // Every path in this switch ends in an exception. For code 0, any Exception raised after
        // the class check, including the one thrown right after the default instance is fetched,
        // is wrapped in a RuntimeException that names the class.
        switch (type) {
            default: {
                throw new IllegalStateException("This should never be called.");
            }
            case 0: {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    try {
                        GeneratedMessageLite.getDefaultInstance(messageType.asSubclass(GeneratedMessageLite.class));
                        // no message info is available here; the failure is reported by the catch below
                        throw null;
                    }
                    catch (final Exception ex) {
                        throw new RuntimeException("Unable to get message info for ".concat(messageType.getName()), ex);
                    }
                }
                // Classes outside GeneratedMessageLite get an IllegalArgumentException, which is
                // not wrapped.
                throw new IllegalArgumentException("Unsupported message type: ".concat(messageType.getName()));
            }
        }
    }

    @Override
    public final boolean isSupported(final Class clazz) {
        switch (type) {
            default: {
                return false;
            }
            case 0: {
                // Uses the same type test as messageInfoFor for code 0.
                return GeneratedMessageLite.class.isAssignableFrom(clazz);
            }
        }
    }
}

package unnamed;

/**
 * The message info factory for full (descriptor-based) messages, looked up reflectively through
 * getInstance so that lite-only builds can do without it.
 */
public final class ReflectiveInfoFactory {
    public static final int MARKER = 0;
    private static final MessageInfoFactory INSTANCE = new ProtoMessageInfoFactory(1);

    public static MessageInfoFactory getInstance() {
        return INSTANCE;
    }
}

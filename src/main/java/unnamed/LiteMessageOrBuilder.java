package unnamed;

/**
 * What a message and its builder both answer: their type's default instance and whether all
 * required fields are set.
 */
public interface LiteMessageOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}

/*
 * Turns message-info lookup over the factories array into one factory. isSupported asks whether
 * any factory accepts the type, and messageInfoFor hands the type to the first that does, so
 * earlier entries win when several support it.
 */
package unnamed;

/** Finds message info through several factories in order: the first one supporting a type answers. */
public final class CompositeInfoFactory implements MessageInfoFactory {
    public MessageInfoFactory[] factories;

    @Override
    public MessageInfo messageInfoFor(Class messageType) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return factory.messageInfoFor(messageType);
            }
        }
        // Reached when no factory accepts the type, including when the array is empty; calling
        // isSupported first avoids this.
        throw new UnsupportedOperationException("No factory is available for message type: " + messageType.getName());
    }

    @Override
    public boolean isSupported(Class messageType) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}

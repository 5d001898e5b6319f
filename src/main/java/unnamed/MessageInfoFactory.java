package unnamed;

/**
 * Gives the layout information of the message classes it supports.
 */
public interface MessageInfoFactory {
    MessageInfo messageInfoFor(Class messageType);

    boolean isSupported(Class messageType);
}

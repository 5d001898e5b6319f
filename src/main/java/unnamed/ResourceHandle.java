package unnamed;

/**
 * Something a lifecycle (AttachListener) keeps while it is attached, such as an image target.
 */
public interface ResourceHandle {
}

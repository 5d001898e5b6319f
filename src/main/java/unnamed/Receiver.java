package unnamed;

/**
 * The receiver of an extension call, which must not be null (CoreHelpers.requireNonNullReceiver).
 */
public interface Receiver {
}

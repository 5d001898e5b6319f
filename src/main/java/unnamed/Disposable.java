package unnamed;

/**
 * Handle of a registration (such as a completion handler on a job) that can be undone.
 */
public interface Disposable {
    void dispose();
}

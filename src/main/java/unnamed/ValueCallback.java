/*
 * Receives each delivered value along with its EventFlags.
 */
package unnamed;

public interface ValueCallback {

    void deliver(Object value, EventFlags flags);
}

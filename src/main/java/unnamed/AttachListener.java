/*
 * Callback notified when a ResourceHandle is attached or detached.
 */
package unnamed;

public interface AttachListener {
  void onAttached(ResourceHandle handle);
  void onDetached(ResourceHandle handle);
}

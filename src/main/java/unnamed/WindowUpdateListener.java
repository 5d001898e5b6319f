/*
 * Listener callback receiving a long value on each window update.
 */
package unnamed;

public interface WindowUpdateListener extends BaseListener {
  void onWindowUpdate(long value);
}

package unnamed;

/** Hides a popup's drop-down. */
public abstract class HideRunnable implements Runnable {
}

package unnamed;

/**
 * A Back handler of a screen, registered with its OnBackPressedDispatcher; only an enabled
 * handler is asked.
 */
public abstract class OnBackPressedCallback {
    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}

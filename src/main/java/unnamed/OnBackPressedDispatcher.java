package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's Back handling (BaseActivity.getOnBackPressedDispatcher): the latest enabled callback
 * handles Back; with none, the fallback (the platform's Back, which finishes the screen) runs.
 */
public final class OnBackPressedDispatcher {
    public final Runnable fallback;
    public final List<OnBackPressedCallback> callbacks = new ArrayList<>();

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** owner is the screen the callback belongs to; callbacks live as long as it. */
    public void addCallback(LifecycleProvider owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = callbacks.get(i);
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}

/*
 * Sends back presses through an OnBackPressedDispatcher whose fallback is the platform's own back
 * handling. Key and shortcut events go first to SharedHelpers.dispatchBeforeHierarchy on the decor
 * view and stop there when it reports them handled. Saving instance state calls enforceMainThread,
 * sets lifecycleRegistry to CREATED, and only then lets the platform save.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public abstract class BaseActivity extends Activity implements KeyDispatchComponent, LifecycleProvider {
    public final LifecycleTracker lifecycleRegistry = new LifecycleTracker(this);
    /**
     * The lambda calls Activity.onBackPressed directly, so the dispatcher's fallback doesn't loop
     * back into the override below.
     */
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }

    /**
     * Gives helpers a route to Activity's own key dispatch that skips the override below.
     */
    @Override
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        // getClass() throws NullPointerException on null, so here and below it acts as a null
        // check.
        keyEvent.getClass();
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        event.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        if (SharedHelpers.dispatchBeforeHierarchy(decorView, event)) {
            return true;
        }
        return SharedHelpers.dispatchKeyEvent(this, decorView, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        event.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        if (SharedHelpers.dispatchBeforeHierarchy(decorView, event)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int constant = BuildConstants.MODE;
        ActivityHelper.install(this);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        LifecycleTracker registry = this.lifecycleRegistry;
        registry.enforceMainThread("setCurrentState");
        registry.setCurrentState(LifecycleState.CREATED);
        super.onSaveInstanceState(bundle);
    }
}

/*
 * Routes a platform back-invoked event to one stored target, chosen by the type code fixed at
 * construction.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public BackInvokedCallbackAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        // Any type other than 0 or 1 runs target as a Runnable; a mismatched target throws
        // ClassCastException.
        switch (type) {
            case 0:
                ((BackHandlingDelegate) target).handleBackInvoked();
                break;
            case 1:
                ((Task) target).invoke();
                break;
            default:
                ((Runnable) target).run();
                break;
        }
    }
}

/*
 * Runs once when the main message queue goes idle, deferring locale setup. It registers component
 * callbacks for the application, stores the resolved locale in the static
 * LocaleChangeReceiver.currentLocale, then registers a receiver for system locale-change
 * broadcasts.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.MessageQueue;

import android.app.Application;

import java.util.Locale;

public final class LocaleInitializer implements MessageQueue.IdleHandler {
    public final Application app;

    public LocaleInitializer(Application myApplication) {
        this.app = myApplication;
    }

    @Override
    public final boolean queueIdle() {
        Application myApplication = this.app;
        myApplication.registerComponentCallbacks(new LocaleComponentCallbacks(myApplication));
        final Application context = this.app;
        Locale locale = LocaleHelper.resolveLocale(context);
        LocaleChangeReceiver.currentLocale = locale;
        context.registerReceiver(new LocaleChangeReceiver(context), new IntentFilter("android.intent.action.LOCALE_CHANGED"));
        // Returning false removes this handler from the queue, so the setup runs only once.
        return false;
    }
}

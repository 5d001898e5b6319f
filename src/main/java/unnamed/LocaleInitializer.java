package unnamed;

import android.content.IntentFilter;
import android.os.MessageQueue;

import com.lorrevex.app.MyApplication;

import java.util.Locale;

public final class LocaleInitializer implements MessageQueue.IdleHandler {
    public final MyApplication app;

    public LocaleInitializer(MyApplication myApplication) {
        this.app = myApplication;
    }

    @Override
    public final boolean queueIdle() {
        MyApplication myApplication = this.app;
        myApplication.registerComponentCallbacks(new LocaleComponentCallbacks(myApplication));
        final MyApplication context = this.app;
        Locale locale = LocaleHelper.resolveLocale(context);
        // The current locale is stored before the change receiver is registered.
        RetryCallback.currentLocale = locale;
        context.registerReceiver(new RetryCallback(context), new IntentFilter("android.intent.action.LOCALE_CHANGED"));
        // Returning false removes this handler from the queue, so registration happens only once.
        return false;
    }
}

package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

/**
 * Follows the system language (LOCALE_CHANGED): keeps it in currentLocale and, while the app's
 * choice is "follow system", brings the application's resources to it.
 */
public final class LocaleChangeReceiver extends BroadcastReceiver {
    public static volatile Locale currentLocale;

    public final Context context;

    public LocaleChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        currentLocale = LocaleHelper.resolveLocale(context);
        LocaleUpdater.update(context);
    }
}

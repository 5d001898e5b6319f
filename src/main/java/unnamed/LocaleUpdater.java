package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps a context's resources in the language chosen in the settings (hportal_settings,
 * language): "zh" is Chinese (China), "en" English, anything else ("auto") the system's
 * language. ActivityReferenceCleaner runs it for each activity and the application on every
 * lifecycle step, so screens and the application follow the choice.
 */
public final class LocaleUpdater {
    public static void update(Context context) {
        String language = context.getSharedPreferences("hportal_settings", 0).getString("language", "auto");
        Locale locale = "zh".equals(language) ? Locale.CHINA
                : "en".equals(language) ? Locale.ENGLISH
                : Resources.getSystem().getConfiguration().locale;
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (!locale.equals(configuration.locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}

package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's language choice (hportal_settings, language: "auto", "zh" or "en") applied to
 * contexts. LocaleUpdater keeps the resources of screens and the application in it.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** "zh" is Chinese (China), "en" English, anything else the system's language. */
    public static Locale localeFor(String language) {
        return "zh".equals(language) ? Locale.CHINA
                : "en".equals(language) ? Locale.ENGLISH
                : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** base in the chosen language, for attachBaseContext. */
    public static Context wrapContext(Context base) {
        String language = base.getSharedPreferences("hportal_settings", 0).getString("language", "auto");
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(localeFor(language));
        return base.createConfigurationContext(configuration);
    }

    /**
     * Makes language the default locale and brings context's and the application's resources to
     * the stored choice (the caller stores language first).
     */
    public static void applyLanguage(Context context, String language) {
        Locale.setDefault(localeFor(language));
        LocaleUpdater.update(context);
        LocaleUpdater.update(context.getApplicationContext());
    }

    /** The system's language, whatever the app's choice. */
    public static Locale resolveLocale(Context context) {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}

package unnamed;

import android.app.Application;

/**
 * Once-per-process language set-up of the application (MyApplication.onCreate): remembers the
 * application and brings its resources to the chosen language.
 */
public final class AppBootstrap {
    /** The application init ran for; null before. */
    public static Application launchedApplication;

    private AppBootstrap() {
    }

    public static void init(Application application) {
        LocaleUpdater.update(application);
    }
}

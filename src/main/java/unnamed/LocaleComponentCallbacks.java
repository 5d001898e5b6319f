package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * Puts the application's resources back in the chosen language after a system configuration
 * change replaced them.
 */
public final class LocaleComponentCallbacks implements ComponentCallbacks {
    public final Application application;

    public LocaleComponentCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LocaleUpdater.update(application);
    }

    @Override
    public void onLowMemory() {
    }
}

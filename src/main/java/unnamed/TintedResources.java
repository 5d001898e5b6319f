package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Resources that tint the drawables they load; a context whose resources are these needs nothing more. */
public abstract class TintedResources extends Resources {
    public TintedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}

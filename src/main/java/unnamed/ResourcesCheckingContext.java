/*
 * Abstract ContextWrapper built with a null base context, plus a static check of whether a
 * context's resources are TintedResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ResourcesCheckingContext extends ContextWrapper {
  public static final Object NULL_HOLDER = null;

  public static void ensureCustomResources(Context context) {
    if (!(context.getResources() instanceof TintedResources)) {
      context.getResources();
      int sdkVersion = BuildInfo.sdkVersion;
    }
  }

  protected ResourcesCheckingContext() {
    super(null);
  }
}

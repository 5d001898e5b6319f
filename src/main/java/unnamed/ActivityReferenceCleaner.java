/*
 * Forwards every activity lifecycle callback to LocaleUpdater.update and keeps no state, so the
 * callbacks do not depend on call order. All but two callbacks go through clearReferences, which
 * updates the activity and then its Application. onActivityDestroyed and onActivityPostDestroyed
 * update only the application. onActivityPreDestroyed still goes through clearReferences, so the
 * activity is passed once more just before destruction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Passes the activity and its {@link Application} to {@link LocaleUpdater#update} on lifecycle
 * events; on destruction only the application is passed.
 */
public final class ActivityReferenceCleaner implements Application.ActivityLifecycleCallbacks {
  /**
   * A null activity is ignored. Otherwise the activity is updated first and then its application,
   * and a null application only skips that second call. Being public and static, it can be invoked
   * without an instance.
   */
  public static void clearReferences(Activity activity) {
    if (activity != null) {
      LocaleUpdater.update(activity);
      Application application = activity.getApplication();
      if (application != null) {
        LocaleUpdater.update(application);
      }
    }
  }

  /**
   * The Bundle is never read; this and every other callback outside the two destroy ones simply
   * delegate to clearReferences.
   */
  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    clearReferences(activity);
  }

  /**
   * Only the application reaches update here; a null application means nothing is updated.
   */
  @Override
  public final void onActivityDestroyed(Activity activity) {
    Application application = activity.getApplication();
    if (application == null) {
      return;
    }
    LocaleUpdater.update(application);
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPostCreated(Activity activity, Bundle bundle) {
    clearReferences(activity);
  }

  /**
   * As in onActivityDestroyed, the activity itself is not passed, only its application.
   */
  @Override
  public final void onActivityPostDestroyed(Activity activity) {
    Application application = activity.getApplication();
    if (application == null) {
      return;
    }
    LocaleUpdater.update(application);
  }

  @Override
  public final void onActivityPostPaused(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPostResumed(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPostSaveInstanceState(Activity activity, Bundle bundle) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPostStarted(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPostStopped(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPreCreated(Activity activity, Bundle bundle) {
    clearReferences(activity);
  }

  /**
   * Unlike the two destroy callbacks, this pre-destroy step still passes the activity itself.
   */
  @Override
  public final void onActivityPreDestroyed(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPrePaused(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPreResumed(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPreSaveInstanceState(Activity activity, Bundle bundle) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPreStarted(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityPreStopped(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityStarted(Activity activity) {
    clearReferences(activity);
  }

  @Override
  public final void onActivityStopped(Activity activity) {
    clearReferences(activity);
  }
}

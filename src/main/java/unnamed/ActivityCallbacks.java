package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Lifecycle callbacks that keep the app's live activities in activities, the most recently
 * created or resumed one last; a destroyed activity is dropped. ActivityTracker registers the
 * one instance (kind 0) and reads the last entry as the current activity.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final LinkedList<Activity> activities = new LinkedList<>();

    public ActivityCallbacks(int kind) {
        this.kind = kind;
    }

    /** Moves activity to the end of the list, adding it when it is not there yet. */
    public void track(Activity activity) {
        if (!activities.isEmpty() && activities.getLast() == activity) {
            return;
        }
        activities.remove(activity);
        activities.addLast(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        track(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        track(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}

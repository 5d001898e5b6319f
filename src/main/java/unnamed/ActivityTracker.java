/*
 * Keeps track of the app's current activity. init registers one shared ActivityCallbacks on the
 * Application, and getCurrentActivity reads that object's activities list first. If the list is
 * empty or its last entry is null, getCurrentActivity reads the ActivityThread's activity records
 * by reflection instead. It takes the first record that is not paused and hands that activity to
 * the callbacks through track.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public abstract class ActivityTracker {
    /**
     * The Application that the callbacks are registered on; it stays null until the first init
     * call.
     */
    public static Application application;

    /**
     * One callbacks instance serves the whole process, and init moves it between applications
     * rather than creating a new one.
     */
    public static final ActivityCallbacks activityCallbacks = new ActivityCallbacks(0);

    /**
     * Returns the most recently tracked activity. Otherwise looks up a non-paused activity of the
     * current ActivityThread by reflection and tracks it.
     *
     * @return the found activity, or null
     */
    public static Activity getCurrentActivity() {
        final LinkedList<Activity> activities = activityCallbacks.activities;
        if (!activities.isEmpty()) {
            // getLast gives the newest entry. A null entry falls through to the reflective lookup
            // rather than being returned.
            final Activity activity = activities.getLast();
            if (activity != null) return activity;
        }

        Activity activity = null;
        Field mPaused;

        try {
            final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is a static method, so it is invoked with a null receiver.
            final Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            final Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            @SuppressWarnings("unchecked") final Map<Object, Object> activities2 = (Map<Object, Object>) activitiesField.get(activityThread);
            // A missing record map ends the lookup right away, with nothing tracked.
            if (activities2 == null) return null;
            for (final Object activityRecord : activities2.values()) {
                final Class activityRecordClass = activityRecord.getClass();
                mPaused = activityRecordClass.getDeclaredField("paused");
                mPaused.setAccessible(true);
                // When several records are not paused, the map's iteration order decides which one
                // is picked, because the loop stops at the first.
                if (!mPaused.getBoolean(activityRecord)) {
                    final Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            // Each reflection failure is only printed. The method then goes on with activity still
            // null and returns null.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if (activity != null) {
            activityCallbacks.track(activity);
        }

        return activity;
    }

    public static void init(final Application application) {
        // The first call registers the callbacks. A later call with an Application of the same
        // class is ignored, even when it is a different instance.
        if (ActivityTracker.application == null) {
            ActivityTracker.application = application;
            application.registerActivityLifecycleCallbacks(activityCallbacks);
        } else if (application.getClass() != ActivityTracker.application.getClass()) {
            // For a different Application class, the callbacks leave the old application and the
            // list is emptied, so activities seen under the old one are not returned.
            ActivityTracker.application.unregisterActivityLifecycleCallbacks(activityCallbacks);
            activityCallbacks.activities.clear();
            ActivityTracker.application = application;
            application.registerActivityLifecycleCallbacks(activityCallbacks);
        }
    }
}

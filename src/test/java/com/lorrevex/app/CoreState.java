package com.lorrevex.app;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import space.heiyu.core.ShadowHentry;
import space.heiyu.core.ShellCoreServer;

import unnamed.ActivityTracker;
import unnamed.BrowserTracker;
import unnamed.CoreManager;
import unnamed.CoreStartCoroutine;
import unnamed.HportalBoxManager;
import unnamed.LazyInitializer;
import unnamed.ProxyRuntimeController;
import unnamed.RuntimeProbe;
import unnamed.StartupTask;

/**
 * What outlives one test in the test process: the core's stand-in starts once per process (as the
 * app's CoreManager starts it once), so its admin service and box list are shared by all tests, and
 * the activities of ActivityThread. For tests that look at them or change them.
 */
final class CoreState {
    private CoreState() {
    }

    /** The core's admin service (ShellCore) as the core's stand-in started it. */
    static ShellCoreServer admin() throws Exception {
        Field field = ShadowHentry.class.getDeclaredField("admin");
        field.setAccessible(true);
        return (ShellCoreServer) field.get(null);
    }

    /** Brings the core back to being signed in to the box stand-in only, as on its start. */
    static void signInToTheBoxAgain() throws Exception {
        ShellCoreServer admin = admin();
        synchronized (admin) {
            admin.boxes.clear();
        }
        admin.addBox("mybox", "mybox", ShadowHentry.BOX_DOMAIN, true);
        String token = HportalBoxManager.core().getLzcAuthToken();
        CoreManager.androidHelper.boxLoginCallback("mybox", LiveBox.ORIGIN, "{\"client-basic-auth\":\"" + token + "\"}");
        CoreManager.androidHelper.setWebviewCookie(LiveBox.ORIGIN, "lzc_session=" + token);
    }

    /**
     * Starts the core again as the program starts it (CoreStartCoroutine, which CoreManager.start
     * launches once per process): the core's stand-in closes the core before, with what it held,
     * and the new one comes up logged in to the box stand-in, as at the program's start.
     */
    static void startCoreAgain() {
        new CoreStartCoroutine(new LazyInitializer(1), new StartupTask(RuntimeEnvironment.getApplication())).invoke(null, null);
    }

    /**
     * Has the app's activity tracker, which it sets up once per process on its Application
     * (ActivityTracker.init), follow this test's Application, as on a device it follows the one
     * Application of the process; VpnCoreImpl.getForegroundActivity reads it.
     */
    static void trackActivitiesOfThisApplication() {
        ActivityTracker.application = null;
        ActivityTracker.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Has BrowserTracker, whose lifecycleCallbacks the app registers once per process on its
     * Application (StartupTask 5), keep the resumed activity of this test's Application, as on a
     * device it keeps the one Application's.
     */
    static void trackResumedActivityOfThisApplication() {
        Application app = RuntimeEnvironment.getApplication();
        app.unregisterActivityLifecycleCallbacks(BrowserTracker.lifecycleCallbacks);
        BrowserTracker.registered = false;
        new StartupTask(5, app).invoke();
    }

    /**
     * Has the runtime watch, which MyApplication sets up once per process on its Application
     * (ProxyRuntimeController.initialized), follow this test's Application and its activities, as
     * on a device it follows the one Application of the process.
     */
    static void watchRuntimeOfThisApplication() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        if (ProxyRuntimeController.application != app) {
            ProxyRuntimeController.application = app;
            ProxyRuntimeController.probe = new RuntimeProbe(app);
            app.registerActivityLifecycleCallbacks(ProxyRuntimeController.instance);
        }
    }

    /** The live (not destroyed) activities of the current ActivityThread. */
    static List<Activity> liveActivities() throws Exception {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
        Field field = threadClass.getDeclaredField("mActivities");
        field.setAccessible(true);
        List<Activity> live = new ArrayList<>();
        for (Object record : ((Map<?, ?>) field.get(thread)).values()) {
            Field activityField = record.getClass().getDeclaredField("activity");
            activityField.setAccessible(true);
            Activity activity = (Activity) activityField.get(record);
            if (activity != null && !activity.isDestroyed()) {
                live.add(activity);
            }
        }
        return live;
    }
}

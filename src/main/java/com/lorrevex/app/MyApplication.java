/*
 * Sets up process-wide state when the application starts. The base context is wrapped for locale
 * before anything else. onCreate then removes a leftover update APK, installs the crash handler,
 * forces the theme mode and configures file logging. It also starts the proxy, box, startup and
 * lifecycle helpers, several of them behind static flags so they register once. It ends by
 * applying the saved language and installing a default TLS socket factory, and a routed ping
 * method answers "pong" only while an activity is current.
 */
package com.lorrevex.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.flyingpigeon.library.ServiceManager;
import com.flyingpigeon.library.annotations.Route;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.security.SecureRandom;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import unnamed.ActivityReferenceCleaner;
import unnamed.ActivityTracker;
import unnamed.AppBootstrap;
import unnamed.BitmapPool;
import unnamed.BrowserTracker;
import unnamed.CrashHandler;
import unnamed.DefaultHelper;
import unnamed.FileNameGenerator;
import unnamed.HportalBoxManager;
import unnamed.InsetsHider;
import unnamed.LocaleHelper;
import unnamed.LocaleInitializer;
import unnamed.LogConfigBuilder;
import unnamed.LogPlatform;
import unnamed.LogWriter;
import unnamed.LogSettings;
import unnamed.MediaUtils;
import unnamed.ObfuscatedRunnableTask;
import unnamed.PositionHolder;
import unnamed.ProxyRuntimeController;
import unnamed.ProxySelectorManager;
import unnamed.RequestOptions;
import unnamed.RuntimeProbe;
import unnamed.StartupTask;
import unnamed.ThemeListener;
import unnamed.ThemeManager;
import unnamed.UpdateDownloader;

public final class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public final void attachBaseContext(Context context) {
        // The locale wrapping has to happen before super.attachBaseContext, so the base context
        // the application keeps already carries the chosen locale.
        Context wrappedContext = LocaleHelper.wrapContext(context);
        super.attachBaseContext(wrappedContext);
        ServiceManager.d.b(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // An update APK left at the download path is deleted on each start; a failed delete is
        // only logged as a warning and startup goes on.
        String apkPath = UpdateDownloader.buildApkPath(getApplicationContext());
        File oldApk = new File(apkPath);
        if (oldApk.exists()) {
            boolean deleted = oldApk.delete();
            if (!deleted) {
                MediaUtils.createWithUrl("AutoUpdater").warn("清理旧 APK 失败: path=" + oldApk.getAbsolutePath());
            }
        }
        ActivityTracker.init(this);
        // The previous default uncaught-exception handler is stored on the crash handler before it
        // replaces it, so that handler is not lost.
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.application = this;
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        // instance is set only after the crash handler is in place; anything reading
        // MyApplication.instance before this point sees null.
        instance = this;
        MMKV.initialize(this);
        MMKV.c().putInt("theme_mode", 1);
        // Listeners are notified only on a change: if themeMode is already 2, nothing is sent.
        // They are held weakly and walked under ThemeManager.lock, cleared references are skipped,
        // and each live one gets onThemeChanged(true, true).
        if (ThemeManager.themeMode != 2) {
            boolean darkChanged = true;
            ThemeManager.themeMode = 2;
            Object lock = ThemeManager.lock;
            synchronized (lock) {
                Iterator iterator = ThemeManager.listeners.iterator();
                while (iterator.hasNext()) {
                    Object obj = ((WeakReference) iterator.next()).get();
                    if (obj != null) {
                        ((ThemeListener) obj).onThemeChanged(darkChanged, darkChanged);
                    }
                }
            }
        }
        // Uses tag "X-LOG" and level 5, with console and file output off and maxFiles 0. The built
        // settings are shared by MediaUtils.tracker and the BitmapPool below.
        LogSettings logSettings = new LogSettings();
        logSettings.tag = "X-LOG";
        logSettings.level = 5;
        logSettings.consoleEnabled = false;
        logSettings.maxFiles = 0;
        logSettings.fileEnabled = false;
        LogSettings build = logSettings.build();
        File filesDir = getFilesDir();
        File lazycatcloudDir = new File(filesDir, "lazycatcloud");
        // mkdirs results are not checked, so a failure here only shows later when the directory is
        // used.
        if (!lazycatcloudDir.exists()) {
            lazycatcloudDir.mkdirs();
        }
        File filesDir2 = getFilesDir();
        File logDir = new File(filesDir2, "log");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        String logPath = logDir.getAbsolutePath();
        LogConfigBuilder logBuilder = new LogConfigBuilder(Objects.requireNonNull(logPath));
        logBuilder.nameGenerator = new DefaultHelper(13);
        logBuilder.options = new RequestOptions(22);
        logBuilder.formatter = new FileNameGenerator();
        // Log retention is two days: 2 × 86,400,000 ms = 172,800,000 ms, passed to PositionHolder.
        long oneDayMillis = 86400000;
        long twoDays = 2 * oneDayMillis;
        PositionHolder positionHolder = new PositionHolder(twoDays);
        logBuilder.retention = positionHolder;
        // A single writer is built on the log directory, and it becomes the only printer of the
        // InsetsHider sink.
        LogWriter[] configs = {logBuilder.build()};
        // duplicate init check
        if (MediaUtils.initialized) {
            // A repeated start only prints an error and does not return, so the tracker, sink and
            // cache below are replaced by new ones.
            LogPlatform.INSTANCE.printError("XLog is already initialized, do not initialize again");
        }
        MediaUtils.initialized = true;
        MediaUtils.tracker = build;
        InsetsHider insetsHider = new InsetsHider();
        insetsHider.printers = configs;
        MediaUtils.sink = insetsHider;
        // The pool gets the same settings and sink, so MediaUtils.cache ends in the same printers
        // as MediaUtils.sink.
        BitmapPool bitmapPool = new BitmapPool(10, false);
        bitmapPool.settings = build;
        bitmapPool.sink = insetsHider;
        MediaUtils.cache = bitmapPool;
        // The returned selector is not kept here.
        ProxySelectorManager.INSTANCE.getProxySelector();
        HportalBoxManager.INSTANCE.init(this);
        BrowserTracker uiHandler = BrowserTracker.INSTANCE;
        MyApplication appRef = this;
        StartupTask startupTask = new StartupTask(5, appRef);
        // The startup task runs at once when onCreate is on the main looper. Otherwise it is
        // wrapped and posted to BrowserTracker.mainHandler, so it still runs on the main thread,
        // only later.
        Looper currentLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        if (currentLooper == mainLooper) {
            startupTask.invoke();
        }
        else {
            ObfuscatedRunnableTask runnable = new ObfuscatedRunnableTask(27, startupTask);
            BrowserTracker.mainHandler.post(runnable);
        }
        ProxyRuntimeController probeController = ProxyRuntimeController.instance;
        // duplicate init check
        if (!ProxyRuntimeController.initialized) {
            // Setting the flag first means the probe is created and the lifecycle callbacks are
            // registered once per process, even if onCreate runs again.
            ProxyRuntimeController.initialized = true;
            ProxyRuntimeController.application = this;
            ProxyRuntimeController.probe = new RuntimeProbe(this);
            registerActivityLifecycleCallbacks(probeController);
        }
        // A null launchedApplication acts as a once-only guard. The reference cleaner callbacks
        // and the LocaleInitializer idle handler, which runs when this thread's message queue goes
        // idle, are added only on the first pass.
        if (AppBootstrap.launchedApplication == null) {
            AppBootstrap.launchedApplication = this;
            AppBootstrap.init(this);
            Application application = this;
            ActivityReferenceCleaner referenceCleaner = new ActivityReferenceCleaner();
            application.registerActivityLifecycleCallbacks(referenceCleaner);
            LocaleInitializer idleHandler = new LocaleInitializer(application);
            Looper.myQueue().addIdleHandler(idleHandler);
        }
        Application sasApp = this;
        // Mode 0 opens the private "hportal_settings" file. A missing "language" key yields
        // "auto", and the null check below maps any null the getter returns to "auto" as well.
        SharedPreferences sharedPrefs = sasApp.getSharedPreferences("hportal_settings", 0);
        String lang = sharedPrefs.getString("language", "auto");
        Application safeContext = this;
        String resolved = lang != null ? lang : "auto";
        LocaleHelper.applyLanguage(safeContext, resolved);
        try {
            // Null key and trust managers make the context use the platform defaults, and the
            // resulting factory becomes the default for later HttpsURLConnection instances.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            SSLSocketFactory factory = sslContext.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
            // The property is set inside the try, so it is skipped if the TLS setup throws. Any
            // exception is swallowed and onCreate completes normally.
            System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
        }
        catch (Exception e) {
            // ignored
        }
    }

    /**
     * Answers through the request/reply Bundle pair: "ping" = "pong" is put only when
     * ActivityTracker reports a current activity; otherwise reply stays as passed in.
     */
    @Route("/lorrevex/ping")
    public final void ping(Bundle request, Bundle reply) {
        if (ActivityTracker.getCurrentActivity() != null) {
            reply.putString("ping", "pong");
        }
    }
}

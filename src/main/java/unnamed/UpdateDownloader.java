/*
 * Checks for an app update over HTTP, verifies files by MD5 and runs queued update callbacks on
 * one background thread. enqueue adds a callback to pending under queueLock. The running flag
 * makes sure only one drain task is submitted at a time. close cuts everything off: it sets
 * closed, empties the queue, stops the executor, disconnects any open connection, interrupts the
 * worker and drops posts waiting on the main thread. The APK goes to a fixed path under the app's
 * cache directory.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class UpdateDownloader implements Closeable {

    public final Context appContext;
    public final File apkFile;
    /**
     * Runs callbacks on the main looper, so they reach the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Object queueLock = new Object();
    public final Object stateLock = new Object();
    public final ArrayList pending = new ArrayList();
    public volatile UpdateCandidate latestUpdate;
    /** The home screen's download hook, set by the home and cleared when a download ends. */
    public volatile Object downloadTask;
    /** The download running now (DeferredAction.startDownload), cleared by it when it ends. */
    public volatile ApkDownloadTask pendingDownload;
    /**
     * Held so that close can abort a transfer in progress from another thread.
     */
    public volatile HttpURLConnection connection;
    public volatile Thread workerThread;
    public volatile boolean running;
    public volatile boolean closed;
    public volatile boolean executorShutdown;

    public UpdateDownloader(NativeMovieHomeActivity activity) {
        this.appContext = activity.getApplicationContext();
        // The APK path is fixed once at construction.
        this.apkFile = new File(UpdateDownloader.buildApkPath(this.appContext));
    }

    /**
     * Returns null on a non-2xx status, an empty body or any Exception raised while fetching or
     * parsing; it does not throw those to the caller.
     */
    public static UpdateCandidate fetchUpdateInfo(String host, boolean testing) {
        String channel = testing ? "testing" : "stable";
        // The current-time query parameter gives each request a different URL.
        String endpoint = UpdateCandidate.baseUrlFor(host, testing) + "latest.json?t=" + System.currentTimeMillis();
        MediaUtils.createWithUrl("AutoUpdater").info("\u8bf7\u6c42\u66f4\u65b0\u4fe1\u606f: channel=" + channel + ", metadataUrl=" + endpoint);
        try {
            int status;
            HttpResponse response = HttpClient.execute(endpoint, new LinkedHashMap<>());
            // Only a 2xx response carries a usable body
            String body = (response != null) && ((status = response.code) >= 200) && (status < 300) ? response.body : null;
            if ((body != null) && (!body.isEmpty())) {
                UpdateCandidate result = UpdateCandidate.parse(body, host, testing);
                MediaUtils.createWithUrl("AutoUpdater").info("\u8fdc\u7aef\u66f4\u65b0\u4fe1\u606f: channel=" + (result.testing ? "testing" : "stable") + ", versionName=" + result.versionName + ", versionCode=" + result.versionCode + ", size=" + result.size + ", md5=" + result.md5 + ", apkUrl=" + result.apkUrl());
                return result;
            }
            MediaUtils.createWithUrl("AutoUpdater").warn("\u83b7\u53d6\u66f4\u65b0\u4fe1\u606f\u5931\u8d25: channel=" + channel + ", metadataUrl=" + endpoint);
            return null;
        } catch (Exception e) {
            MediaUtils.createWithUrl("AutoUpdater").error("\u89e3\u6790\u66f4\u65b0\u4fe1\u606f\u5931\u8d25: channel=" + channel + ", metadataUrl=" + endpoint, e);
            return null;
        }
    }

    public static String buildApkPath(android.content.Context context) {
        String packageName = context.getPackageName();
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir can return null when external storage is unavailable, so the
        // internal cache is used instead.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        try {
            // Example: cache dir /c and package p give /c/p/apks/my.apk; the absolute path is used
            // if canonicalising throws.
            return cacheDir.getCanonicalPath() + "/" + packageName + "/apks" + "/my.apk";
        } catch (IOException ioe) {
            return cacheDir.getAbsolutePath() + "/" + packageName + "/apks" + "/my.apk";
        }
    }

    /**
     * Reads the file in 8 KB chunks and returns the digest as 32 lowercase hex characters; any
     * failure, including a missing file, is rethrown unchecked.
     */
    public static String md5Of(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read;
                    if ((read = fis.read(buffer)) == -1) break;
                    digest.update(buffer, 0, read);
                }
            }
            byte[] hashBytes = digest.digest();
            StringBuilder builder = new StringBuilder(32);
            for (byte hashByte : hashBytes) {
                // Masking with 255 stops sign extension, so byte -1 prints as ff, not a negative
                // number.
                builder.append(String.format(Locale.ROOT, "%02x", hashByte & 255));
            }

            return builder.toString();
        } catch (Throwable thrown) {
            throw throwUnchecked(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable exception) throws T {
        // The cast to T is erased at runtime, so a checked exception passes through without being
        // declared or wrapped.
        throw (T) exception;
    }

    /**
     * After close, the callback is posted to the main thread instead of being queued. Otherwise
     * only the call that finds running false submits a drain task. The submit happens outside the
     * lock.
     */
    public final void enqueue(UpdateCallback task) {
        synchronized (this.queueLock) {
            if (this.closed) {
                this.mainHandler.post(new ObfuscatedRunnableTask(4, task));
                return;
            }
            this.pending.add(task);
            if (this.running) return;
            this.running = true;
        }
        try {
            this.executor.execute(new ObfuscatedRunnableTask(5, this));
        } catch (RejectedExecutionException e) {
            synchronized (this.queueLock) {
                // A rejected submit, such as after shutdown, drops every queued callback, not just
                // this one, and resets running so a later enqueue can try again.
                this.pending.clear();
                this.running = false;
            }
            this.mainHandler.post(new TaskRunnable2(this, 6, task));
            return;
        }
    }

    @Override
    public final void close() {
        // Set first, so any enqueue that takes the lock after this posts its callback instead of
        // queueing it.
        this.closed = true;
        this.downloadTask = null;
        synchronized (this.queueLock) {
            this.pending.clear();
        }
        // shutdownNow interrupts a drain task that is running and discards submitted tasks not yet
        // started.
        this.executor.shutdownNow();
        this.executorShutdown = true;
        HttpURLConnection con = this.connection;
        if (con != null) {
            con.disconnect();
        }
        Thread thread = this.workerThread;
        if (thread != null) {
            thread.interrupt();
        }
        // Drops every message and runnable still waiting on mainHandler, including callbacks
        // posted by enqueue.
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}

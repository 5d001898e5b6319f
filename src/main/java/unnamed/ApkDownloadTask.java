/*
 * Downloads an update APK, checks it and then hands it to the system installer, in two steps
 * chosen by mode. The mode 0 task streams the file from the candidate's URL into the downloader's
 * apkFile and posts progress through the downloader's main-thread Handler. It checks the file's
 * length and MD5 against the candidate. On success it posts a mode 1 task to that same Handler.
 * The mode 1 task sets the overlay to full progress and starts an install intent, showing an error
 * on the overlay if none could be started. Throughout, the download consults the downloader's
 * shared executorShutdown and closed flags, its connection field and its queueLock.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final  class ApkDownloadTask implements Runnable {
    /**
     * Constructors only ever set 0 or 1 here: 0 runs the download-and-verify step, and any other
     * value runs the installer step.
     */
    public final int mode;
    public final UpdateDownloader updater;
    public final InsetsHider activity;
    public final UpdateCandidate info;

    /**
     * The two constructors differ only in parameter order. Passing (downloader, host, candidate)
     * builds the installer step, which is how the download step queues it when it succeeds.
     */
    public ApkDownloadTask(UpdateDownloader updateDownloader, InsetsHider insetsHider, UpdateCandidate updateCandidate) {
        this.mode = 1;
        this.updater = updateDownloader;
        this.activity = insetsHider;
        this.info = updateCandidate;
    }

    public ApkDownloadTask(UpdateDownloader updateDownloader, UpdateCandidate updateCandidate, InsetsHider insetsHider) {
        this.mode = 0;
        this.updater = updateDownloader;
        this.info = updateCandidate;
        this.activity = insetsHider;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                UpdateDownloader updateDownloader = this.updater;
                UpdateCandidate updateCandidate = this.info;
                InsetsHider insetsHider = this.activity;
                // Dereferences the downloader up front, so a null one fails here with
                // NullPointerException.
                updateDownloader.getClass();
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(updateCandidate.apkUrl());
                    MediaUtils.createWithUrl("AutoUpdater").info("开始下载 APK: url=" + url + ", expectedSize=" + updateCandidate.size + ", expectedMd5=" + updateCandidate.md5);
                    connection = (HttpURLConnection) url.openConnection();
                    // Exposes the live connection on the downloader while the transfer runs; the
                    // finally block clears it again.
                    updateDownloader.connection = connection;
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(30000);
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    // A status such as 404 throws here. The catch below then deletes any file and
                    // reports a failure.
                    if (responseCode < 200 || responseCode > 299) {
                        throw new IOException("unexpected APK response status: " + responseCode);
                    }
                    File parentFile = updateDownloader.apkFile.getParentFile();
                    // Fails when apkFile has no parent path or when the directory is missing and
                    // cannot be created.
                    if (parentFile == null || (!parentFile.exists() && !parentFile.mkdirs())) {
                        throw new IOException("cannot create APK directory");
                    }
                    try (InputStream inputStream = connection.getInputStream();
                         FileOutputStream fileOutputStream = new FileOutputStream(updateDownloader.apkFile)) {
                        byte[] buffer = new byte[8192];
                        long downloaded = 0;
                        int lastPercent = -1;
                        // The shutdown flag is checked before each read of up to 8192 bytes, so a
                        // shutdown stops the transfer at the next block.
                        while (!updateDownloader.executorShutdown) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            downloaded += read;
                            // Progress stays below 100 until the file has been verified.
                            int percent = (int) Math.min(99L, (downloaded * 100) / updateCandidate.size);
                            // Posting only when the whole-number percent changes limits the UI
                            // updates to about one per percent rather than one per block.
                            if (percent != lastPercent) {
                                Handler mainHandler = updateDownloader.mainHandler;
                                mainHandler.post(new ProgressNotifier(updateDownloader, insetsHider, downloaded, updateCandidate.size, percent));
                                lastPercent = percent;
                            }
                        }
                    }
                    // A download stopped by shutdown leaves only a partial file, which is removed
                    // without any verification or callback.
                    if (updateDownloader.executorShutdown) {
                        updateDownloader.apkFile.delete();
                    } else {
                        String md5Of = UpdateDownloader.md5Of(updateDownloader.apkFile);
                        // Both checks must pass. The MD5 comparison ignores case, so upper- or
                        // lower-case hex from the candidate matches the same digest.
                        if (updateDownloader.apkFile.length() != updateCandidate.size || !updateCandidate.md5.equalsIgnoreCase(md5Of)) {
                            MediaUtils.createWithUrl("AutoUpdater").error("APK 校验失败: actualSize=" + updateDownloader.apkFile.length() + ", expectedSize=" + updateCandidate.size + ", actualMd5=" + md5Of + ", expectedMd5=" + updateCandidate.md5);
                            throw new IOException("downloaded APK verification failed");
                        }
                        MediaUtils.createWithUrl("AutoUpdater").info("APK 校验通过: path=" + updateDownloader.apkFile.getAbsolutePath() + ", size=" + updateDownloader.apkFile.length() + ", md5=" + md5Of);
                        // Queues the installer step on the main thread through the other
                        // constructor order.
                        updateDownloader.mainHandler.post(new ApkDownloadTask(updateDownloader, insetsHider, updateCandidate));
                    }
                } catch (Exception e) {
                    // Any exception, including a failed check, removes the file. The failure is
                    // reported only when the downloader was neither shut down nor closed, so a
                    // deliberate stop shows no error.
                    updateDownloader.apkFile.delete();
                    if (!updateDownloader.executorShutdown && !updateDownloader.closed) {
                        MediaUtils.createWithUrl("AutoUpdater").error("下载 APK 失败: " + Log.getStackTraceString(e));
                        updateDownloader.mainHandler.post(new TaskRunnable2(updateDownloader, 7, insetsHider));
                    }
                } finally {
                    // Runs on every path: it drops the shared connection reference, disconnects,
                    // and clears pendingDownload under queueLock so the next check of that field
                    // sees no download in progress.
                    updateDownloader.connection = null;
                    if (connection != null) {
                        connection.disconnect();
                    }
                    synchronized (updateDownloader.queueLock) {
                        updateDownloader.pendingDownload = null;
                    }
                }
                return;
            }
            default: {
                UpdateDownloader updateDownloader = this.updater;
                InsetsHider insetsHider = this.activity;
                UpdateCandidate updateCandidate = this.info;
                // A closed downloader makes the installer step do nothing at all.
                if (!updateDownloader.closed) {
                    long size = updateCandidate.size;
                    NativeMovieUpdateOverlay overlay = ((NativeMovieHomeActivity) insetsHider.host).updateOverlay;
                    if (overlay != null) {
                        // The download loop caps progress at 99, so the bar reaches 100 only here,
                        // with the expected size passed as both done and total.
                        overlay.updateProgress(100, size, size);
                    }
                    NativeMovieHomeActivity homeActivity = (NativeMovieHomeActivity) insetsHider.host;
                    // The context and file come from the host activity's autoUpdater rather than
                    // from this.updater.
                    UpdateDownloader autoUpdater = homeActivity.autoUpdater;
                    Context context = autoUpdater.appContext;
                    File apkFile = autoUpdater.apkFile;
                    boolean launched = false;
                    if (apkFile.isFile()) {
                        try {
                            // The authority is the package name plus ".fileprovider". If
                            // getUriForFile rejects the file, the exception is caught below and
                            // the error overlay is shown.
                            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
                            Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            intent.addFlags(335544321);
                            intent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                            intent.setClipData(ClipData.newRawUri("APK", uri));
                            boolean resolvable = true;
                            // If nothing handles ACTION_INSTALL_PACKAGE, the same intent is
                            // retried as ACTION_VIEW. If that also has no handler, nothing is
                            // started.
                            if (intent.resolveActivity(context.getPackageManager()) == null) {
                                MediaUtils.createWithUrl("AutoUpdater").info("ACTION_INSTALL_PACKAGE 无可用处理器，回退 ACTION_VIEW");
                                intent.setAction("android.intent.action.VIEW");
                                if (intent.resolveActivity(context.getPackageManager()) == null) {
                                    MediaUtils.createWithUrl("AutoUpdater").error("拉起系统安装器失败: 没有可用的 APK 安装器");
                                    resolvable = false;
                                }
                            }
                            if (resolvable) {
                                MediaUtils.createWithUrl("AutoUpdater").info("拉起系统安装器: uri=" + uri + ", action=" + intent.getAction());
                                context.startActivity(intent);
                                launched = true;
                            }
                        } catch (Exception e) {
                            MediaUtils.createWithUrl("AutoUpdater").error("拉起系统安装器失败", e);
                        }
                    } else {
                        MediaUtils.createWithUrl("AutoUpdater").error("拉起系统安装器失败: APK 文件不存在, path=" + apkFile.getAbsolutePath());
                    }
                    // Reaching here without a launch covers a missing file, no installer, or any
                    // exception; each of these shows the error overlay.
                    if (launched) {
                        homeActivity.onInstallerStarted();
                        return;
                    }
                    NativeMovieUpdateOverlay failedOverlay = homeActivity.updateOverlay;
                    if (failedOverlay != null) {
                        failedOverlay.showError(true);
                    }
                }
                return;
            }
        }
    }
}

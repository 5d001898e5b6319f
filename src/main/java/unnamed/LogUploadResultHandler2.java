/*
 * Reports the outcome of a diagnostic log upload to the user through an app context. uploadLog
 * runs the upload coroutine to completion and returns its result; showUploadResult turns that into
 * one of three outcomes: a success dialog with the upload id copied to the clipboard, a failure
 * dialog offering to open the returned log file when only a path came back, or a toast when
 * neither is present. getAppVersionName joins the installed version name and code into one string.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.MyApplication;
import com.lorrevex.app.hportal.grpc.Shellapi;

import java.util.concurrent.atomic.AtomicReference;

public final class LogUploadResultHandler2 {
    public final AppContext activity;

    public LogUploadResultHandler2(AppContext app) {
        this.activity = app;
    }

    /**
     * Uploads the diagnostic log through the core (PortalCoroutine 0) and returns the outcome. It
     * blocks on the core's gRPC call, so it runs off the main thread.
     */
    public static UploadDebugResult uploadLog(LogUploadResultHandler2 handler) {
        return (UploadDebugResult) new PortalCoroutine(handler, null, 0).invokeSuspend(Unit2.INSTANCE);
    }

    /**
     * Besides the blank id and path case, a null response also skips the labeled block, and both
     * end in the failure toast below.
     */
    public final void showUploadResult(UploadDebugResult result) {
        result.getClass();
        String final_err = result.message;
        Shellapi.UploadDebugInfoResponse res = result.response;

        AppContext app = this.activity;
        // An empty id together with an empty log path counts as a failed upload
        failed: {
            if (res != null) {
                String id = res.getId();
                id.getClass();
                if (StringUtils.isBlank(id)) {
                    String appLogPath = res.getAppLogPath();
                    appLogPath.getClass();
                    if (StringUtils.isBlank(appLogPath)) {
                        break failed;
                    }
                }

                // Reaching here with a blank id means the log path was non-blank, so this branch
                // shows the failure dialog for that file; a non-blank id goes on to the success
                // path.
                String checkedId = res.getId();
                checkedId.getClass();
                if (StringUtils.isBlank(checkedId)) {
                    String appLogPath = res.getAppLogPath();
                    appLogPath.getClass();
                    if (!StringUtils.isBlank(appLogPath)) {
                        final String final_file = res.getAppLogPath();
                        final_file.getClass();

                        String upload_log_failed_title = app.getString(R.string.upload_log_failed_title);
                        upload_log_failed_title.getClass();

                        String upload_log_failed_description = app.getString(R.string.upload_log_failed_description);
                        upload_log_failed_description.getClass();

                        String upload_log_open_file = app.getString(R.string.upload_log_open_file);
                        upload_log_open_file.getClass();

                        String cancel = app.getString(R.string.cancel);
                        cancel.getClass();

                        // The confirm action is a DispatchLambda carrying this handler and the log
                        // path; the return after it keeps the success path from also running.
                        MiscHelper.showUploadLogDialog(
                                app,
                                upload_log_failed_title,
                                upload_log_failed_description,
                                upload_log_open_file,
                                cancel,
                                new DispatchLambda(this, 0, final_file),
                                192
                        );

                        return;
                    }
                }

                String uploadId = res.getId();
                uploadId.getClass();

                // The id goes into two strings: copyContent for the clipboard and the success
                // message shown in the dialog.
                String copyContent = app.getString(R.string.upload_log_copy_content, uploadId);
                copyContent.getClass();

                AtomicReference lastDomain = EmbeddedPortalUtils.lastDomain;

                Context mContext = MyApplication.instance;

                // An unset application instance ends in an exception before any clipboard write.
                if (mContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }

                String mServiceName = "clipboard";
                Object mManager = mContext.getSystemService(mServiceName);
                mManager.getClass();

                ClipboardManager clipboard = (ClipboardManager) mManager;
                // With a null label the clip carries only the plain text of copyContent.
                ClipData clip = ClipData.newPlainText(null, copyContent);

                clipboard.setPrimaryClip(clip);

                String upload_log_prompt_title = app.getString(R.string.upload_log_prompt_title);
                upload_log_prompt_title.getClass();

                String upload_log_success_message = app.getString(R.string.upload_log_success_message, uploadId);
                upload_log_success_message.getClass();

                String upload_log_known = app.getString(R.string.upload_log_known);
                upload_log_known.getClass();

                MiscHelper.showUploadLogDialog(
                        app,
                        upload_log_prompt_title,
                        upload_log_success_message,
                        "",
                        upload_log_known,
                        new LazyInitializer(3),
                        64
                );
                return;
            }
        }

        String string;

        // A null or blank message shows the generic upload_log_failed text; a message such as
        // "timeout" is placed into upload_log_failed_with_error instead.
        if (final_err == null || StringUtils.isBlank(final_err)) {
            string = app.getString(R.string.upload_log_failed);
        } else {
            string = app.getString(R.string.upload_log_failed_with_error, final_err);

        }
        string.getClass();

        ByteBufferCodec.showToast(app, string);
    }

    /**
     * Returns "2.1 (45)" for versionName 2.1 and version code 45; any Throwable while reading
     * package info is caught and yields an empty string.
     */
    public final String getAppVersionName() {
        Context mContext = this.activity;
        Object ret;
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

            // The variable first holds the SDK level only to pick the API: getLongVersionCode is
            // used from API 28 on, the int versionCode field before that.
            long versionCode = Build.VERSION.SDK_INT;
            if (versionCode >= 28) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = (long)info.versionCode;
            }

            ret = info.versionName + " (" + versionCode + ")";
        } catch (Throwable e) {
            ret = new ResultFailure(e);
        }
        return (String) (!(ret instanceof ResultFailure) ? ret : "");
    }
}

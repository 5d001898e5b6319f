/*
 * Runs two user actions as suspend functions: uploading logs from the launch screen and logging
 * out from the settings overlay. Each does its blocking work inside withContext(Dispatchers.IO)
 * and then touches views in the caller's context, so callers must start these from a main-thread
 * coroutine. Upload disables its button and shows a loading dialog, and restores both in a finally
 * block. Logout either restarts on the login activity or re-enables the button and shows a toast.
 */
package unnamed

import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import cloud.lazycat.app.movie.tv.R
import com.lorrevex.app.activity.HportalLoginActivity
import com.lorrevex.app.activity.MovieLaunchActivity
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ActionHandler {
    
    /**
     * 上传日志动作。
     */
    suspend fun uploadLog(activity: MovieLaunchActivity) {
        val uploadButton = activity.uploadButton
        // Disabling first keeps a second tap from starting another upload while this one is in
        // flight.
        uploadButton.isEnabled = false
        
        val tipText = activity.getString(R.string.upload_log_uploading)
        val dialog = LayoutDialog(activity, 17, true)
        val contentView = dialog.inflateAndShow(R.layout.hportal_center_loading_dialog)
        dialog.getWindow()?.clearFlags(2)
        contentView.findViewById<TextView>(R.id.tipTextView)?.text = tipText
        dialog.show()
        
        try {
            val result = withContext(Dispatchers.IO) {
                LogUploadResultHandler2.uploadLog(activity.launchHelper)
            }
            // If the activity went away during the upload, the result is dropped. The finally
            // block still dismisses the dialog and re-enables the button.
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            activity.launchHelper.showUploadResult(result)
        } finally {
            // The finally block runs on success, on the early return, on an exception or on
            // cancellation. Any exception still propagates to the caller afterwards.
            if (dialog.isShowing()) {
                dialog.dismiss()
            }
            activity.uploadButton.isEnabled = true
        }
    }

    /**
     * 退出登录，成功后返回登录页。
     */
    suspend fun logout(overlay: NativeMovieSettingsOverlay, logoutButton: TextView) {
        val activity = overlay.activity
        // LazyInitializer is posted to the main thread with a different argument before the IO
        // call, after success and after failure.
        ProxyRuntimeController.runOnMainThread(LazyInitializer(5))

        val logoutResult = withContext(Dispatchers.IO) {
            HportalLogoutManager.logoutDefaultBox()
        }
        if (logoutResult.success) {
            ProxyRuntimeController.runOnMainThread(LazyInitializer(4))
            val intent = Intent(activity, HportalLoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK replaces the whole task with the login screen, so Back
            // cannot return to the movie screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
            activity.finish()
            return
        }

        ProxyRuntimeController.runOnMainThread(LazyInitializer(6))
        // The button is re-enabled only on failure; on success the activity finishes instead.
        logoutButton.isEnabled = true
        val message = activity.getText(R.string.hportal_about_logout_failed)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}

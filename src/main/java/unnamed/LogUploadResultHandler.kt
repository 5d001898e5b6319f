/*
 * Uploads logs for the settings overlay and reports the outcome, either as a modal panel showing
 * the log number or as a toast with an error text. handle() runs the upload on Dispatchers.IO and
 * turns any thrown exception into an internal_error result. Then, only if the overlay and activity
 * are still alive, it clears the overlay's uploading state. It shares uploadResultView and
 * lastLogNumber with the overlay, and uploadResultView holds at most one result panel at a time.
 * The code after the IO call builds and attaches views, so handle() must resume on the main
 * thread.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import cloud.lazycat.app.movie.tv.R
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles log upload and shows the log number or an error message.
 */
internal class LogUploadResultHandler(
    private val settingsOverlay: NativeMovieSettingsOverlay
) {
    suspend fun handle() {
        val activity = settingsOverlay.activity
        // A thrown exception becomes a result with no response, the exception's message and the
        // code internal_error, so the error branch below reports it like any other failure.
        val result = runCatching {
            withContext(Dispatchers.IO) {
                LogUploadResultHandler2.uploadLog(settingsOverlay.logHandler)
            }
        }.getOrElse { UploadDebugResult(null, it.localizedMessage, "internal_error") }

        // When the overlay is released or the activity is ending, nothing is shown and the
        // uploading flags are left as they were.
        if (settingsOverlay.released || activity.isFinishing || activity.isDestroyed) {
            return
        }

        settingsOverlay.uploading = false
        NativeMovieSettingsOverlay.resetUploadPending(settingsOverlay)

        val response = result.response
        // A missing or blank id counts as failure. For example, an id of "  " gives null here and
        // falls through to the error toast chosen by result.code.
        val logNumber = response?.getId()?.takeIf { it.isNotBlank() }
        if (logNumber != null) {
            val context = settingsOverlay.scaler
            if (settingsOverlay.released) return
            // A previous result panel is removed only if this overlay is still its parent, so
            // repeated uploads replace the panel instead of stacking.
            settingsOverlay.uploadResultView?.let { oldDialog ->
                if (oldDialog.parent === settingsOverlay) {
                    settingsOverlay.removeView(oldDialog)
                }
            }
            settingsOverlay.lastLogNumber = logNumber
            // The full-screen scrim is clickable and has an empty listener, so taps do not reach
            // the settings beneath it. Its alpha of 77 of 255 gives about 30% black.
            val dialog = FrameLayout(activity).apply {
                isFocusable = true
                isFocusableInTouchMode = true
                isClickable = true
                contentDescription =
                    settingsOverlay.getString(R.string.native_movie_settings_upload_success_title)
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                setBackgroundColor(Color.argb(77, 0, 0, 0))
                setOnClickListener { }
            }
            val panel = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(
                    context.dp(48),
                    context.dp(40),
                    context.dp(48),
                    context.dp(40)
                )
                background = DrawableUtils.roundedRect(
                    context.dp(16),
                    CollectionUtils2.getColor(activity, R.color.native_movie_settings_panel)
                )
                elevation = context.dp(16).toFloat()
                // The empty listener absorbs taps on the panel itself, so they do not reach the
                // scrim.
                setOnClickListener { }
            }
            // The width is dp(760) capped at the screen width minus dp(80), but never below
            // dp(320). With dp(n) = 2n pixels: a 1920 px screen gives min(1520, 1760) = 1520; a
            // 720 px screen gives min(1520, 560) = 560, which is then raised to 640.
            val panelWidth = context.dp(760).coerceAtMost(
                settingsOverlay.resources.displayMetrics.widthPixels - context.dp(80)
            ).coerceAtLeast(context.dp(320))
            dialog.addView(panel, FrameLayout.LayoutParams(panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            panel.addView(
                settingsOverlay.createLabel(
                    settingsOverlay.getString(R.string.native_movie_settings_upload_success_title),
                    36,
                    1
                ),
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            panel.addView(
                settingsOverlay.createLabel(
                    settingsOverlay.localizedContext().getString(R.string.native_movie_log_number, logNumber),
                    32,
                    0
                ),
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = context.dp(32)
                }
            )
            val confirmAction = settingsOverlay.createButton(settingsOverlay.getString(R.string.native_movie_settings_upload_success_confirm))
            panel.addView(
                confirmAction,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    context.dp(80)
                ).apply {
                    topMargin = context.dp(40)
                }
            )
            // Confirm removes whatever panel the field currently holds and clears the field, which
            // closes the dialog.
            confirmAction.setOnClickListener {
                settingsOverlay.uploadResultView?.let { settingsOverlay.removeView(it) }
                settingsOverlay.uploadResultView = null
            }
            // Keep focus on the confirm button
            listOf(confirmAction).forEach { view ->
                view.nextFocusLeftId = view.id
                view.nextFocusRightId = view.id
                view.nextFocusUpId = view.id
                view.nextFocusDownId = view.id
            }
            // The field is set before the panel is attached. The posted check below then compares
            // identity, so a panel that was closed or replaced before the runnable runs does not
            // take focus.
            settingsOverlay.uploadResultView = dialog
            settingsOverlay.addView(dialog, FrameLayout.LayoutParams(-1, -1))
            dialog.post {
                if (settingsOverlay.uploadResultView === dialog) {
                    confirmAction.requestFocus()
                }
            }
            // Returning here skips the error toast.
            return
        }

        // Known codes map to specific strings. upload_failed and internal_error prefer the
        // non-blank server or exception message. Anything else, or a null or blank message, falls
        // back to the generic upload error.
        val fallback = when (result.code) {
            "server_not_ready" -> settingsOverlay.getString(R.string.native_movie_settings_upload_error_server)
            "core_not_ready" -> settingsOverlay.getString(R.string.native_movie_settings_upload_error_core)
            "local_log_available" -> settingsOverlay.getString(R.string.native_movie_settings_upload_error_local)
            "upload_failed", "internal_error" -> result.message?.takeIf { it.isNotBlank() }
                ?: settingsOverlay.getString(R.string.native_movie_settings_upload_error)

            else -> settingsOverlay.getString(R.string.native_movie_settings_upload_error)
        }
        Toast.makeText(activity, fallback, Toast.LENGTH_SHORT).show()
    }
}

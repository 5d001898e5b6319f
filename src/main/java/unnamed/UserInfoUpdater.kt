/*
 * Refreshes the session on Dispatchers.IO, then writes the user's id into the name view and loads
 * the avatar. After the refresh it updates nothing unless the overlay is live, has no editor open
 * and shows the main panel. The overlay must also still hold the same two view instances passed
 * in, so views that replaced them during the refresh keep their content.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import cloud.lazycat.app.movie.tv.R
import com.bumptech.glide.Glide
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads current user info and refreshes avatar/name UI.
 */
internal class UserInfoUpdater(
    private val settingsOverlay: NativeMovieSettingsOverlay,
    private val avatarView: ImageView,
    private val nameView: TextView
) {
    suspend fun update() {
        val userInfo = withContext(Dispatchers.IO) {
            SessionManager.refresh(settingsOverlay.activity).endpoint
        }
        if (settingsOverlay.released) return
        if (settingsOverlay.editorOverlay != null) return
        if (settingsOverlay.currentPanel != Panel.MAIN) return
        if (settingsOverlay.avatarView !== avatarView) return
        if (settingsOverlay.nameView !== nameView) return

        // A null user or a blank userId shows "—".
        val displayName = userInfo?.userId.orEmpty()
        nameView.text = if (displayName.isBlank()) "—" else displayName
        val activity = settingsOverlay.activity
        // Clearing any pending Glide request first stops an earlier load from landing over the
        // placeholder. loadAvatar then starts from the default avatar.
        Glide.with(activity).clear(avatarView)
        avatarView.setImageResource(R.drawable.hportal_default_avatar)
        settingsOverlay.loadAvatar(avatarView, userInfo)
    }
}

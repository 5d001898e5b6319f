/*
 * Queries the box's network connection type on Dispatchers.IO and shows it in the settings overlay
 * as an icon and a text label. The result is applied only if the overlay is not released and still
 * shows the main panel; otherwise it is dropped. Each when expression covers null plus every enum
 * constant with no else branch, so a new constant in LowNetworkConnType fails compilation until it
 * is mapped. Both view references are null-safe, so an overlay without these views is left
 * unchanged.
 */
package unnamed

import cloud.lazycat.app.movie.tv.R
import com.lorrevex.app.hportal.grpc.Shellapi
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the network type icon and label.
 */
internal class NetworkIconUpdater(
    private val settingsOverlay: NativeMovieSettingsOverlay
) {
    suspend fun update() {
        val type = withContext(Dispatchers.IO) {
            HportalBoxManager.queryNetworkType()
        }
        // The panel may have changed or the overlay may have been released while the query ran, so
        // both are checked after it returns.
        if (settingsOverlay.released || settingsOverlay.currentPanel != Panel.MAIN) return
        settingsOverlay.networkIcon?.setImageResource(
            when (type) {
                // Null, UNRECOGNIZED and NOT_CONNECTED share the no-network icon, but the label
                // below keeps them apart: null and UNRECOGNIZED read as unknown, NOT_CONNECTED as
                // not connected.
                null,
                Shellapi.LowNetworkConnType.NOT_CONNECTED,
                Shellapi.LowNetworkConnType.UNRECOGNIZED -> R.drawable.icon_no_network
                // BLE and RELAY share the proxy icon, but their labels differ, reading bluetooth
                // and relay.
                Shellapi.LowNetworkConnType.BLE,
                Shellapi.LowNetworkConnType.RELAY -> R.drawable.icon_network_proxy
                Shellapi.LowNetworkConnType.NORMAL,
                Shellapi.LowNetworkConnType.DIRECT_PUBLIC -> R.drawable.icon_network_internet
                Shellapi.LowNetworkConnType.DIRECT_LAN,
                Shellapi.LowNetworkConnType.USBNET -> R.drawable.icon_network_ring
                Shellapi.LowNetworkConnType.DIRECT_PUNCHHOLE -> R.drawable.icon_network_hole_punching
                Shellapi.LowNetworkConnType.HOTSPOT -> R.drawable.icon_network_hotspot
            }
        )
        settingsOverlay.networkLabel?.text = settingsOverlay.getString(
            when (type) {
                null,
                Shellapi.LowNetworkConnType.UNRECOGNIZED -> R.string.hportal_about_network_mode_unknown
                Shellapi.LowNetworkConnType.BLE -> R.string.hportal_about_network_mode_bluetooth
                Shellapi.LowNetworkConnType.NORMAL,
                Shellapi.LowNetworkConnType.DIRECT_PUBLIC -> R.string.hportal_about_network_mode_internet
                Shellapi.LowNetworkConnType.DIRECT_LAN,
                Shellapi.LowNetworkConnType.USBNET -> R.string.hportal_about_network_mode_lan
                Shellapi.LowNetworkConnType.DIRECT_PUNCHHOLE -> R.string.hportal_about_network_mode_hole_punching
                Shellapi.LowNetworkConnType.RELAY -> R.string.hportal_about_network_mode_relay
                Shellapi.LowNetworkConnType.HOTSPOT -> R.string.hportal_about_network_mode_hotspot
                Shellapi.LowNetworkConnType.NOT_CONNECTED -> R.string.hportal_about_network_mode_not_connected
            }
        )
    }
}

/*
 * Keeps the VPN service's underlying network in step with the system callback: a network that
 * becomes available or changes capabilities becomes the sole underlying network, and a lost
 * network clears the setting by passing null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import space.heiyu.hportal.HeiyuVpnService;

public final class VpnUnderlyingNetworkCallback extends ConnectivityManager.NetworkCallback {
  public final HeiyuVpnService vpnService;

  public VpnUnderlyingNetworkCallback(HeiyuVpnService vpnService) {
    this.vpnService = vpnService;
  }

  @Override
  public void onAvailable(Network network) {
    Network[] underlying = new Network[] {network};
    vpnService.setUnderlyingNetworks(underlying);
  }

  @Override
  public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
    Network[] underlying = new Network[] {network};
    vpnService.setUnderlyingNetworks(underlying);
  }

  @Override
  public void onLost(Network network) {
    vpnService.setUnderlyingNetworks(null);
  }
}

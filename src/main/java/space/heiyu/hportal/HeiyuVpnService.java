package space.heiyu.hportal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.VpnService;
import android.os.Build;

import cloud.lazycat.app.movie.tv.R;
import unnamed.VpnTunnelHelper;
import unnamed.VpnUnderlyingNetworkCallback;

/**
 * The app's VPN service, the box network tunnel's owner. VpnTunnelHelper starts it (in the
 * foreground from API 26) and builds the tunnel through a VpnService.Builder of it; the native
 * core takes the tunnel's fd. While it runs, instance is set, it shows an ongoing notification,
 * and the tunnel's underlying network follows the internet networks the system reports.
 */
public class HeiyuVpnService extends VpnService {
    /** The service's companion, VpnTunnelHelper; VpnCoreImpl.startTUN locks it while it makes the tunnel. */
    public static final VpnTunnelHelper tunnelHelper = new VpnTunnelHelper();

    public static HeiyuVpnService instance;

    private static final String CHANNEL_ID = "vpn";
    private static final int NOTIFICATION_ID = 1;

    private VpnUnderlyingNetworkCallback networkCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .build();
        networkCallback = new VpnUnderlyingNetworkCallback(this);
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).registerNetworkCallback(request, networkCallback);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A service started with startForegroundService must enter the foreground promptly.
        CharSequence label = getApplicationInfo().loadLabel(getPackageManager());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "VPN", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.drawable.ic_native_movie_logo)
                .setContentTitle(label)
                .setOngoing(true)
                .build();
        startForeground(NOTIFICATION_ID, notification);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        instance = null;
        super.onDestroy();
    }
}

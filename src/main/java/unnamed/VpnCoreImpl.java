/*
 * Answers the core's callbacks with device and network details, storage paths, dialog actions,
 * per-host credential bookkeeping and VPN tunnel creation. Login, logout and cookie callbacks
 * store or drop per-host basic-auth and cookie strings in HportalBoxManager's maps. Each map is
 * keyed by the host extracted from the URL when extraction succeeds. Network queries read
 * ConnectivityManager, WifiManager and NetworkInterface, and getDNSServer also caches its last
 * result in dnsServers under the instance lock. The Wi-Fi peer-to-peer helper is built lazily on
 * first use. startTUN blocks until VPN consent is granted and a tunnel is either created or fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import hentry.HCoreImpl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONObject;

import space.heiyu.hportal.HeiyuVpnService;

public final class VpnCoreImpl implements HCoreImpl {

    public static final int INIT_STATE;
    /**
     * Last DNS server list seen by getDNSServer; it is only read and replaced under the instance
     * monitor.
     */
    public final ArrayList dnsServers = new ArrayList();
    public final Lazy p2pService;

    static {
        INIT_STATE = 0;
        UUID.randomUUID().toString();
    }

    public VpnCoreImpl() {
        LazyInitializer provider = new LazyInitializer(this);
        // SYNCHRONIZED mode runs the provider at most once, even when several threads call
        // joinWifiP2PGroup together.
        p2pService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, provider::invoke);
    }

    /**
     * Returns the most recently tracked activity that is neither finishing nor destroyed. It
     * returns null when none qualifies or when the lookup throws, in which case the error is
     * logged.
     */
    public static Activity getForegroundActivity() {
        try {
            // Newest first.
            List<Activity> activities = new ArrayList<>(ActivityTracker.activityCallbacks.activities);
            // Reversing a copy leaves the tracker's own list order untouched.
            Collections.reverse(activities);
            for (Activity activity : activities) {
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            return null;
        } catch (Exception e) {
            LogEntry logger = MediaUtils.createWithUrl("MyAndroidHelper");
            logger.error("获取前台 Activity 失败", e);
            return null;
        }
    }

    @Override
    public void boxLoginCallback(String boxTag, String boxURL, String authInfo){
        try {
            // Like logout and setWebviewCookie, this callback throws unless EventCallImpl.instance
            // has been set.
            if (EventCallImpl.instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("evevtCallImpl");
                throw null;
            }
            HportalBoxManager.loginCount.incrementAndGet();
            // The map key is the host extracted from the URL, or the raw URL when extraction
            // returns null.
            String pureHost = HportalBoxManager.extractHost(boxURL);
            if (pureHost != null) {
                boxURL = pureHost;
            }
            // Blank authInfo is parsed as an empty object. The auth value is stored only when both
            // key and value are non-blank, so a missing key stores nothing. Malformed JSON throws
            // and escapes unchecked.
            String json = StringUtils.isBlank(authInfo) ? "{}" : authInfo;
            String basicAuth = new JSONObject(json).optString("client-basic-auth", "");
            if (!StringUtils.isBlank(boxURL) && !StringUtils.isBlank(basicAuth)) {
                HportalBoxManager.basicAuths.put(boxURL, basicAuth);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void boxLogoutCallback(String boxTag, String boxURL){
        EventCallImpl callImpl = EventCallImpl.instance;
        if (callImpl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("evevtCallImpl");
            throw null;
        }
        String pureHost = HportalBoxManager.extractHost(boxURL);
        String host = pureHost != null ? pureHost : boxURL;
        // The stored basic auth is removed on every logout, because this runs before the once-only
        // check below.
        HportalBoxManager.basicAuths.remove(host);
        Context context = callImpl.context;
        // The background task is started only once
        if (!ContextTask.logoutStarted.compareAndSet(false, true)) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        new Thread(new ContextTask(applicationContext, 2)).start();
    }

    @Override
    public String clientClass() {
        String value = "movies";
        if (StringUtils.isBlank(value)) {
            value = null;
        }
        return value != null ? value : "hclient";
    }

    @Override
    public synchronized String clientGroupID() {
        return MediaUtils.deviceFingerprint();
    }

    @Override
    public void closeDialog(long dialogId) {
        // The dialog id is not used; all dialogs are dismissed.
        Preconditions.dismissDialogs();
    }

    @Override
    public String deviceLang() {
        // Three-letter ISO 639-2 code of the default locale, such as eng for English.
        return Locale.getDefault().getISO3Language();
    }

    @Override
    public String deviceModel() {
        return Build.MODEL;
    }

    @Override
    public String deviceName() {
        try {
            Context context = CoreManager.getContext();
            // This setting can be unset, giving null. The fallback below runs only when the read
            // throws, not when it returns null.
            String name = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
            return name;
        } catch (Exception e) {
            MediaUtils.createWithUrl("MyAndroidHelper").log(3, "deviceName", new Object[]{"获取手机名称异常"});
            Context context = CoreManager.getContext();
            String deviceName = Settings.Global.getString(context.getContentResolver(), "device_name");
            return deviceName;
        }
    }

    @Override
    public String deviceTimeZone() {
        return TimeZone.getDefault().getID();
    }

    @Override
    public String getAllNetInterface() {
        ArrayList arrayList = new ArrayList();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // No interface is filtered by state or type; only scoped addresses are dropped below.
            for (NetworkInterface networkInterface : Collections.list(networkInterfaces)) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    String hostAddress = inetAddress.getHostAddress();
                    // 过滤掉 IPv6 的链路本地地址 (fe80::/10)
                    // 这些地址带 %interface_name 后缀，通常不可路由
                    if (StringUtils.contains(hostAddress, "%", false)) {
                        continue;
                    }
                    arrayList.add(hostAddress);
                }
            }
        } catch (SocketException e) {
            String errorMsg = "获取网卡信息失败" + Log.getStackTraceString(e);
            LogEntry log = MediaUtils.createWithUrl("MyAndroidHelper");
            log.info(errorMsg);
        }
        // The addresses are joined with commas, so two addresses a and b give "a,b".
        return CollectionUtils.join(arrayList, ",", null, 62);
    }

    @Override
    public String getAppConfigDir() {
        // The path is only built here; the directory is not created.
        return new java.io.File(CoreManager.getContext().getFilesDir(), "lazycatcloud").getAbsolutePath();
    }

    @Override
    public String getCacheDir() {
        Context context = CoreManager.getContext();
        String absolutePath = context.getCacheDir().getAbsolutePath();
        return absolutePath;
    }

    @Override
    public String getDNSServer() throws SocketException, UnknownHostException {
        ArrayList arrayList = new ArrayList();
        Context context = CoreManager.getContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // 创建 DatagramSocket，不指定本地地址，由系统选择
        java.net.DatagramSocket socket = new java.net.DatagramSocket();
        // 1. 创建udp连接
        // 2. 系统会自动确定使用哪个网卡来建立连接
        socket.connect(java.net.InetAddress.getByAddress(new byte[]{8, 8, 8, 8}), 53);
        // 获取系统实际选择的网卡IP
        java.net.InetAddress ip = socket.getLocalAddress();
        // Connecting a UDP socket sends no packet; it only fixes the route, so the local address
        // names the outgoing interface.
        socket.close();
        Network[] allNetworks = connectivityManager.getAllNetworks();
        // Only the DNS servers of the network that owns the chosen local address are collected
        Iterator iterator = CollectionOps.asList(allNetworks).iterator();
        while (iterator.hasNext()) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties((Network) iterator.next());
            List<LinkAddress> linkAddresses = linkProperties == null ? null : linkProperties.getLinkAddresses();
            // Networks without link properties or link addresses are skipped.
            if (linkAddresses == null) {
                continue;
            }
            for (LinkAddress linkAddress : linkAddresses) {
                if (!Intrinsics.areEqual(linkAddress.getAddress(), ip)) {
                    continue;
                }
                // When several link addresses or networks match the chosen IP, their servers are
                // appended again, so the list can hold duplicates.
                for (InetAddress inetAddress : linkProperties.getDnsServers()) {
                    if (!"".equals(inetAddress.getHostAddress())) {
                        String hostAddress = inetAddress.getHostAddress();
                        arrayList.add(hostAddress);
                    }
                }
            }
        }
        // The cached list is replaced, and the change logged, only when the result differs; the
        // returned string is built from the fresh list either way.
        // Guarded by the instance monitor, the same lock clientGroupID holds.
        synchronized (this) {
            if (!arrayList.equals(this.dnsServers)) {
                LogEntry log = MediaUtils.createWithUrl("MyAndroidHelper");
                log.info("获取的DNS地址" + arrayList);
                this.dnsServers.clear();
                this.dnsServers.addAll(arrayList);
            }
        }
        return CollectionUtils.join(arrayList, ",", null, 62);
    }

    @Override
    public String getHostProcessProxy(String host) {
        return "";
    }

    @Override
    public String joinWifiP2PGroup(String appGroupId, String psk, boolean boolParam) {
        String result;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The first call creates the peer-to-peer helper through the lazy provider. Success
            // and failure are both logged with elapsed milliseconds, and a failure is rethrown
            // unchecked.
            result = ((WifiDirectReceiver) p2pService.getValue()).connectToPeer(appGroupId, psk);
            String str = "wifi_direct joinWifiP2PGroup 成功耗时: " + (System.currentTimeMillis() - currentTimeMillis) + "ms";
            MediaUtils.createWithUrl("MyAndroidHelper").info(str);
        } catch (Exception e) {
            String str2 = "wifi_direct joinWifiP2PGroup 失败耗时: " + (System.currentTimeMillis() - currentTimeMillis) + "ms," + e.getMessage();
            MediaUtils.createWithUrl("MyAndroidHelper").info(str2);
            throw Util.<RuntimeException>sneakyThrow(e);
        }
        return result;
    }

    @Override
    public int queryNetworkInfo() {
        NetworkInfo info = ((ConnectivityManager) CoreManager.getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        // The platform's type of the active network (1 Wi-Fi, 0 mobile, 9 Ethernet), -1 with none.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    @Override
    public int queryWifiStatusCode() {
        int result = INIT_STATE;
        WifiManager wifiManager = (WifiManager) CoreManager.getContext().getApplicationContext().getSystemService("wifi");
        // A missing WifiManager counts as disabled and gives 2; enabled gives 3.
        boolean isEnabled = wifiManager == null ? false : wifiManager.isWifiEnabled();
        if (isEnabled) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void setWebviewCookie(String host, String cookies) {
        if (EventCallImpl.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("impl");
            throw null;
        }
        // Cookies are keyed the same way as basic auths: by the extracted host, or by the raw
        // value when extraction fails.
        String pureHost = HportalBoxManager.extractHost(host);
        if (pureHost == null) pureHost = host;
        // One fixed host is never stored or cleared. For any other host, blank cookies remove the
        // entry and anything else replaces it.
        if (!pureHost.equals("box.example")) {
            if (StringUtils.isBlank(cookies)) {
                HportalBoxManager.cookies.remove(pureHost);
                return;
            }
            HportalBoxManager.cookies.put(pureHost, cookies);
        }
    }

    @Override
    public long showTFADialog(String code) {
        Preconditions.dismissDialogs();
        Preconditions.dismissDialogs();
        // The code is appended unescaped to a local URL that is only logged. No dialog opens, and
        // 0 is returned.
        String tfaUrl = "http://127.0.0.1:31136/#/device-auth?payload=".concat(code);
        MediaUtils.createWithUrl("EmbeddedHportal").info("openDialog ignored: ".concat(tfaUrl));
        return 0;
    }

    @Override
    public long startTUN(String portIndex, boolean vpnKeep, long tunId) throws Exception {
        VpnTunnelHelper n = HeiyuVpnService.tunnelHelper;
        Context context = CoreManager.getContext();
        Activity activity = getForegroundActivity();
        // Narrowing cast: a tunId outside the int range wraps around.
        int i = (int) tunId;
        // The tunnel helper's monitor serializes concurrent startTUN calls, including the consent
        // wait and the retries below.
        synchronized (n) {
            // A random id that tags this attempt's log lines.
            String unique = UUID.randomUUID().toString();

            // prepare returns an Intent while the user still has to grant VPN consent, and null
            // once consent exists.
            Intent parentIntent = VpnService.prepare(context);
            if (parentIntent != null) {
                if (activity != null) {
                    // Launches the consent screen with request code 1, then polls every 200 ms.
                    // The calling thread stays blocked until consent exists.
                    activity.startActivityForResult(parentIntent, 1);
                    while (VpnService.prepare(context) != null) {
                        Thread.sleep(200L);
                    }
                } else {
                    throw new java.lang.Exception("VPN 需要授权，但当前没有前台 Activity");
                }
            }

            StringBuilder runtimeId = new StringBuilder();
            String logMsg = unique + " 开始创建tun设备";
            VpnTunnelHelper.appendVpnLog(context, new StringBuilder().append(logMsg));

            while (true) {
                // With no started activities, one attempt is made with 20 as the last argument,
                // and -1 means failure. A failure ends in the exit-dialog event and an exception,
                // unless an activity has started meanwhile, in which case the loop continues.
                if (ProxyRuntimeController.startedActivityCount == 0) {
                    int result = VpnTunnelHelper.createTunWithRetry(context, portIndex, vpnKeep, i, unique, runtimeId, 20);
                    int error = result == -1 ? 1 : 0;
                    if (error == 0) {
                        return result;
                    }
                    if (ProxyRuntimeController.startedActivityCount == 0) {
                        DiffCallback.event("EVENT_OPEN_EXIT_DIALOG").send("CANNOT_CREATE_VPN");
                        throw new java.lang.Exception("无法创建tun设备");
                    }
                } else {
                    // While activities are started, attempts pass 5 and repeat every 2 s until one
                    // succeeds or the count drops to 0.
                    int result = VpnTunnelHelper.createTunWithRetry(context, portIndex, vpnKeep, i, unique, runtimeId, 5);
                    int error = result == -1 ? 1 : 0;
                    if (error == 0) {
                        return result;
                    }
                    Thread.sleep(2000L);
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

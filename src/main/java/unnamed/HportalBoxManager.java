package unnamed;

import android.app.Application;
import android.content.Context;

import com.lorrevex.app.hportal.grpc.Shellapi;

import hentry.Hentry;
import hentry.PortalCore;

import java.net.URI;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's view of the embedded core (CoreManager) and the box it is signed in to. The box list
 * comes from the core's getBoxListInfo, {"Boxes":[{"BoxName", "BoxDomain", "Status",
 * "FailedStatus", "LoginUser", "IsAdminLogin", "IsDefaultBox", "BoxOnline", ...}]}; the default box
 * is the first with IsDefaultBox. The core's local proxies (HTTP for app traffic, SOCKS for the wake
 * request) are started on first use and cached until the runtime controller clears them. Cookies
 * and basic-auth values arrive per host from the core's callbacks (VpnCoreImpl).
 */
public final class HportalBoxManager {
    public static final HportalBoxManager INSTANCE = new HportalBoxManager();

    /** A grpc-web trailer of a call that succeeded. */
    public static final Pattern grpcStatusPattern = Pattern.compile("(?m)^grpc-status:\\s*0\\s*$");

    public static final Map<String, String> cookies = new ConcurrentHashMap<>();
    public static final Map<String, String> basicAuths = new ConcurrentHashMap<>();
    public static final AtomicInteger loginCount = new AtomicInteger();
    /** The admin client of the QR login screen while one is open. */
    public static final AtomicReference<ShellCoreClient> activeClient = new AtomicReference<>();

    public static volatile boolean started;
    /** The core's SOCKS proxy (host:port), "" until started. */
    public static String localProxyAddress = "";
    /** The core's HTTP proxy (host:port), "" until started. */
    public static String defaultProxyAddress = "";

    private HportalBoxManager() {
    }

    /** Starts the core once per process, off the main thread; StartupTask 1 runs when it is up. */
    public final void init(Application application) {
        CoreManager.context = application;
        EventCallImpl.instance = new EventCallImpl(application);
        started = true;
        CoreManager.INSTANCE.start(new LazyInitializer(1), new StartupTask(application));
    }

    /** Waits up to timeoutMillis for the core; true when it is ready. */
    public static boolean waitForCore(long timeoutMillis) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!CoreManager.isCoreReady() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return CoreManager.isCoreReady();
    }

    public static PortalCore core() {
        return (PortalCore) CoreManager.getCore().delegate;
    }

    /** The core's box list, or null when the core is not ready or its answer can't be read. */
    public static JSONObject getBoxInfo() {
        if (!CoreManager.isCoreReady()) {
            return null;
        }
        try {
            String info = core().getBoxListInfo();
            return StringUtils.isBlank(info) ? null : new JSONObject(info);
        } catch (Exception e) {
            MediaUtils.createWithUrl("EmbeddedHportal").error("read box list failed", e);
            return null;
        }
    }

    static JSONObject defaultBoxJson() {
        JSONObject info = getBoxInfo();
        JSONArray boxes = info != null ? info.optJSONArray("Boxes") : null;
        if (boxes == null) {
            return null;
        }
        for (int i = 0; i < boxes.length(); i++) {
            JSONObject box = boxes.optJSONObject(i);
            if (box != null && box.optBoolean("IsDefaultBox", false)) {
                return box;
            }
        }
        return null;
    }

    public static BoxInfo getDefaultBox() {
        JSONObject box = defaultBoxJson();
        return box == null ? null : new BoxInfo(box.optString("BoxName", ""), box.optString("BoxDomain", ""));
    }

    /** The default box's state, or null while the core is not ready. */
    public static BoxStatus getBoxStatus(Context context) {
        if (!CoreManager.isCoreReady()) {
            return null;
        }
        BoxStatus status = new BoxStatus();
        status.running = true;
        JSONObject box = defaultBoxJson();
        if (box != null) {
            status.configured = true;
            status.name = box.optString("BoxName", "");
            status.state = box.optInt("Status", 0);
            status.errorCode = box.optInt("FailedStatus", 0);
            status.admin = box.optBoolean("IsAdminLogin", false);
            status.available = box.optBoolean("BoxOnline", false);
            status.loginUser = box.optString("LoginUser", "");
            // The launch's install check filters by package only for the box's admin, so a
            // missing app is not installed for the admin and only unavailable to other users.
            // Neither the box list nor that check names the app, so appName stays "".
            status.notInstalled = status.admin;
        }
        return status;
    }

    public static BoxEndpoint getDefaultBoxEndpoint() {
        JSONObject box = defaultBoxJson();
        if (box == null) {
            return null;
        }
        String domain = box.optString("BoxDomain", "");
        return new BoxEndpoint(domain, "https://" + domain, box.optString("LoginUser", ""));
    }

    public static boolean isDefaultBoxLoggedIn() {
        return defaultBoxJson() != null;
    }

    public static boolean isDefaultBoxConnected() {
        JSONObject box = defaultBoxJson();
        return box != null && box.optInt("Status", 0) == Shellapi.BoxStatus.READY.getNumber();
    }

    public static String getAdminGrpcAddress() {
        return CoreManager.isCoreReady() ? core().getAdminGRPCAddress() : "";
    }

    public static String getAdminGrpcCred() {
        return CoreManager.isCoreReady() ? core().getAdminGRPCCred() : "";
    }

    /** The core's HTTP proxy, started on first use; "" while the core is not ready. */
    public static String getProxyAddress() {
        synchronized (INSTANCE) {
            if (StringUtils.isBlank(defaultProxyAddress) && CoreManager.isCoreReady()) {
                String address = Hentry.startHttpProxy();
                defaultProxyAddress = address == null ? "" : address;
            }
            return defaultProxyAddress;
        }
    }

    /** The core's SOCKS proxy, started on first use; "" while the core is not ready. */
    public static String startLocalProxy() {
        synchronized (INSTANCE) {
            if (StringUtils.isBlank(localProxyAddress) && CoreManager.isCoreReady()) {
                String address = Hentry.startSocksProxy(false);
                localProxyAddress = address == null ? "" : address;
            }
            return localProxyAddress;
        }
    }

    /** The host of url (a bare host gets https://), lower case, or null when there is none. */
    public static String extractHost(String url) {
        if (url == null) {
            return null;
        }
        String text = StringUtils.trim(url).toString();
        if (!text.contains("://")) {
            text = "https://" + text;
        }
        try {
            String host = new URI(text).getHost();
            return StringUtils.isBlank(host) ? null : host.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Cookie header value for url: the cookies the core stored for its host or, failing that,
     * for the nearest parent domain; "" when none.
     */
    public static String findProxyAddress(String url) {
        String host = extractHost(url);
        while (host != null) {
            String cookie = cookies.get(host);
            if (!StringUtils.isNullOrBlank(cookie)) {
                return cookie;
            }
            int dot = host.indexOf('.');
            host = dot < 0 ? null : host.substring(dot + 1);
        }
        return "";
    }

    /**
     * How the core reaches the default box now (QueryBoxList's ConnType), or null when the core is
     * not ready, there is no default box or the query fails.
     */
    public static Shellapi.LowNetworkConnType queryNetworkType() {
        String address = getAdminGrpcAddress();
        String cred = getAdminGrpcCred();
        if (StringUtils.isBlank(address) || StringUtils.isBlank(cred)) {
            return null;
        }
        ShellCoreClient client = null;
        try {
            client = new ShellCoreClient(address, cred);
            for (Shellapi.BoxInfo box : client.stub.queryBoxList(GrpcConstants.EMPTY).getBoxesList()) {
                if (box.getIsDefaultBox()) {
                    return box.getConnType();
                }
            }
            return null;
        } catch (Exception e) {
            MediaUtils.createWithUrl("EmbeddedHportal").warn("query network type failed", e);
            return null;
        } finally {
            if (client != null) {
                client.shutdown();
            }
        }
    }

    /** A client for one call to the box with the given connect and read timeouts (seconds). */
    public static HttpClient newTimeoutRequest(long timeoutSeconds, String url) {
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.connectTimeout(timeoutSeconds);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.proxySelector = ProxySelectorManager.INSTANCE.getProxySelector();
        return new HttpClient(builder);
    }

    /** Forgets what belonged to the signed-in box: its cookies, credentials and proxies. */
    public static void clearSessionCache() {
        cookies.clear();
        basicAuths.clear();
        synchronized (INSTANCE) {
            localProxyAddress = "";
            defaultProxyAddress = "";
        }
    }

    /**
     * True once the TV login of the shown QR code (qrCodeId, qrCodeToken) has made a default box
     * on the core, which the launch screen then opens.
     */
    public static boolean shouldReconnect(ShellCoreClient client, String qrCodeId, String qrCodeToken) {
        if (client == null || StringUtils.isBlank(qrCodeToken)) {
            return false;
        }
        for (Shellapi.BoxInfo box : client.stub.queryBoxList(GrpcConstants.EMPTY).getBoxesList()) {
            if (box.getIsDefaultBox()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Decides whether a web app hosted on a box is usable and returns a RuntimeState. probeState gates
 * on connectivity, core and admin readiness, and device and box system status. Only a READY result
 * goes on to resolve the app origin and call checkDeployState, which fetches a state endpoint and
 * then a health endpoint through fetchJson, using the HttpClient cached by getClient. When either
 * check fails, wakeApplication sends a throttled direct GET, through a SOCKS proxy when a valid
 * one is given. The client and its URL are shared under clientLock and the wake throttle under
 * wakeLock; resetClient, also called by close, clears both.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class RuntimeProbe implements Closeable {
    public final Context context;
    /**
     * Guards client and cachedUrl, so concurrent getClient calls for the same base URL share one
     * client.
     */
    public final Object clientLock = new Object();
    /**
     * Guards cachedHost and lastWakeTime, which together form the per-origin wake throttle.
     */
    public final Object wakeLock = new Object();
    public HttpClient client;
    public String cachedUrl = "";
    public String cachedHost = "";
    public long lastWakeTime;

    /**
     * A single thread shared by every instance; it runs the tasks given replaced or reset clients,
     * off the caller's thread.
     */
    public static final ExecutorService probeExecutor = Executors.newSingleThreadExecutor(
            new NamedThreadFactory("MovieRuntimeProbe"));

    public RuntimeProbe(Context context) {
        // Keeps only the application context, so the probe does not hold on to a shorter-lived
        // caller context.
        this.context = context.getApplicationContext();
    }

    // Goes through a SOCKS proxy when proxyAddress is a valid host:port.
    public static HttpURLConnection openHttpConnection(String url, String proxyAddress)
            throws IOException {
        String trimmedAddress = StringUtils.trim(proxyAddress).toString();
        // The colon splits host from port; if none is found, or it sits at the start or end, there
        // is no proxy. For example, "localhost:1080" gives host localhost and port 1080.
        int delimiter = StringUtils.indexOfChar(trimmedAddress, ':', 0, 6);
        Proxy proxy = null;
        InetSocketAddress socketAddress;
        if (delimiter > 0 && delimiter != trimmedAddress.length() - 1) {
            String hostPart = StringUtils.removeSuffix(StringUtils.removePrefix(
                    StringUtils.trim(trimmedAddress.substring(0, delimiter)).toString(), "["), "]");
            Integer parsedPort = NumberParsing.parseIntOrNull(10, trimmedAddress.substring(delimiter + 1));
            if (parsedPort != null) {
                int port = parsedPort;
                // A non-numeric port, a port outside 1 to 65535, or an empty host all fall back to
                // a direct connection.
                if (!StringUtils.isNullOrEmpty(hostPart) && 1 <= port && port < 65536) {
                    socketAddress = new InetSocketAddress(hostPart, port);
                } else {
                    socketAddress = null;
                }
            } else {
                socketAddress = null;
            }
        } else {
            socketAddress = null;
        }
        if (socketAddress != null) {
            proxy = new Proxy(Proxy.Type.SOCKS, socketAddress);
        }
        if (proxy == null) {
            URLConnection urlConnection = new URL(url).openConnection();
            return (HttpURLConnection) urlConnection;
        }
        URLConnection urlConnection = new URL(url).openConnection(proxy);
        return (HttpURLConnection) urlConnection;
    }

    /** The origin (scheme://authority) of url, or "" when it has none. */
    public static String originOf(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getScheme() != null && uri.getRawAuthority() != null) {
                return new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getRawAuthority()).build().toString();
            }
        } catch (Exception e) {
            // An unparseable URL has no origin.
        }
        return "";
    }

    /**
     * Returns the cached client only when it was built for the same str. Otherwise it builds one
     * with 3-second read and call timeouts, swaps it in and queues the replaced client on
     * probeExecutor. Only one client is cached, so alternating between two base URLs rebuilds it
     * each time.
     */
    public final HttpClient getClient(String str) {
        HttpClient client;
        synchronized (clientLock) {
            client = this.client;
            if (!(client != null && Intrinsics.areEqual(cachedUrl, str))) {
                client = null;
            }
            if (client != null) {
                return client;
            }
            HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            httpClientBuilder.connectTimeout(3L);
            httpClientBuilder.readTimeout(3L, timeUnit);
            httpClientBuilder.callTimeoutMillis = (int) timeUnit.toMillis(3L);
            Buffers.configure(httpClientBuilder, str);
            HttpClient newClient = new HttpClient(httpClientBuilder);
            // The old client is read and replaced under the same lock that resetClient uses, so
            // each replaced client is queued by only one caller.
            HttpClient httpClient = this.client;
            if (httpClient != null) {
                probeExecutor.execute(new ObfuscatedRunnableTask(22, httpClient));
            }
            this.client = newClient;
            cachedUrl = str;
            return newClient;
        }
    }

    @Override
    public final void close() {
        resetClient();
    }

    /**
     * Sends a synchronous GET on the calling thread with the client for baseUrl and returns the
     * status code and body, using "" for a missing body. Non-2xx codes are still returned; null
     * comes back only when something threw, after the error is logged.
     */
    public final ProbeResult fetchJson(String url, String baseUrl) {
        Object result;
        try {
            final RequestBuilder req = new RequestBuilder(5);
            req.url(url);
            req.get();
            req.header("Accept", "application/json");
            // A non-empty value from findProxyAddress for the URL is sent as the Cookie header.
            String cookie = HportalBoxManager.findProxyAddress(url);
            if (StringUtils.isNullOrEmpty(cookie)) {
                cookie = null;
            }
            if (cookie != null) {
                req.header("Cookie", cookie);
            }
            Request build = new Request(req);
            HttpClient httpClient = getClient(baseUrl);
            Response responseExecute = new HttpCall(httpClient, build, false).execute();
            try {
                ResponseBody responseBody = responseExecute.body;
                String str = responseBody != null ? responseBody.string() : null;
                result = new ProbeResult(responseExecute.code, str == null ? "" : str);
            } catch (Throwable e) {
                GlLog.closeFinally(responseExecute, e);
                throw e;
            }
            responseExecute.close();
        } catch (Throwable e) {
            result = new ResultFailure(e);
        }
        Throwable exceptionOrNull = ResultUtils.exceptionOrNull(result);
        if (exceptionOrNull != null) {
            MediaUtils.createWithUrl("MovieRuntimeProbe").error("runtime probe failed url=".concat(url), exceptionOrNull);
        }
        return (ProbeResult) (result instanceof ResultFailure ? null : result);
    }

    /**
     * Clears the cached client and the wake throttle under their own locks, never holding both.
     * The next getClient then builds a fresh client and the next wake is not skipped, while the
     * old client is queued outside the locks.
     */
    public final void resetClient() {
        HttpClient currentClient;
        synchronized (clientLock) {
            currentClient = client;
            client = null;
            cachedUrl = "";
        }
        synchronized (wakeLock) {
            cachedHost = "";
            lastWakeTime = 0L;
        }
        if (currentClient == null) {
            return;
        }
        probeExecutor.execute(new ObfuscatedRunnableTask(22, currentClient));
    }

    /**
     * Checks gates in order and returns at the first that fails: connectivity; core readiness with
     * a non-empty admin gRPC address and credential; then device and box state mapped to a
     * RuntimeStatus. Only READY goes on to find the app origin and probe it.
     */
    public final RuntimeState probeState(String url, boolean forceRealAuth) {
        Context context = this.context;
        // The "connectivity" service is the ConnectivityManager; no active network, or one that is
        // not connected, gives NO_NETWORK.
        Object systemService = context.getSystemService("connectivity");
        NetworkInfo networkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return new RuntimeState(RuntimeStatus.NO_NETWORK, null, 6);
        }
        if (!CoreManager.isCoreReady() || StringUtils.isNullOrEmpty(
                HportalBoxManager.getAdminGrpcAddress()) || StringUtils.isNullOrEmpty(
                HportalBoxManager.getAdminGrpcCred())) {
            return new RuntimeState(RuntimeStatus.MICROSERVICE_STARTING, null, 6);
        }
        BoxStatus device = EmbeddedPortalUtils.getDefaultDevice(context);
        boolean boxConnected = device.running && HportalBoxManager.isDefaultBoxConnected();
        // System status is fetched only for a configured device in state 2. Otherwise the (-1, -1)
        // placeholder falls to the default branch below, so a connected but unconfigured device in
        // state 2 maps to MICROSERVICE_ERROR.
        BoxSystemStatus boxSystemStatus = (device.configured && device.state == 2) ?
                EmbeddedPortalUtils.getBoxSystemStatus(context)
                : new BoxSystemStatus(-1, -1);
        RuntimeStatus runtimeStatus;
        // A device that is not running reports MICROSERVICE_STARTING before the login check is
        // made.
        if (!device.running) {
            runtimeStatus = RuntimeStatus.MICROSERVICE_STARTING;
        } else if (BoxStatus.isAuthRequired(device)) {
            runtimeStatus = RuntimeStatus.LOGIN_REQUIRED;
        } else {
            switch (device.state) {
                case 0:
                case 1:
                    runtimeStatus = RuntimeStatus.MICROSERVICE_STARTING;
                    break;
                case 2:
                    if (!boxConnected) {
                        runtimeStatus = RuntimeStatus.MICROSERVICE_CONNECTION_FAILED;
                    } else {
                        switch (boxSystemStatus.state) {
                            case 0:
                            case 3:
                            case 4:
                                runtimeStatus = RuntimeStatus.MICROSERVICE_STARTING;
                                break;
                            case 1:
                                runtimeStatus = RuntimeStatus.READY;
                                break;
                            case 2:
                                runtimeStatus = boxSystemStatus.subState == 1 ?
                                        RuntimeStatus.DISK_DECRYPTION
                                        : RuntimeStatus.MICROSERVICE_ERROR;
                                break;
                            default:
                                runtimeStatus = RuntimeStatus.MICROSERVICE_ERROR;
                                break;
                        }
                    }
                    break;
                case 3:
                    // Error code 302 maps to DISK_DECRYPTION, 301 and 303 to MICROSERVICE_ERROR,
                    // and any other code to MICROSERVICE_CONNECTION_FAILED.
                    switch (device.errorCode) {
                        case 302:
                            runtimeStatus = RuntimeStatus.DISK_DECRYPTION;
                            break;
                        case 301:
                        case 303:
                            runtimeStatus = RuntimeStatus.MICROSERVICE_ERROR;
                            break;
                        default:
                            runtimeStatus = RuntimeStatus.MICROSERVICE_CONNECTION_FAILED;
                            break;
                    }
                    break;
                case 4:
                default:
                    runtimeStatus = RuntimeStatus.MICROSERVICE_STARTING;
                    break;
            }
        }
        if (runtimeStatus != RuntimeStatus.READY) {
            return new RuntimeState(runtimeStatus, null, 6);
        }
        // The origin comes from url, or else from its text before the last '/'; for example,
        // "h/app/tv" without a scheme gives "h/app".
        String appUrl = originOf(url);
        if (StringUtils.isNullOrEmpty(appUrl)) {
            appUrl = StringUtils.substringBeforeLast(url, '/');
        }
        // When forceRealAuth is set, the app domain is always requested. A usable domain replaces
        // the URL-derived origin, an empty or unusable one keeps it, and "unInstall" clears it so
        // the result becomes APP_STARTING.
        if (StringUtils.isNullOrEmpty(appUrl) || forceRealAuth) {
            String appDomain = EmbeddedPortalUtils.getAppDomain(context,
                    EmbeddedPortalUtils.getCurrentPackageId(),
                    forceRealAuth, forceRealAuth ? 2L : 0L);
            if (StringMatchUtil.equalsIgnoreCaseNullable(appDomain, "unInstall")) {
                appUrl = "";
            } else {
                String trimmedDomain = StringUtils.trim(appDomain).toString();
                String domainUrl;
                if (!StringUtils.isNullOrEmpty(trimmedDomain)) {
                    if (!StringMatchUtil.startsWithOptionalCase(trimmedDomain, "http://", false) && !StringMatchUtil.startsWithOptionalCase(trimmedDomain, "https://", false)) {
                        domainUrl = "https://".concat(trimmedDomain);
                    } else {
                        domainUrl = trimmedDomain;
                    }
                } else {
                    domainUrl = "";
                }
                String normalize = originOf(domainUrl);
                if (!StringUtils.isNullOrEmpty(normalize)) {
                    appUrl = normalize;
                }
            }
        }
        if (StringUtils.isNullOrEmpty(appUrl)) {
            return new RuntimeState(RuntimeStatus.APP_STARTING, null, 6);
        }
        return checkDeployState(appUrl, appUrl.concat("/tv"));
    }

    /**
     * Needs a 2xx state response whose JSON has status RUNNING, in any case, and a non-empty
     * deploy_time. It then needs a 2xx health response with status "ok", and only then returns
     * READY with the deploy time. Any other outcome, including bad JSON, wakes probeUrl and
     * reports APP_STARTING for baseUrl.
     */
    public final RuntimeState checkDeployState(String baseUrl, String probeUrl) {
        ProbeResult httpResponse = fetchJson(baseUrl.concat("/_lzc/sys/state"), baseUrl);
        DeployState deployState = null;
        if (httpResponse != null && 200 <= httpResponse.code && httpResponse.code < 300) {
            Object parsed;
            try {
                JSONObject jSONObject = new JSONObject(httpResponse.body);
                String status = StringUtils.trim(jSONObject.optString("status", "")).toString();
                String deployTime = StringUtils.trim(jSONObject.optString("deploy_time", "")).toString();
                parsed = new DeployState(status, deployTime);
            } catch (Throwable e) {
                parsed = new ResultFailure(e);
            }
            DeployState deployState2 = (DeployState) (parsed instanceof ResultFailure ? null : parsed);
            if (deployState2 != null && StringMatchUtil.equalsIgnoreCaseNullable(deployState2.status, "RUNNING")
                    && !StringUtils.isNullOrEmpty(deployState2.deployTime)) {
                deployState = deployState2;
            }
        }
        if (deployState == null) {
            if (!StringUtils.isNullOrEmpty(probeUrl)) {
                wakeApplication(probeUrl);
            }
            return new RuntimeState(RuntimeStatus.APP_STARTING, baseUrl, 4);
        }
        ProbeResult httpResponse2 = fetchJson(baseUrl.concat("/api/healthz"), baseUrl);
        if (httpResponse2 != null && 200 <= httpResponse2.code && httpResponse2.code < 300) {
            Object healthy;
            try {
                String status = new JSONObject(httpResponse2.body).optString("status", "");
                healthy = StringMatchUtil.equalsIgnoreCaseNullable(StringUtils.trim(status).toString(), "ok");
            } catch (Throwable e) {
                healthy = new ResultFailure(e);
            }
            // A parse failure counts as unhealthy.
            if ((Boolean) (healthy instanceof ResultFailure ? Boolean.FALSE : healthy)) {
                return new RuntimeState(RuntimeStatus.READY, baseUrl, deployState.deployTime);
            }
        }
        if (!StringUtils.isNullOrEmpty(probeUrl)) {
            wakeApplication(probeUrl);
        }
        return new RuntimeState(RuntimeStatus.APP_STARTING, baseUrl, 4);
    }

    /**
     * The parameter receives the probe URL from checkDeployState; without a scheme and authority
     * the origin stays empty and nothing is sent.
     */
    public final void wakeApplication(String baseUrl) {
        String origin = "";
        Object parsed;
        try {
            parsed = new URI(baseUrl);
        } catch (Throwable e) {
            parsed = new ResultFailure(e);
        }
        URI uri = (URI) (parsed instanceof ResultFailure ? null : parsed);
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                String rawAuthority = uri.getRawAuthority();
                if (rawAuthority != null) {
                    origin = new Uri.Builder().scheme(scheme).encodedAuthority(rawAuthority).build().toString();
                }
            }
        }

        if (!StringUtils.isNullOrEmpty(origin)) {
            boolean z;
            // Skip repeated wake requests to the same origin within two seconds.
            synchronized (wakeLock) {
                long currentTimeMillis = System.currentTimeMillis();
                // For example, with calls for one origin at t and t+1500 ms, the second is
                // skipped; at t+2000 ms, or for another origin, the request goes out and the clock
                // restarts.
                if (Intrinsics.areEqual(cachedHost, origin) && currentTimeMillis - lastWakeTime < 2000L) {
                    z = false;
                } else {
                    cachedHost = origin;
                    lastWakeTime = currentTimeMillis;
                    z = true;
                }
            }
            if (!z) {
                return;
            }
            // When the URL has a single path segment below the origin, such as "<origin>/app", the
            // request goes to "<origin>/tv"; deeper URLs are used unchanged.
            String wakeUrl = Intrinsics.areEqual(StringUtils.substringBeforeLast(baseUrl, '/'), origin)
                    ? origin.concat("/tv") : baseUrl;
            // startLocalProxy supplies the proxy address; one that is not a valid host:port means
            // a direct connection.
            String proxyAddress = HportalBoxManager.startLocalProxy();
            Object outcome;
            try {
                HttpURLConnection httpURLConnection = openHttpConnection(wakeUrl, proxyAddress);
                try {
                    // Redirects are not followed, so the logged code is that of the first
                    // response; each timeout is 2.5 seconds.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(2500);
                    httpURLConnection.setReadTimeout(2500);
                    httpURLConnection.setRequestProperty("Accept", "text/html,application/xhtml+xml,application/json");
                    String cookie = HportalBoxManager.findProxyAddress(wakeUrl);
                    if (StringUtils.isNullOrEmpty(cookie)) {
                        cookie = null;
                    }
                    if (cookie != null) {
                        httpURLConnection.setRequestProperty("Cookie", cookie);
                    }
                    // getResponseCode sends the request; only the code is kept, and disconnect
                    // runs whether or not it succeeds.
                    outcome = new ProbeResult(httpURLConnection.getResponseCode(), "");
                } finally {
                    httpURLConnection.disconnect();
                }
            } catch (Throwable e) {
                outcome = new ResultFailure(e);
            }
            // The outcome is only logged: a failure as an error, and every attempt as a debug line
            // showing code -1 when it failed.
            Throwable exceptionOrNull = ResultUtils.exceptionOrNull(outcome);
            if (exceptionOrNull != null) {
                MediaUtils.createWithUrl("MovieRuntimeProbe").error("application wake failed url=".concat(wakeUrl), exceptionOrNull);
            }
            ProbeResult probeResult = (ProbeResult) (outcome instanceof ResultFailure ? null : outcome);
            MediaUtils.createWithUrl("MovieRuntimeProbe").debug("application wake request code=" + (probeResult != null ? probeResult.code : -1) + " url=" + wakeUrl);
        }
    }
}

/*
 * Manages one WebSocket to the path api/cast/receiver/ws under a base URL, with delayed reconnects
 * on the main looper. connect builds the ws or wss URL and adds a Cookie header from
 * HportalBoxManager.findProxyAddress. It then creates a WebSocketSession and enqueues the HTTP
 * upgrade call. scheduleReconnect posts a task with a growing delay, and close detaches the socket
 * and cancels pending posts. generation rises on every connect and close, and each new Registry
 * listener receives the value current when it is created, so an older listener's value stops
 * matching after either call.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class CastWebSocketClient {

    /**
     * Base HTTP or HTTPS address; connect appends the WebSocket path to it and rewrites its
     * scheme.
     */
    public final String url;
    public final DispatchingCallback listener;
    public final Handler handler;
    public final HttpClient client;
    public final Object lock = new Object();

    /**
     * connect and scheduleReconnect do nothing while this is false; close sets it to false.
     */
    public boolean active = false;
    /**
     * Set when a reconnect is posted, so further scheduleReconnect calls add no second task; close
     * clears it.
     */
    public boolean reconnectPending = false;
    /**
     * Number of reconnects scheduled; it drives the backoff delay, and no method in this class
     * resets it.
     */
    public int attempt = 0;
    public long generation = 0;
    public WebSocketSession webSocket;

    public CastWebSocketClient(String url, DispatchingCallback listener) {
        this.url = Objects.requireNonNull(url);
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.pingInterval(10L);
        builder.connectTimeout(0L, TimeUnit.MILLISECONDS);
        Buffers.configure(builder, url);
        this.client = new HttpClient(builder);
    }

    public final void close() {
        WebSocketSession socket;
        // The flags are reset and the socket detached under the lock. The detached socket,
        // possibly null, is then passed to a new thread via TaskRunnable2 outside the lock.
        synchronized (this.lock) {
            this.active = false;
            this.reconnectPending = false;
            this.generation++;
            socket = this.webSocket;
            this.webSocket = null;
        }
        // Removes every pending post on the main-looper handler, including a reconnect queued by
        // scheduleReconnect, so that reconnect does not run after close.
        this.handler.removeCallbacksAndMessages(null);
        new Thread(new TaskRunnable2(this, 27, socket)).start();
    }

    // Opens the receiver WebSocket unless the client is inactive or a socket already exists.
    public final void connect() {
        WebSocketSession socket;
        if (this.active) {
            if (this.webSocket == null) {
                String baseUrl = this.url;
                baseUrl.getClass();
                UrlBuilder buildr = new UrlBuilder(1);
                buildr.parse(null, baseUrl);
                UrlBuilder urlBuilder = buildr.build().newBuilder();
                urlBuilder.addPath("api/cast/receiver/ws");
                String wsUrl = urlBuilder.build().url;
                boolean isHttps = StringMatchUtil.startsWithOptionalCase(wsUrl, "https://", false);
                HportalBoxManager cookieManager = HportalBoxManager.INSTANCE;
                if (isHttps) {
                    wsUrl = "wss".concat(StringUtils.removePrefix(wsUrl, "https"));
                } else if (StringMatchUtil.startsWithOptionalCase(wsUrl, "http://", false)) {
                    wsUrl = "ws".concat(StringUtils.removePrefix(wsUrl, "http"));
                }
                String cookie = HportalBoxManager.findProxyAddress(baseUrl);
                RequestBuilder builder = new RequestBuilder(5);
                builder.url(wsUrl);
                // The Cookie header is left out when the lookup returns null or blank.
                if (!StringUtils.isNullOrBlank(cookie)) {
                    builder.addHeader("Cookie", cookie);
                }
                Request request = new Request(builder);
                // generation is raised before the listener is created, so this attempt gets a
                // value that no earlier listener holds.
                long newGeneration = this.generation + 1;
                this.generation = newGeneration;
                Registry socketListener = new Registry(this, newGeneration, 5);
                HttpClient httpClient = this.client;
                httpClient.getClass();
                socket = new WebSocketSession(httpClient.taskRunner, request, socketListener, new Random(), 0L, httpClient.pingIntervalMillis, httpClient.minDeflateSize);
                // The upgrade request adds its own Sec-WebSocket-Extensions value, so a request
                // that already carries one fails the session. That failed session is still stored
                // in webSocket below.
                if (request.header("Sec-WebSocket-Extensions") != null) {
                    ProtocolException exception = new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'");
                    WebSocketSession.fail(socket, exception, null, 6);
                } else {
                    HttpClientBuilder builder2 = httpClient.newBuilder();
                    TimeZone timeZone = HttpUtil.timeZone;
                    builder2.cookieJar = new NoCookieJar();
                    ArrayList arrayList = new ArrayList(WebSocketSession.protocols);
                    // Protocol rules: the list must contain h2_prior_knowledge or http/1.1,
                    // h2_prior_knowledge must stand alone, and http/1.0 and null are rejected.
                    // Each failure is reported through TaskDispatcher.failIllegalArgument and
                    // returns before webSocket is assigned, so it stays null.
                    if (arrayList.contains(HttpVersion.H2_PRIOR_KNOWLEDGE) || arrayList.contains(HttpVersion.HTTP_1_1)) {
                        if (!arrayList.contains(HttpVersion.H2_PRIOR_KNOWLEDGE) || arrayList.size() <= 1) {
                            if (arrayList.contains(HttpVersion.HTTP_1_0)) {
                                TaskDispatcher.failIllegalArgument("protocols must not contain http/1.0: " + arrayList);
                                return;
                            } else if (arrayList.contains(null)) {
                                TaskDispatcher.failIllegalArgument("protocols must not contain null");
                                return;
                            } else {
                                // SPDY_3 is dropped. If the resulting list differs from the
                                // builder's current protocols, the builder's sslSocketFactory is
                                // cleared before the list is installed.
                                arrayList.remove(HttpVersion.SPDY_3);
                                if (!arrayList.equals(builder2.protocols)) {
                                    builder2.sslSocketFactory = null;
                                }
                                builder2.protocols = Collections.unmodifiableList(arrayList);
                                HttpClient upgradeClient = new HttpClient(builder2);
                                RequestBuilder builder3 = request.newBuilder();
                                // Version 13 is the RFC 6455 protocol version; the key is the one
                                // generated by the session.
                                builder3.addHeader("Upgrade", "websocket");
                                builder3.addHeader("Connection", "Upgrade");
                                builder3.addHeader("Sec-WebSocket-Key", socket.key);
                                builder3.addHeader("Sec-WebSocket-Version", "13");
                                builder3.addHeader("Sec-WebSocket-Extensions", "permessage-deflate");
                                Request webSocketRequest = new Request(builder3);
                                HttpCall realCall = new HttpCall(upgradeClient, webSocketRequest, true);
                                // The call is stored on the session before enqueue, so the session
                                // already holds it when the SessionCallback runs.
                                socket.call = realCall;
                                realCall.enqueue(new SessionCallback(socket, 22, webSocketRequest));
                            }
                        } else {
                            TaskDispatcher.failIllegalArgument("protocols containing h2_prior_knowledge cannot use other protocols: " + arrayList);
                            return;
                        }
                    } else {
                        TaskDispatcher.failIllegalArgument("protocols must contain h2_prior_knowledge or http/1.1: " + arrayList);
                        return;
                    }
                }
            } else {
                return;
            }
            // Reached after the upgrade is enqueued or after the extensions-header failure; while
            // webSocket is non-null, later connect calls return immediately.
            this.webSocket = socket;
        }
    }

    public final void scheduleReconnect() {
        if (this.active) {
            if (this.reconnectPending) {
                return;
            }
            this.reconnectPending = true;
            int attempt = this.attempt + 1;
            // Linear backoff capped at 10 s: attempt 3 waits 3000 ms, and attempt 10 and later
            // wait 10000 ms.
            long delayMs = attempt * 1000L;
            if (delayMs > 10000) {
                delayMs = 10000;
            }
            this.attempt = attempt;
            LogEntry logger = MediaUtils.createWithUrl("NativeMovieCastReceiver");
            StringBuilder message = new StringBuilder();
            message.append("reconnect scheduled attempt=");
            message.append(attempt);
            message.append(" delayMs=");
            message.append(delayMs);
            logger.info(message.toString());
            ObfuscatedRunnableTask reconnectTask = new ObfuscatedRunnableTask(26, this);
            // Posted on the main-looper handler, so removeCallbacksAndMessages in close can cancel
            // it while it is still pending.
            handler.postDelayed(reconnectTask, delayMs);
        }
    }
}

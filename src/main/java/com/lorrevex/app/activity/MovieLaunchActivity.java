/*
 * Shows a full-screen launch overlay while the box-hosted movie app is located and started, and
 * reports progress or failure on it. onCreate binds the overlay views and then calls beginLaunch,
 * which resets the overlay, arms a 10-second delayed task on the main handler and hands an
 * ActivityTask to a single-thread executor. resolveLaunchTarget polls up to 480 times through
 * network, core, login, box boot, install, URL, proxy and deploy checks, and returns a
 * ReadyLaunchInfo once the runtime reports READY. It sleeps between attempts and routes every UI
 * change through mainHandler, so it is meant to run off the main thread. onDestroy cancels the
 * delayed task, the coroutine scope and the executor, and it interrupts the executor's worker,
 * which the polling loop checks before each attempt.
 */
package com.lorrevex.app.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyingpigeon.library.ParametersSpec;
import com.flyingpigeon.library.Pigeon;
import com.lorrevex.app.MyApplication;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AbstractBuilder;
import unnamed.ActivityCallback;
import unnamed.ActivityTask;
import unnamed.Api23WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.AppContext;
import unnamed.BoxInfo;
import unnamed.BoxStatus;
import unnamed.BoxSystemStatus;
import unnamed.ButtonClickListener;
import unnamed.ByteArrayBody;
import unnamed.CharUtils;
import unnamed.ClientInfoMessage;
import unnamed.EmbeddedPortalUtils;
import unnamed.GlLog;
import unnamed.HportalBoxManager;
import unnamed.HttpCall;
import unnamed.HttpClient;
import unnamed.InstallStatus;
import unnamed.LaunchOverlayUpdater;
import unnamed.LayoutChangeDispatcher;
import unnamed.LocaleHelper;
import unnamed.MediaType;
import unnamed.LegacyWindowInsets;
import unnamed.ListMessage;
import unnamed.LogUploadResultHandler2;
import unnamed.MediaUtils;
import unnamed.OverlayStateListener;
import unnamed.PlaybackLogger;
import unnamed.ProxySelectorManager;
import unnamed.QueryRequest;
import unnamed.QueryRequestBuilder;
import unnamed.ReadyLaunchInfo;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.Response;
import unnamed.ResponseBody;
import unnamed.RoundedOutlineProvider;
import unnamed.RuntimeProbe;
import unnamed.RuntimeState;
import unnamed.RuntimeStatus;
import unnamed.StringMatchUtil;
import unnamed.StringPadder;
import unnamed.StringUtils;
import unnamed.TaskRunnable2;
import unnamed.TypedDelegate;
import unnamed.Util;
import unnamed.WindowInsetsImpl;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class MovieLaunchActivity extends AppContext {

    public static final int INITIAL_STATE = 0;

    /**
     * Bound to the main looper: every view change from background work, including the status text,
     * the login and failure handling and the timeout, is posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so launch work submitted by successive beginLaunch calls runs in order and
     * never concurrently; shutdownNow in onDestroy interrupts whatever is running.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Guard flag: beginLaunch sets it with compareAndSet, so a second call while it is already
     * true returns without resetting the overlay or queuing another task.
     */
    public final AtomicBoolean launching = new AtomicBoolean(false);
    /**
     * Coroutines in this scope are dispatched by posting to the main looper, so they run on the UI
     * thread; the SupervisorJob keeps one failing child from cancelling the others, and cancelling
     * the scope in onDestroy stops them all.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(ExecutorsKt.from(new Handler(Looper.getMainLooper())::post)));

    /**
     * Volatile because these values are written by the launch worker and by beginLaunch on the UI
     * thread, and read across threads.
     */
    public volatile boolean launchFailed;
    public volatile long startTimeMillis;
    /**
     * Set by resolveLaunchTarget once a non-blank normalized URL exists, even if later checks send
     * the loop round again; beginLaunch clears it to an empty string.
     */
    public volatile String targetUrl = "";

    public Job pendingTask;

    public FrameLayout rootView;
    public FrameLayout designCanvas;
    public View loadingView;
    public TextView statusView;
    public TextView failureTitleView;
    public View uploadContainer;
    public TextView retryButton;
    public TextView exitButton;
    public TextView uploadButton;
    public View uploadLogDescription;
    public RuntimeProbe launchProbe;
    public PlaybackLogger launchOverlay;
    public LogUploadResultHandler2 launchHelper;

    /**
     * The delayed task that beginLaunch posts 10 seconds after each launch starts; it is removed
     * before each repost and in onDestroy, so at most one copy is pending.
     */
    public final ActivityTask timeoutTask = new ActivityTask(this, 2);

    /**
     * Normalizes a launch URL; for portal hosts starting with "movie." or "m." and an empty
     * or root path, the TV entry point "/tv" is used instead.
     */
    public static String toTvLaunchUrl(String raw) {
        // Inputs that are blank or contain the marker "unInstall" map to an empty string, and
        // callers treat that as "no usable URL yet".
        String url = StringUtils.trim(raw).toString();
        if (StringUtils.isBlank(url) || StringUtils.contains(url, "unInstall", false)) {
            return "";
        }

        if (!StringMatchUtil.startsWithOptionalCase(url, "http", false) && !StringMatchUtil.startsWithOptionalCase(url, "file:///", false)) {
            url = "https://".concat(url);
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (Throwable e) {
            // A URL that java.net.URI rejects is returned as it stands, not dropped.
            uri = null;
        }
        if (uri == null) {
            return url;
        }

        String scheme = uri.getScheme();
        if (scheme == null) {
            return url;
        }

        Locale locale = Locale.ROOT;
        // The scheme is lowercased with Locale.ROOT so the http/https check does not depend on the
        // device locale.
        scheme = StringPadder.lowercase(locale, scheme, locale);
        if (!scheme.equals("http") && !scheme.equals("https")) {
            return url;
        }

        String host = uri.getHost();
        if (host == null) {
            return url;
        }

        String hostLower = host.toLowerCase(locale);
        // Only hosts under .box-portal.example are rewritten; any other host is returned
        // unchanged.
        if (!StringMatchUtil.endsWithOptionalCase(hostLower, ".box-portal.example", false)) {
            return url;
        }

        String mobilePrefix;
        if (StringMatchUtil.startsWithOptionalCase(hostLower, "movie.", false)) {
            mobilePrefix = "movie.";
        } else if (StringMatchUtil.startsWithOptionalCase(hostLower, "m.", false)) {
            mobilePrefix = "m.";
        } else {
            return url;
        }

        // Strips the mobile prefix and the portal suffix only to check that something is left
        // between them; a blank remainder or one ending in a dot leaves the URL unchanged.
        String baseHost = StringUtils.removePrefix(hostLower, mobilePrefix);
        baseHost = StringUtils.removeSuffix(baseHost, ".box-portal.example");
        if (StringUtils.isBlank(baseHost) || StringUtils.endsWithChar(baseHost, '.')) {
            return url;
        }

        String path = uri.getRawPath();
        if (path == null) {
            path = "";
        }

        // Any real path, such as "/movies", means a specific page was requested, so only an empty
        // path or "/" is redirected to /tv.
        if (path.length() > 0 && !path.equals("/")) {
            return url;
        }

        // End of the authority: first '/', '?' or '#' after the scheme separator
        int index = StringUtils.indexOf(url, "://", 0, false, 6);
        // Scans past "://" until the first '/', '?' or '#'; when none is present the index stops
        // at the end of the string, so the whole URL is treated as the authority.
        if (index >= 0) {
            index += 3;
            int length = url.length();
            while (index < length) {
                char c = url.charAt(index);
                if (c == '/' || c == '?' || c == '#') {
                    break;
                }
                index++;
            }
        }

        if (index < 0) {
            return url;
        }

        String rest = url.substring(index);
        if (rest.length() > 0 && CharUtils.equalsChar(rest.charAt(0), '/', false)) {
            rest = rest.substring(1);
        }

        return url.substring(0, index) + "/tv" + rest;
    }

    /**
     * Fixed 250 ms wait between polling attempts; 480 attempts that each pause add up to 120
     * seconds.
     */
    public static void pauseBriefly() {
        try {
            Thread.sleep(250L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared, so the next isInterrupted check in
            // resolveLaunchTarget still sees it and leaves the loop.
            Thread.currentThread().interrupt();
        }
    }

    public final void beginLaunch() {
        // Only the caller that flips the flag from false to true continues; concurrent or repeated
        // calls are ignored.
        if (!this.launching.compareAndSet(false, true)) {
            return;
        }

        // Clears the result of any earlier attempt before the worker starts, so stale failure or
        // URL state is not read.
        this.launchFailed = false;
        this.startTimeMillis = System.currentTimeMillis();
        this.targetUrl = "";
        // Visibility 0 is VISIBLE and 8 is GONE: the spinner and status are shown, the failure
        // title and the retry and exit buttons are hidden, and the upload container is collapsed.
        this.loadingView.setVisibility(0);
        this.failureTitleView.setText(this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_failure_title));
        this.failureTitleView.setVisibility(8);
        this.retryButton.setVisibility(8);
        this.exitButton.setVisibility(8);
        this.uploadButton.setVisibility(0);
        this.uploadLogDescription.setVisibility(0);
        this.uploadContainer.setVisibility(8);
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService("connectivity");
        NetworkInfo info = manager.getActiveNetworkInfo();
        TextView statusTextView = this.statusView;
        int messageRes;
        // The first status line depends on whether there is an active connected network at this
        // moment; the worker replaces it later through showStatus.
        if (info != null && info.isConnected()) {
            messageRes = cloud.lazycat.app.movie.tv.R.string.launch_overlay_connecting_status;
        } else {
            messageRes = cloud.lazycat.app.movie.tv.R.string.launch_overlay_no_network_status;
        }

        statusTextView.setText(this.getString(messageRes));
        this.statusView.setVisibility(0);
        // Removes a timeout left by an earlier launch before posting a new one, so the 10-second
        // window always counts from this call.
        this.mainHandler.removeCallbacks(this.timeoutTask);
        this.mainHandler.postDelayed(this.timeoutTask, 10000L);
        this.backgroundExecutor.execute(new ActivityTask(this, 1));
    }

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context before the activity's resources are created, so getString calls
        // return strings for the locale chosen by LocaleHelper.
        super.attachBaseContext(LocaleHelper.wrapContext(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flag 1024 is FLAG_FULLSCREEN; the insets handler below hides the system bars on newer
        // API levels as well.
        this.getWindow().addFlags(1024);
        GlLog.applyEdgeToEdge(this.getWindow());
        Window window = this.getWindow();
        View root = this.getWindow().getDecorView();
        TypedDelegate adapter = new TypedDelegate(root);
        WindowInsetsImpl handler;
        // Chooses the newest insets implementation the running API level supports, checking from
        // 35 downwards; below 23 the legacy handler is used.
        if (Build.VERSION.SDK_INT >= 35) {
            handler = new Api35WindowInsets(window, adapter);
        } else if (Build.VERSION.SDK_INT >= 30) {
            handler = new Api30WindowInsets(window, adapter);
        } else if (Build.VERSION.SDK_INT >= 26) {
            handler = new Api26WindowInsets(window, adapter);
        } else if (Build.VERSION.SDK_INT >= 23) {
            handler = new Api23WindowInsets(window, adapter);
        } else {
            handler = new LegacyWindowInsets(window, adapter);
        }

        handler.hideSystemBars();
        handler.setImmersiveBehavior();
        this.setContentView(cloud.lazycat.app.movie.tv.R.layout.movie_launch_activity);
        rootView = (FrameLayout) this.findViewById(cloud.lazycat.app.movie.tv.R.id.movie_launch_root);
        designCanvas = (FrameLayout) this.findViewById(cloud.lazycat.app.movie.tv.R.id.movie_launch_design_canvas);
        ImageView iconView = (ImageView) this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_icon);
        // The icon corner radius is 36 dp converted to pixels; at a density of 2.0 that is 72 px,
        // and the outline clips the app icon to that shape.
        float cornerRadius = iconView.getResources().getDisplayMetrics().density * 36.0F;
        iconView.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
        iconView.setClipToOutline(true);
        iconView.setImageDrawable(this.getApplicationInfo().loadIcon(this.getPackageManager()));
        ((TextView) this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_app_name)).setText(this.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_brand));
        // All overlay views must be bound before beginLaunch is called at the end of onCreate,
        // because it sets their text and visibility directly.
        loadingView = this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_loading);
        statusView = (TextView) this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_status);
        failureTitleView = (TextView) this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_failure_title);
        uploadContainer = this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_upload_log_container);
        retryButton = (TextView) this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_retry);
        exitButton = (TextView) this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_exit);
        uploadButton = (TextView) this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_upload_log);
        uploadLogDescription = this.findViewById(cloud.lazycat.app.movie.tv.R.id.launch_overlay_upload_log_desc);
        launchHelper = new LogUploadResultHandler2(this);
        // Each button shares one listener class, selected by the index: 0 for retry, 1 for exit
        // and 2 for upload.
        retryButton.setOnClickListener(new ButtonClickListener(this, 0));
        exitButton.setOnClickListener(new ButtonClickListener(this, 1));
        uploadButton.setOnClickListener(new ButtonClickListener(this, 2));
        // The probe wraps the application context, not the activity, and is reset in onDestroy.
        launchProbe = new RuntimeProbe(Objects.requireNonNull(this.getApplicationContext()));
        rootView.addOnLayoutChangeListener(new LayoutChangeDispatcher(2, this));
        OverlayStateListener listener = new OverlayStateListener(this, 0);
        launchOverlay = new PlaybackLogger(rootView, listener);
        // Back presses go to an ActivityCallback tied to this activity's lifecycle, instead of the
        // default finish.
        this.getOnBackPressedDispatcher().addCallback(this, new ActivityCallback(this, 3));
        // Starts the first launch right away; later launches come from onNewIntent or the retry
        // listener.
        this.beginLaunch();
    }

    @Override
    public final void onDestroy() {
        // Teardown order: the timer and coroutines are stopped first, then the probe client is
        // reset and the worker is interrupted, so no queued UI update runs against a dying
        // activity.
        this.mainHandler.removeCallbacks(this.timeoutTask);
        if (this.pendingTask != null) {
            this.pendingTask.cancel(null);
        }

        CoroutineScopeKt.cancel(this.scope, null);
        if (this.launchProbe != null) {
            this.launchProbe.resetClient();
        }

        // shutdownNow interrupts a running resolveLaunchTarget; its loop checks for interruption
        // and the finishing or destroyed state at each attempt and returns null.
        this.backgroundExecutor.shutdownNow();
        if (this.launchOverlay != null) {
            this.launchOverlay.hide();
            // The overlay's stored view is hidden and detached from whatever ViewGroup holds it,
            // so it does not remain in the view tree after the activity is gone.
            View overlayView = (TextView) this.launchOverlay.store;
            ViewParent viewParent = overlayView.getParent();
            ViewGroup parent;
            if (viewParent instanceof ViewGroup) {
                parent = (ViewGroup) viewParent;
            } else {
                parent = null;
            }

            if (parent != null) {
                parent.removeView(overlayView);
            }
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next resolveLaunchTarget reads the new requestUrl and
        // boxDomain extras.
        this.setIntent(intent);
        // A relaunch is started only when no launch is in progress; otherwise the running attempt
        // keeps going with the intent that has just been stored.
        if (!this.launching.get()) {
            this.beginLaunch();
        }
    }

    /**
     * Safe to call from the worker thread: the text update is posted to the main looper rather
     * than touching the TextView directly.
     */
    public final void showStatus(String message) {
        LaunchOverlayUpdater callback = new LaunchOverlayUpdater(this, message, 1);
        this.mainHandler.post(callback);
    }

    /**
     * Returns null whenever the launch stops without a usable target: on interruption, finishing
     * or destruction, when a login is needed, when the app is not installed, or when all attempts
     * are used up.
     */
    public final ReadyLaunchInfo resolveLaunchTarget() {
        Intent intent = this.getIntent();
        String explicitTargetUrl = intent.getStringExtra("requestUrl");
        // An explicit requestUrl takes priority; boxDomain is used only when requestUrl is missing
        // or empty.
        if (explicitTargetUrl == null || explicitTargetUrl.equals("")) {
            explicitTargetUrl = intent.getStringExtra("boxDomain");
        }

        if (explicitTargetUrl == null) {
            explicitTargetUrl = "";
        }

        // With no URL in the intent, the launch URL for the current package is requested through a
        // ContentResolver call to the client's service provider.
        if (StringUtils.isBlank(explicitTargetUrl)) {
            // Ask the client's service provider for the real launch URL of this app
            Pigeon.Builder pigeonBuilder = new Pigeon.Builder();
            pigeonBuilder.a = this;
            if (TextUtils.isEmpty("cloud.lazycat.client.serviceprovider")) {
                MediaUtils.createWithUrl("Pigeon").error("authorities error");
                return null;
            }

            pigeonBuilder.b = "cloud.lazycat.client.serviceprovider";
            Pigeon pigeon = new Pigeon(pigeonBuilder);
            Bundle params = new Bundle();
            params.putString("appid", EmbeddedPortalUtils.getCurrentPackageId());
            // The request names the path /query/launchAppRealUrl and carries the current package
            // id as appid.
            params.putString("key_path", "/query/launchAppRealUrl");
            synchronized (ParametersSpec.class) {
            }
            params.putInt("key_flags", 256);
            params.putInt("key_look_up_approach", 2);
            ContentResolver contentResolver = pigeon.a.getContentResolver();
            Bundle reply = null;
            try {
                // A failing call is only printed; reply stays null and the URL becomes an empty
                // string, and the loop later asks getAppDomain for it instead.
                reply = contentResolver.call(pigeon.b, "", null, params);
                Pigeon.a(params, reply);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (reply != null) {
                explicitTargetUrl = reply.getString("result");
            } else {
                explicitTargetUrl = null;
            }

            if (explicitTargetUrl == null) {
                explicitTargetUrl = "";
            }
        }

        // Each attempt performs one pass of checks; a check that fails shows its status and goes
        // round again, and only a READY runtime returns a result early.
        for (int attempt = 0; attempt < 480; ++attempt) {
            if (Thread.currentThread().isInterrupted() || this.isFinishing() || this.isDestroyed()) {
                return null;
            }

            ConnectivityManager manager = (ConnectivityManager) this.getSystemService("connectivity");
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Without a connected network the attempt shows the no-network message and pauses.
            if (info != null && info.isConnected()) {
                // Waits up to 1000 ms for the core; when it is not ready the connecting status is
                // shown and the loop retries without the extra 250 ms pause, since the wait
                // already took time.
                if (!HportalBoxManager.waitForCore(1000L)) {
                    String message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_connecting_status);
                    this.showStatus(message);
                } else if (!HportalBoxManager.isDefaultBoxLoggedIn()) {
                    this.mainHandler.post(new ActivityTask(this, 0));
                    return null;
                } else if (!HportalBoxManager.isDefaultBoxConnected()) {
                    String message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_connecting_status);
                    this.showStatus(message);
                    pauseBriefly();
                } else {
                    BoxStatus box = EmbeddedPortalUtils.getDefaultDevice(this);
                    if (BoxStatus.isAuthRequired(box)) {
                        this.mainHandler.post(new ActivityTask(this, 0));
                        return null;
                    }

                    // The boot status is consulted only for an available box whose state is 2; any
                    // other box state shows the connecting message and pauses.
                    if (box.available && box.state == 2) {
                        BoxSystemStatus bootStatus = EmbeddedPortalUtils.getBoxSystemStatus(this);
                        int bootState = bootStatus.state;
                        // Boot state 1 lets the launch continue; state 0 shows the booting
                        // message, 3 shows the upgrading message, and 2 with sub-state 1 shows a
                        // disk-decryption message worded for admin or ordinary users.
                        if (bootState != 1) {
                            String message;
                            if (bootState == 0) {
                                message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_booting_status);
                            } else if (bootState == 3) {
                                message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_upgrading_status);
                            } else if (bootState == 2 && bootStatus.subState == 1) {
                                message = this.getString(box.admin
                                        ? cloud.lazycat.app.movie.tv.R.string.data_disk_decryption_required_admin
                                        : cloud.lazycat.app.movie.tv.R.string.data_disk_decryption_required_user);
                            } else {
                                // Any other boot state shows the box's own message, or the
                                // connecting message when that message is blank.
                                message = bootStatus.message;
                                if (StringUtils.isBlank(message)) {
                                    message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_connecting_status);
                                }
                            }

                            this.showStatus(message);
                            pauseBriefly();
                            continue;
                        }

                        ProxySelectorManager.INSTANCE.getProxySelector();
                        String appId = EmbeddedPortalUtils.getCurrentPackageId();
                        Boolean installed;
                        // The install check runs only with a non-blank package id and a core that
                        // is ready within 5 seconds; otherwise installed stays null, meaning
                        // unknown.
                        if (!StringUtils.isBlank(appId) && HportalBoxManager.waitForCore(5000L)) {
                            BoxInfo hportalBoxInfo = HportalBoxManager.getDefaultBox();
                            if (hportalBoxInfo != null) {
                                String boxDomain = hportalBoxInfo.host;
                                // The value from findProxyAddress is sent as the Cookie header;
                                // when it is blank the install check is skipped and the result
                                // stays unknown.
                                String cookie = HportalBoxManager.findProxyAddress(boxDomain);
                                if (StringUtils.isBlank(cookie)) {
                                    cookie = null;
                                }

                                if (cookie != null) {
                                    MyApplication application = MyApplication.instance;
                                    BoxStatus adminStatus = HportalBoxManager.getBoxStatus(application);
                                    boolean isAdmin = adminStatus != null && adminStatus.admin;
                                    QueryRequestBuilder requestBuilder = QueryRequest.DEFAULT_INSTANCE.toBuilder();
                                    // Admins narrow the query to this package: presence bit 16 is
                                    // set alongside packageName; non-admins send the default,
                                    // empty request.
                                    if (isAdmin) {
                                        requestBuilder.packageName = appId;
                                        requestBuilder.presenceFlags |= 16;
                                        requestBuilder.onChanged();
                                    }

                                    QueryRequest queryRequest = requestBuilder.buildPartial();
                                    if (!queryRequest.isInitialized()) {
                                        throw AbstractBuilder.newUninitializedMessageException(queryRequest);
                                    }

                                    // grpc-web frame: 1 flag byte, 4-byte length, message bytes
                                    byte[] payload = queryRequest.toByteArray();
                                    // The ByteBuffer is big-endian by default, so a 10-byte
                                    // payload gives a 15-byte frame of 00 00 00 00 0A followed by
                                    // the payload.
                                    byte[] frame = ByteBuffer.allocate(payload.length + 5).put((byte) 0)
                                            .putInt(payload.length).put(payload).array();
                                    String url = StringPadder.joinStrings("https://", boxDomain, "/_lzc/runtime/grpc/cloud.lazycat.apis.sys.PackageManager/QueryApplication");
                                    RequestBuilder builder = new RequestBuilder(5);
                                    builder.url(url);
                                    builder.header("Cookie", cookie);
                                    builder.header("Accept", "application/grpc-web+proto");
                                    builder.header("X-Grpc-Web", "1");
                                    MediaType media = MediaType.parse("application/grpc-web+proto");
                                    int bodyLength = frame.length;
                                    // Checks that offset 0 and the full length fit within the
                                    // frame before it is wrapped as the request body.
                                    Util.checkOffsetAndCount(frame.length, 0L, bodyLength);
                                    builder.method("POST", new ByteArrayBody(media, bodyLength, frame));
                                    Request request = new Request(builder);
                                    try {
                                        // Each query uses a client with a 5-second timeout built
                                        // for this URL; execute blocks the worker thread until the
                                        // response arrives or fails.
                                        HttpClient client = HportalBoxManager.newTimeoutRequest(5L, url);
                                        Response response = new HttpCall(client, request, false).execute();
                                        boolean found;
                                        try {
                                            if (!response.successful) {
                                                throw new IllegalStateException(("HTTP " + response.code).toString());
                                            }

                                            ResponseBody responseBody = response.body;
                                            if (responseBody == null) {
                                                throw new IllegalStateException("empty response");
                                            }

                                            ByteBuffer buffer = ByteBuffer.wrap(responseBody.bytes());
                                            ListMessage listResponse = null;
                                            // Reads every frame: a flag byte and a 4-byte length;
                                            // a negative length or one larger than the remaining
                                            // bytes aborts the parse instead of overrunning the
                                            // buffer.
                                            while (buffer.remaining() >= 5) {
                                                byte flags = buffer.get();
                                                int length = buffer.getInt();
                                                if (length < 0 || length > buffer.remaining()) {
                                                    throw new IllegalStateException("invalid grpc-web frame");
                                                }

                                                byte[] framePayload = new byte[length];
                                                buffer.get(framePayload);
                                                // Frames without the 0x80 bit carry data and are
                                                // parsed as a ListMessage, and if several arrive the
                                                // last one is kept; frames with the bit are
                                                // trailers.
                                                if ((flags & 0x80) == 0) {
                                                    listResponse = (ListMessage) ListMessage.PARSER.parseFrom(framePayload);
                                                    continue;
                                                }

                                                // Trailer frame: anything but an OK status is an error
                                                String trailer = new String(framePayload, StandardCharsets.UTF_8);
                                                // A trailer that does not match grpcStatusPattern is
                                                // thrown as an error, with the trailer text as its
                                                // message.
                                                if (!HportalBoxManager.grpcStatusPattern.matcher(trailer).find()) {
                                                    throw new IllegalStateException(new String(framePayload, StandardCharsets.UTF_8).toString());
                                                }
                                            }

                                            List<ClientInfoMessage> items;
                                            if (listResponse == null || (items = listResponse.items) == null) {
                                                throw new IllegalStateException("missing response");
                                            }

                                            found = false;
                                            // Reports installed only when an entry named exactly
                                            // like the package id has status Installed; a matching
                                            // entry with any other status, including one that
                                            // cannot be mapped, leaves found false.
                                            for (ClientInfoMessage app : items) {
                                                if (app.getName().equals(appId)) {
                                                    InstallStatus status = InstallStatus.forNumber(app.status);
                                                    if (status == null) {
                                                        status = InstallStatus.UNRECOGNIZED;
                                                    }

                                                    if (status == InstallStatus.Installed) {
                                                        found = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        } catch (Throwable e) {
                                            // The response is closed on the error path before the
                                            // exception is rethrown, and on the success path just
                                            // below it, so it is closed in both cases.
                                            GlLog.closeFinally(response, e);
                                            throw e;
                                        }

                                        response.close();
                                        installed = found;
                                    } catch (Throwable e) {
                                        MediaUtils.createWithUrl("EmbeddedHportal").error("query application installed failed appId=".concat(appId), e);
                                        installed = null;
                                    }
                                } else {
                                    installed = null;
                                }
                            } else {
                                installed = null;
                            }
                        } else {
                            installed = null;
                        }

                        // Boolean.FALSE.equals keeps null, the unknown case, from stopping the
                        // launch; a confirmed false posts a TaskRunnable2 carrying the box and
                        // returns.
                        if (Boolean.FALSE.equals(installed)) {
                            MediaUtils.createWithUrl("MovieLaunch").warn("movie app unavailable appId=" + EmbeddedPortalUtils.getCurrentPackageId() + " box=" + box.name);
                            this.mainHandler.post(new TaskRunnable2(this, 26, box));
                            return null;
                        }

                        // The intent or provider URL is normalized first; when it yields nothing,
                        // the app domain is queried from the box.
                        String targetUrl = toTvLaunchUrl(explicitTargetUrl);
                        if (StringUtils.isBlank(targetUrl)) {
                            targetUrl = null;
                        }

                        if (targetUrl == null) {
                            // The flag passed to getAppDomain becomes true from the fifth attempt
                            // onwards, when attempt is 4.
                            String queriedUrl = EmbeddedPortalUtils.getAppDomain(this, EmbeddedPortalUtils.getCurrentPackageId(), attempt > 3, 2L);
                            // A queried domain containing "unInstall" is treated as blank, so the
                            // loop shows the starting message and tries again.
                            if (StringUtils.contains(queriedUrl, "unInstall", false)) {
                                targetUrl = "";
                            } else {
                                targetUrl = toTvLaunchUrl(queriedUrl);
                            }
                        }

                        if (StringUtils.isBlank(targetUrl)) {
                            String message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_app_starting_status);
                            this.showStatus(message);
                            pauseBriefly();
                            continue;
                        }

                        this.targetUrl = targetUrl;
                        // A blank HTTP proxy address means the local side is not ready yet: the
                        // prepare message is shown and the same target is retried after a pause.
                        String httpProxyAddress = EmbeddedPortalUtils.getHttpProxyAddress(this);
                        if (StringUtils.isBlank(httpProxyAddress)) {
                            String message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_detail_prepare);
                            this.showStatus(message);
                            pauseBriefly();
                            continue;
                        }

                        String message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_app_starting_status);
                        this.showStatus(message);
                        URI targetUri;
                        try {
                            targetUri = new URI(targetUrl);
                        } catch (Throwable e) {
                            targetUri = null;
                        }

                        String targetScheme;
                        String targetAuthority;
                        String targetOrigin;
                        if (targetUri != null && (targetScheme = targetUri.getScheme()) != null
                                && (targetAuthority = targetUri.getRawAuthority()) != null) {
                            targetOrigin = new Uri.Builder().scheme(targetScheme).encodedAuthority(targetAuthority).build().toString();
                        } else {
                            targetOrigin = "";
                        }

                        // The probe is asked to wake the app at the full target URL before its
                        // deploy state is checked.
                        this.launchProbe.wakeApplication(targetUrl);
                        RuntimeProbe probe = this.launchProbe;
                        URI originUri;
                        try {
                            originUri = new URI(targetOrigin);
                        } catch (Throwable e) {
                            originUri = null;
                        }

                        String originScheme;
                        String originAuthority;
                        String probeOrigin;
                        // The origin is parsed and rebuilt once more for the probe; an empty
                        // origin skips probing and counts as APP_STARTING.
                        if (originUri != null && (originScheme = originUri.getScheme()) != null
                                && (originAuthority = originUri.getRawAuthority()) != null) {
                            probeOrigin = new Uri.Builder().scheme(originScheme).encodedAuthority(originAuthority).build().toString();
                        } else {
                            probeOrigin = "";
                        }

                        RuntimeState runtimeState;
                        if (StringUtils.isBlank(probeOrigin)) {
                            runtimeState = new RuntimeState(RuntimeStatus.APP_STARTING, null, 6);
                        } else {
                            runtimeState = probe.checkDeployState(probeOrigin, "");
                        }

                        // Anything other than READY pauses and retries; READY returns only when
                        // the thread is not interrupted and the activity is still alive.
                        if (runtimeState.status == RuntimeStatus.READY) {
                            if (!Thread.currentThread().isInterrupted() && !this.isFinishing() && !this.isDestroyed()) {
                                String resolvedUrl = runtimeState.origin;
                                // Prefers the origin the runtime reports and falls back to the
                                // origin derived from the target URL when it is blank; the deploy
                                // time is passed through as the probe gave it.
                                String launchOrigin = !StringUtils.isBlank(resolvedUrl) ? resolvedUrl : targetOrigin;
                                String deployTime = runtimeState.deployTime;
                                return new ReadyLaunchInfo(targetUrl, launchOrigin, deployTime);
                            }

                            return null;
                        }

                        pauseBriefly();
                    } else {
                        String message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_connecting_status);
                        this.showStatus(message);
                        pauseBriefly();
                    }
                }
            } else {
                String message = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_no_network_status);
                this.showStatus(message);
                pauseBriefly();
            }
        }

        // Reached only after all 480 attempts pass without a READY runtime or an earlier exit; the
        // failure detail, filled in with the brand name, is posted to the overlay.
        String brand = this.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_brand);
        String failureDetail = this.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_failure_detail, brand);
        this.mainHandler.post(new LaunchOverlayUpdater(this, failureDetail, 0));
        return null;
    }
}

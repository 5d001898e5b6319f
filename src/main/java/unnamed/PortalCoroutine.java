/*
 * Implements four suspend bodies in one class; index chooses the body and data feeds it. create
 * copies the block onto a new continuation with the same data, and invoke creates such a copy and
 * runs invokeSuspend on it with the unit value. Index 0 uploads debug information through the
 * portal core's admin gRPC service and reports the outcome as an UploadDebugResult. Index 1
 * refreshes the session and probes proxy runtime state, and index 2 probes state for the string in
 * data. Any other index refreshes the session from a settings overlay's activity.
 */
package unnamed;

import android.content.Context;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.MyApplication;
import com.lorrevex.app.hportal.grpc.Shellapi;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import hentry.PortalCore;

import java.util.Objects;

public final class PortalCoroutine extends SuspendBlock implements BinaryFunction
{
    /**
     * Selects which body create and invokeSuspend run, and so how data is cast.
     */
    public final int index;
    public final Object data;
    
    public PortalCoroutine(final Object data, final Continuation continuation, final int index) {
        super(continuation);
        this.index = index;
        this.data = data;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final int index = this.index;
        return switch (index) {
            case 0 -> {
                final LogUploadResultHandler2 logUploadResultHandler2 = (LogUploadResultHandler2)this.data;
                yield new PortalCoroutine(logUploadResultHandler2, continuation, index);
            }
            case 1 -> {
                final RuntimeState runtimeState = (RuntimeState)this.data;
                yield new PortalCoroutine(runtimeState, continuation, index);
            }
            case 2 -> {
                final String ticket = (String)this.data;
                yield new PortalCoroutine(ticket, continuation, index);
            }
            default -> {
                final NativeMovieSettingsOverlay nativeMovieSettingsOverlay = (NativeMovieSettingsOverlay)this.data;
                yield new PortalCoroutine(nativeMovieSettingsOverlay, continuation, 3);
            }
        };
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        final Unit2 a = Unit2.INSTANCE;
        final Object coroutineScope = o;
        final Continuation continuation = (Continuation)o2;
        switch (index) {
            default: {
                return ((PortalCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(a);
            }
            case 0: {
                return ((PortalCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(a);
            }
            case 1: {
                return ((PortalCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(a);
            }
            case 2: {
                return ((PortalCoroutine)this.create(coroutineScope, continuation)).invokeSuspend(a);
            }
        }
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final int index = this.index;
        final Object data = this.data;
        switch (index) {
            case 0: {
                CoreHelpers.throwIfFailure(o);
                final LogUploadResultHandler2 logUploadResultHandler2 = (LogUploadResultHandler2)data;
                final Context activity = logUploadResultHandler2.activity;
                // Without a ready core, or with a blank admin credential, the result is a
                // core_not_ready UploadDebugResult carrying the localized message.
                if (!CoreManager.isCoreReady()) {
                    final String string = activity.getString(R.string.upload_log_core_not_ready);
                    return new UploadDebugResult(null, string, "core_not_ready", 1);
                }
                Object adminGRPCCred;
                try {
                    // A null credential, or any error while fetching it, becomes a ResultFailure.
                    // The next step turns that into an empty string so that the blank check
                    // catches it.
                    adminGRPCCred = Objects.requireNonNull(((PortalCore)CoreManager.getCore().delegate).getAdminGRPCCred());
                }
                catch (final Throwable t) {
                    adminGRPCCred = new ResultFailure(t);
                }
                final String cred = (String)(adminGRPCCred instanceof ResultFailure ? "" : adminGRPCCred);
                if (StringUtils.isBlank(cred)) {
                    final String string = activity.getString(R.string.upload_log_core_not_ready);
                    return new UploadDebugResult(null, string, "core_not_ready", 1);
                }
                // Declared outside the try so that the finally block can shut the client down
                // whatever path the upload takes.
                ShellCoreClient shellCoreClient = null;
                UploadDebugResult uploadDebugResult;
                try {
                    final String adminGRPCAddress = ((PortalCore)CoreManager.getCore().delegate).getAdminGRPCAddress();
                    shellCoreClient = new ShellCoreClient(Objects.requireNonNull(adminGRPCAddress), cred);
                    // The hlogs public server config gets an https scheme prefix when it is
                    // non-empty. An empty value only logs a warning and stays empty, so the blank
                    // check below reports server_not_ready.
                    String publicServerConfig = Objects.requireNonNull(((PortalCore)CoreManager.getCore().delegate).getPublicServerConfig("hlogs"));
                    if (publicServerConfig.length() > 0) {
                        publicServerConfig = "https://".concat(publicServerConfig);
                    }
                    else {
                        MediaUtils.createWithUrl("PortalCore").warn("\u67e5\u8be2\u516c\u5171\u670d\u52a1\u914d\u7f6e:(hlogs)\u5931\u8d25");
                    }
                    // Trailing slashes are trimmed so that appending /upload yields a single
                    // separator.
                    final String serverUrl = StringUtils.trimEnd(publicServerConfig, '/');
                    if (StringUtils.isBlank(serverUrl)) {
                        final String string2 = activity.getString(R.string.upload_log_server_not_ready);
                        uploadDebugResult = new UploadDebugResult(null, string2, "server_not_ready", 1);
                    }
                    else {
                        // The request sends the server URL plus /upload, empty contact and issue
                        // text, and the app version.
                        final Shellapi.UploadDebugInfoRequest uploadDebugInfoRequest = Shellapi.UploadDebugInfoRequest.newBuilder().setUrl(serverUrl.concat("/upload")).setContact("").setIssueContent("").setVersion(logUploadResultHandler2.getAppVersionName()).build();
                        final Shellapi.UploadDebugInfoResponse response = shellCoreClient.stub.uploadDebugInfo(uploadDebugInfoRequest);
                        final String id;
                        final String status;
                        // Status is ok for a response with a non-blank id, and local_log_available
                        // when only a non-blank app log path came back. Every other case is
                        // upload_failed, including a null response.
                        if (response != null && (id = response.getId()) != null && !StringUtils.isBlank(id)) {
                            status = "ok";
                        }
                        else if (response != null) {
                            final String appLogPath = response.getAppLogPath();
                            if (appLogPath != null && !StringUtils.isBlank(appLogPath)) {
                                status = "local_log_available";
                            }
                            else {
                                status = "upload_failed";
                            }
                        }
                        else {
                            status = "upload_failed";
                        }
                        uploadDebugResult = new UploadDebugResult(response, null, status, 2);
                    }
                }
                catch (final Throwable t) {
                    MediaUtils.createWithUrl("HportalUploadLog").error("upload debug info failed", t);
                    uploadDebugResult = new UploadDebugResult(null, t.getMessage(), "internal_error", 1);
                }
                finally {
                    // Errors while shutting the client down are ignored so that they cannot
                    // replace the result.
                    if (shellCoreClient != null) {
                        try {
                            shellCoreClient.shutdown();
                        }
                        catch (final Throwable ignored) {}
                    }
                }
                return uploadDebugResult;
            }
            case 1: {
                CoreHelpers.throwIfFailure(o);
                final MyApplication application = ProxyRuntimeController.application;
                // The controller's application and probe must be set before these bodies run; an
                // unset one throws.
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                SessionManager.refresh(application);
                ProxySelectorManager.INSTANCE.getProxySelector();
                final MyApplication application2 = ProxyRuntimeController.application;
                if (application2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                final RuntimeState state;
                // A blank HTTP proxy address returns the MICROSERVICE_STARTING status without
                // probing. Otherwise the probe runs against the origin carried in data, or against
                // the controller's proxy base when that origin is blank.
                if (StringUtils.isBlank(EmbeddedPortalUtils.getHttpProxyAddress(application2))) {
                    final RuntimeStatus microservice_STARTING = RuntimeStatus.MICROSERVICE_STARTING;
                    state = new RuntimeState(microservice_STARTING, null, 6);
                }
                else {
                    final RuntimeProbe probe = ProxyRuntimeController.probe;
                    if (probe == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("probe");
                        throw null;
                    }
                    final String host = ((RuntimeState)data).origin;
                    state = probe.probeState(StringUtils.isBlank(host) ? ProxyRuntimeController.proxyBase : host, true);
                }
                return state;
            }
            case 2: {
                CoreHelpers.throwIfFailure(o);
                final RuntimeProbe probe = ProxyRuntimeController.probe;
                if (probe == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("probe");
                    throw null;
                }
                final String ticket = (String)data;
                // Probes the string held in data with false as the second argument, where index 1
                // passes true.
                return probe.probeState(ticket, false);
            }
            default: {
                CoreHelpers.throwIfFailure(o);
                // Returns whatever the session refresh yields for the overlay activity's
                // application.
                return SessionManager.refresh(((NativeMovieSettingsOverlay)data).activity.getApplication());
            }
        }
    }
}

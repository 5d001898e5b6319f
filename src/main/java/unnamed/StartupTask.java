/*
 * A Task whose invoke() runs one of several small actions chosen by an integer id, casting payload
 * to the type that action needs. Id 1 starts the embedded core: it logs the client group id,
 * registers a log directory under the app's files dir, and logs the proxy address. Each of those
 * two later steps is wrapped, so one failing is logged and does not stop the other. Other ids
 * report fully drawn, shield a list task from peer-verification failures, write an HTTP/2 ping,
 * register lifecycle tracking once, remove a library listener, close resources or release a
 * handle. Unknown ids return payload unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lorrevex.app.MyApplication;

import hentry.PortalCore;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class StartupTask implements Task {
    public final int id;
    public final Object payload;

    /**
     * The Context constructor always selects id 1, the core startup action.
     */
    public StartupTask(Context context) {
        this.id = 1;
        HportalBoxManager.INSTANCE.getClass();
        this.payload = context;
    }

    public StartupTask(int id, Object payload) {
        this.id = id;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // payload is cast per case, so a payload of the wrong type throws ClassCastException.
        switch (id) {
            case 0:
                ((FragmentHost) payload).reportFullyDrawn();
                return null;
            case 1: {
                HportalBoxManager.INSTANCE.getClass();
                Context context = (Context) payload;
                Unit2 unit = Unit2.INSTANCE;
                LogEntry logger = MediaUtils.createWithUrl("EmbeddedHportal");
                CoreManager instance = CoreManager.INSTANCE;
                VpnCoreImpl androidHelper = CoreManager.androidHelper;
                // androidHelper must be set before this task runs; otherwise an
                // uninitialized-property exception is thrown and nothing else runs.
                if (androidHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("androidHelper");
                    throw null;
                }

                logger.info("hportal core started, groupID: ".concat(androidHelper.clientGroupID()));
                Object logDirResult;
                try {
                    // Anything thrown in this block is captured as a ResultFailure instead of
                    // escaping.
                    File logDir = new File(context.getFilesDir(), "log");
                    if (!logDir.exists()) {
                        logDir.mkdirs();
                    }

                    String absolutePath = logDir.getAbsolutePath();
                    File logDirFile = new File(Objects.requireNonNull(absolutePath));
                    TypedDelegate core = CoreManager.getCore();
                    // The canonical path, with links and relative parts resolved, is what the core
                    // receives.
                    String canonicalPath = logDirFile.getCanonicalPath();
                    canonicalPath.getClass();
                    ((PortalCore) core.delegate).registerClientLogFile("android", canonicalPath);
                    MediaUtils.createWithUrl("EmbeddedHportal").info("registered android log dir: " + logDirFile.getCanonicalPath());
                    logDirResult = unit;
                } catch (Throwable e) {
                    logDirResult = new ResultFailure(e);
                }

                // exceptionOrNull gives the captured Throwable, or null when the result is unit.
                Throwable logDirError = ResultUtils.exceptionOrNull(logDirResult);
                if (logDirError != null) {
                    MediaUtils.createWithUrl("EmbeddedHportal").error("register android log dir failed", logDirError);
                }

                Object proxyResult;
                try {
                    ProxySelectorManager.INSTANCE.getProxySelector();
                    String proxyAddress = HportalBoxManager.getProxyAddress();
                    // An empty address only logs a warning; a non-empty one is logged at priority
                    // 4.
                    if (StringUtils.isEmpty(proxyAddress)) {
                        MediaUtils.createWithUrl("EmbeddedHportal").warn("hportal core started, but proxy addr is empty");
                    } else {
                        LogEntry proxyLogger = MediaUtils.createWithUrl("EmbeddedHportal");
                        String message = "native proxy initialized after hportal start: ".concat(proxyAddress);
                        proxyLogger.log(4, message);
                    }

                    proxyResult = unit;
                } catch (Throwable e) {
                    proxyResult = new ResultFailure(e);
                }

                Throwable proxyError = ResultUtils.exceptionOrNull(proxyResult);
                if (proxyError != null) {
                    MediaUtils.createWithUrl("EmbeddedHportal").error("init proxy after hportal start failed", proxyError);
                }

                // Returns unit even when either step failed; failures are only logged.
                return unit;
            }
            case 2: {
                Task source = (Task) payload;
                List list;
                try {
                    // invoke() may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) source.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // A peer-verification failure gives an empty list; other exceptions still
                    // propagate.
                    list = EmptyList2.INSTANCE;
                }
                return list;
            }
            case 3:
                return (List) payload;
            case 4: {
                Http2Connection session = (Http2Connection) payload;
                session.getClass();
                try {
                    // writePing() may throw this checked exception without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    session.writer.ping(2, 0, false);
                } catch (IOException e) {
                    // A write failure closes the connection with PROTOCOL_ERROR for both codes,
                    // passing the IOException as the cause.
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    session.close(errorCode, errorCode, e);
                }
                return Unit2.INSTANCE;
            }
            case 5: {
                Application application = (MyApplication) payload;
                // Only a call that finds the static flag unset registers the callbacks; the
                // current activity is held weakly so it can still be collected.
                if (!BrowserTracker.registered) {
                    application.registerActivityLifecycleCallbacks(BrowserTracker.lifecycleCallbacks);
                    BrowserTracker.registered = true;
                    Activity activity = ActivityTracker.getCurrentActivity();
                    BrowserTracker.activityRef = new WeakReference<>(activity);
                }

                return Unit2.INSTANCE;
            }
            case 6: {
                LibraryChangeListener subscriber = (LibraryChangeListener) payload;
                // The removal holds the bus lock, so it cannot interleave with other code that
                // locks on it.
                synchronized (LibraryChangeBus.lock) {
                    LibraryChangeBus.listeners.remove(subscriber);
                }

                return Unit2.INSTANCE;
            }
            case 7:
                Util.closeQuietly((WebSocketWriter) payload);
                return Unit2.INSTANCE;
            case 8:
                Util.closeQuietly((Closeable) ((ValueHolder) payload).value);
                return Unit2.INSTANCE;
            case 9: {
                Releasable handle = ((HandleHolder) payload).handle;
                // handle must be non-null; getClass() throws NullPointerException before release
                // otherwise.
                handle.getClass();
                handle.release();
                return Unit2.INSTANCE;
            }
            default:
                // Unknown ids act as identity and return payload.
                return payload;
        }
    }
}

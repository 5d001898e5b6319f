/*
 * Answers queries about the default box's apps and state, returning empty strings or -1 defaults
 * rather than failing. getAppDomain normalizes a package id and asks the box's queryAppDomain
 * endpoint over HTTPS, sending a per-host proxy value as a cookie, then logs diagnostics when
 * nothing comes back. getBoxSystemStatus parses a JSON status string from the core once the core
 * is ready. getHttpProxyAddress keeps the last proxy value in a shared atomic reference so that it
 * logs only when the value changes.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.lorrevex.app.MyApplication;

import hentry.PortalCore;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class EmbeddedPortalUtils {
    /**
     * Last proxy address seen by getHttpProxyAddress, shared by all threads; it starts as null.
     */
    public static final AtomicReference lastDomain = new AtomicReference<>(null);

    /**
     * Returns the app's domain with a scheme, the marker "unInstall" when the box reports an
     * error, or an empty string when there is no box, no proxy, no domain or the request fails;
     * request and parse errors are logged, not thrown.
     */
    public static String getAppDomain(Context context, String pkgId, boolean useCache, long expiredMillis) {
        // Throws NullPointerException when context is null.
        context.getClass();
        HportalBoxManager hportalBoxManager = HportalBoxManager.INSTANCE;
        BoxInfo boxInfo = HportalBoxManager.getDefaultBox();
        String host;
        String domain = "";
        // With no default box or a blank host the query is skipped and control falls through to
        // the diagnostic log.
        if (boxInfo != null && !StringUtils.isBlank(host = boxInfo.host)) {
            // Underscores become hyphens, e.g. "a_b_c" becomes "a-b-c", and one fixed package id
            // is mapped to another fixed id before it is sent as appid.
            String pkgId1 = StringMatchUtil.replaceAllOccurrences(pkgId, "_", "-");
            String appId = pkgId1.equals("cloud.lazycat.app.movie.tv") ? "cloud.lazycat.app.movie" : pkgId1;
            // Without caching, or with a non-positive expiry, the timeout is 2; otherwise
            // expiredMillis is used, e.g. useCache true with 500 gives 500.
            long timeout = !useCache || expiredMillis <= 0 ? 2L : expiredMillis;
            long st = System.currentTimeMillis();
            String boxHost = host;
            String proxyAddress = HportalBoxManager.findProxyAddress(boxHost);
            // A blank proxy address counts as none, so no request is made.
            if (StringUtils.isBlank(proxyAddress)) {
                proxyAddress = null;
            }

            if (proxyAddress != null) {
                String url = "https://" + boxHost + "/sys/api/queryAppDomain?appid=" + appId;
                RequestBuilder requestBuilder = new RequestBuilder(5);
                requestBuilder.get();
                requestBuilder.url(url);
                // The proxy address string is sent as the Cookie header value.
                requestBuilder.header("Cookie", proxyAddress);
                Request req = new Request(requestBuilder);

                Object r;
                try {
                    // Executes synchronously; any exception here or while reading the body reaches
                    // the outer catch and becomes a ResultFailure.
                    Response response = new HttpCall(HportalBoxManager.newTimeoutRequest(timeout, url), req, false).execute();

                    try {
                        if (response.successful) {
                            ResponseBody body = response.body;
                            String data = body != null ? body.string() : null;
                            if (data != null) {
                                JSONObject resp = new JSONObject(data);
                                // A non-blank Error field yields the marker "unInstall", which is
                                // non-blank and so is returned to the caller like a domain.
                                String error = resp.optString("Error", "");
                                if (!StringUtils.isBlank(error)) {
                                    MediaUtils.createWithUrl("AppNotInstalledTrace")
                                            .warn("queryAppDomain returned error appId=" + appId + " boxHost=" + boxHost + " error=" + error);
                                    r = "unInstall";
                                } else {
                                    String hostName = resp.optString("Domain", "");
                                    if (StringUtils.isBlank(hostName)) {
                                        hostName = "";
                                    } else if (!StringMatchUtil.startsWithOptionalCase(hostName, "https://", false) && !StringMatchUtil.startsWithOptionalCase(hostName, "http://", false)) {
                                        hostName = "https://" + hostName;
                                    }
                                    r = hostName;
                                }
                            } else {
                                r = "";
                            }
                        } else {
                            r = "";
                        }
                    } catch (Throwable t) {
                        // Hands the response and the pending error to closeFinally before
                        // rethrowing, so the outer catch records the failure.
                        GlLog.closeFinally(response, t);
                        throw t;
                    }

                    // Reached only on the normal path; the failure path goes through closeFinally
                    // instead.
                    response.close();
                } catch (Throwable t) {
                    r = new ResultFailure(t);
                }

                Throwable err2;
                if ((err2 = ResultUtils.exceptionOrNull(r)) != null) {
                    MediaUtils.createWithUrl("EmbeddedHportal").error("query app domain failed: " + url, err2);
                }

                // A failure becomes an empty domain, the same result as a missing Domain field.
                domain = (String) (r instanceof ResultFailure ? "" : r);
            }
            MediaUtils.createWithUrl("EmbeddedHportal").debug("query app domain cost: " + (System.currentTimeMillis() - st) + "ms");
        }

        if (!StringUtils.isBlank(domain)) {
            MediaUtils.createWithUrl("LzcAppClientService").info("getAppDomain use embedded hportal, appId=" + pkgId + ", appDomain=" + domain);
            return domain;
        }

        // Reaching here means the lookup produced nothing; the log records core readiness, start
        // state, login and box domain to explain why, and the result is empty.
        String str = pkgId;
        LogEntry logger = MediaUtils.createWithUrl("LzcAppClientService");
        HportalBoxManager boxManager = HportalBoxManager.INSTANCE;
        CoreManager coreManager = CoreManager.INSTANCE;
        boolean coreInited = CoreManager.isCoreReady();
        boolean started = HportalBoxManager.started;
        boolean hasLoginBox = HportalBoxManager.isDefaultBoxLoggedIn();
        BoxEndpoint endpoint = HportalBoxManager.getDefaultBoxEndpoint();
        logger.info("getAppDomain embedded hportal returned empty, appId=" + str + ", coreInited=" + coreInited + ", started=" + started + ", hasLoginBox=" + hasLoginBox + ", boxDomain=" + (endpoint != null ? endpoint.domain : null));
        return "";
    }

    /**
     * Never returns null: a missing status is replaced by a new default BoxStatus.
     */
    public static BoxStatus getDefaultDevice(Context context) {
        context.getClass();
        HportalBoxManager hportalBoxManager = HportalBoxManager.INSTANCE;
        BoxStatus boxStatus = HportalBoxManager.getBoxStatus(context);

        return boxStatus == null ? new BoxStatus() : boxStatus;
    }

    /**
     * Returns the parsed status only when the core is ready and reports a non-blank JSON string;
     * otherwise, or on any failure, returns BoxSystemStatus(-1, -1).
     */
    public static BoxSystemStatus getBoxSystemStatus(Context context) {
        context.getClass();
        HportalBoxManager hportalBoxManager = HportalBoxManager.INSTANCE;
        CoreManager coreManager = CoreManager.INSTANCE;
        Object result = null;
        // Breaking out of this labeled block leaves result null, which selects the -1 default
        // below.
        need: {
            if (CoreManager.isCoreReady()) {
                Object r;
                try {
                    BoxInfo boxInfo = HportalBoxManager.getDefaultBox();
                    // Without a default box an empty name is passed to the core.
                    String name = boxInfo != null ? boxInfo.name : "";
                    String status = ((PortalCore) CoreManager.getCore().delegate).getBoxSystemStatus(name);

                    status.getClass();
                    if (StringUtils.isBlank(status)) {
                        break need;
                    }

                    JSONObject jsonObject = new JSONObject(status);
                    // Missing keys default to -1, e.g. {"Status":2} gives status 2 and reason -1.
                    BoxSystemStatus systemStatus = new BoxSystemStatus(jsonObject.optInt("Status", -1), jsonObject.optInt("ExceptionReason", -1));
                    r = systemStatus;
                } catch (Throwable ex) {
                    r = new ResultFailure(ex);
                }

                Throwable e;
                if ((e = ResultUtils.exceptionOrNull(r)) != null) {
                    MediaUtils.createWithUrl("EmbeddedHportal").error("parse box system status failed", e);
                }

                result = r instanceof ResultFailure ? null : r;
            }
        }

        BoxSystemStatus systemStatus = (BoxSystemStatus) result;
        if (systemStatus == null) {
            systemStatus = new BoxSystemStatus(-1, -1);

        }
        return systemStatus;
    }

    /**
     * Derives the same normalized id as getAppDomain from this app's package name; any Exception
     * thrown while doing so yields an empty string.
     */
    public static String getCurrentPackageId() {
        try {
            Context app = MyApplication.instance;
            if (app == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            String packageName = app.getPackageName();
            packageName.getClass();
            String packageId = StringMatchUtil.replaceAllOccurrences(packageName, "_", "-");
            return packageId.equals("cloud.lazycat.app.movie.tv") ? "cloud.lazycat.app.movie" : packageId;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Always returns the current address; a log line is written only when it differs from the
     * value stored by the previous call.
     */
    public static String getHttpProxyAddress(ContextWrapper context) {
        context.getClass();
        HportalBoxManager hportalBoxManager = HportalBoxManager.INSTANCE;
        String curProxyAddress = HportalBoxManager.getProxyAddress();
        // getAndSet swaps in the new value atomically, so concurrent callers each compare against
        // exactly one predecessor and a given change is logged once.
        if (!Intrinsics.areEqual((String) lastDomain.getAndSet(curProxyAddress), curProxyAddress)) {
            if (StringUtils.isBlank(curProxyAddress)) {
                MediaUtils.createWithUrl("LzcAppClientService").info("http proxy unavailable");
                return curProxyAddress;
            }
            MediaUtils.createWithUrl("LzcAppClientService").info("http proxy changed address=".concat(curProxyAddress));
        }

        return curProxyAddress;
    }
}

package com.lorrevex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import boxstub.BoxServer;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import space.heiyu.core.ShadowHentry;

import unnamed.BrowserTracker;
import unnamed.ProxyRuntimeController;

/**
 * The box stand-in as the program meets it: start() runs before the application exists (in a
 * test's @BeforeClass), so that the core's stand-in starts logged in to it and its TLS context
 * trusts it; the app then reaches it at ORIGIN through the core's proxy.
 */
public final class LiveBox {
    /** The box's origin, where the app finds it. */
    public static final String ORIGIN = "https://" + ShadowHentry.BOX_DOMAIN;

    private static BoxServer box;
    private static HostnameVerifier jvmVerifier;

    private LiveBox() {
    }

    public static BoxServer start() throws Exception {
        box = BoxServer.start();
        System.setProperty(ShadowHentry.BOX_ADDRESS, "localhost:" + box.port());
        jvmVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(LiveBox::certificateNames);
        return box;
    }

    /** A new start of the box (a new deploy time), as a redeploy of its movie app gives. */
    public static void restart() throws Exception {
        box.close();
        box = BoxServer.start();
        System.setProperty(ShadowHentry.BOX_ADDRESS, "localhost:" + box.port());
    }

    /**
     * Stops the box, and the runtime watch and the cast receiver a launch started, so they can't act
     * on a later class's screens.
     */
    public static void stop() {
        ProxyRuntimeController.reset();
        BrowserTracker.stopReceiver();
        System.clearProperty(ShadowHentry.BOX_ADDRESS);
        HttpsURLConnection.setDefaultHostnameVerifier(jvmVerifier);
        box.close();
    }

    /**
     * Android's default hostname verifier, which the app's HTTP client takes: the host must be one
     * of the certificate's DNS names, a "*." name standing for one label. The JVM's refuses all.
     */
    static boolean certificateNames(String host, SSLSession session) {
        try {
            X509Certificate certificate = (X509Certificate) session.getPeerCertificates()[0];
            for (List<?> name : certificate.getSubjectAlternativeNames()) {
                String dns = name.get(0).equals(2) ? ((String) name.get(1)).toLowerCase(Locale.ROOT) : "";
                String rest = dns.startsWith("*.") && host.endsWith(dns.substring(1)) ? host.substring(0, host.length() - dns.length() + 1) : null;
                if (host.equalsIgnoreCase(dns) || rest != null && !rest.isEmpty() && !rest.contains(".")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until done holds, in real time (the work runs on other threads), 30 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import boxstub.BoxServer;

import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import space.heiyu.core.ShadowHentry;

import unnamed.NativeMovieItem;
import unnamed.SectionItem;

/**
 * The program's start (job 1, 2, 15, 16): Robolectric creates MyApplication from the manifest,
 * which starts the core's stand-in (stubs/core) logged in to the box stand-in; the launcher
 * activity reaches the box through the core's proxy and opens the movie home, which loads its
 * shelves from the box. Run it alone with: mvn -B -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private static BoxServer box;
    private static HostnameVerifier jvmVerifier;

    /** Before the application exists: its TLS context must trust the box, the core must find it. */
    @BeforeClass
    public static void startBox() throws Exception {
        box = BoxServer.start();
        System.setProperty(ShadowHentry.BOX_ADDRESS, "localhost:" + box.port());
        jvmVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        HttpsURLConnection.setDefaultHostnameVerifier(AppStartTest::certificateNames);
    }

    @AfterClass
    public static void stopBox() {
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

    @Test
    public void launchReachesTheHomeWithShelvesFromTheBox() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MovieLaunchActivity launch = Robolectric.buildActivity(MovieLaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertEquals(NativeMovieHomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("https://" + ShadowHentry.BOX_DOMAIN, next[0].getStringExtra("nativeMovieOrigin"));
        assertTrue(launch.isFinishing());

        NativeMovieHomeActivity home = Robolectric.buildActivity(NativeMovieHomeActivity.class, next[0]).setup().get();
        await(() -> home.homeLoaded);
        List<String> movies = new ArrayList<>();
        for (Object shelf : home.homeAdapter.pages) {
            if (((SectionItem) shelf).id.equals("movies")) {
                for (Object card : ((SectionItem) shelf).items) {
                    movies.add(((NativeMovieItem) card).title);
                }
            }
        }
        assertTrue(movies.toString(), movies.contains("The Lighthouse Keeper"));
    }

    /** Runs the main looper until done holds, in real time (the work runs on other threads), 30 s at most. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

/*
 * Robolectric tests of signing out from the home's settings overlay and of the QR login screen,
 * against a live box started once per class. Settings navigation comes from SettingsJobsTest and
 * the core's state from CoreState. Every test can leave the core without its box, so the @After
 * signs in again before the next test. The QR test decodes the shown bitmap with ZXing to check
 * that it carries the token. It then follows the login to the launch screen and on to the home.
 */
package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import space.heiyu.core.ShellCoreServer;

import unnamed.HportalBoxManager;

/**
 * Signing out from settings: the core drops the default box and the login screen opens;
 * the TV login by QR code: the old box is dropped, the core's TV login is shown as a code,
 * and once the phone has signed the TV in the launch screen opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutTest {
    @BeforeClass
    public static void startBox() throws Exception {
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    /**
     * Runs after every test, passed or failed, because logout and the QR login both change which
     * box the core holds.
     */
    @After
    public void signInToTheBoxAgain() throws Exception {
        CoreState.signInToTheBoxAgain();
    }

    @Test
    public void logoutFromSettingsDropsTheDefaultBoxAndOpensLogin() throws Exception {
        NativeMovieHomeActivity home = SettingsJobsTest.openHome();
        NativeMovieSettingsOverlay overlay = SettingsJobsTest.pressMenu(home);
        overlay.logoutRow.performClick();
        // Idling lets the confirm row appear before it is looked up by its logout text.
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = SettingsJobsTest.rowShowing(overlay, home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_settings_logout));
        confirm.performClick();

        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(HportalLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The host part of ORIGIN no longer appears in the core's box info, which shows the
        // default box was dropped.
        assertFalse(HportalBoxManager.getBoxInfo().toString().contains(LiveBox.ORIGIN.substring("https://".length())));
    }

    @Test
    public void logoutWithoutADefaultBoxStaysOnHomeAndSaysItFailed() throws Exception {
        NativeMovieHomeActivity home = SettingsJobsTest.openHome();
        NativeMovieSettingsOverlay overlay = SettingsJobsTest.pressMenu(home);
        overlay.logoutRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View confirm = SettingsJobsTest.rowShowing(overlay, home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_settings_logout));
        ShellCoreServer admin = CoreState.admin();
        // Clears the core's boxes only after the confirm row is showing, under the same admin lock
        // the other tests take, so the logout itself finds no default box.
        synchronized (admin) {
            admin.boxes.clear();
        }
        confirm.performClick();
        // The confirm row is disabled while the logout runs and enabled again once it has failed;
        // the wait below relies on that change.
        assertFalse(confirm.isEnabled());

        LiveBox.await(confirm::isEnabled);
        assertEquals(home.getString(cloud.lazycat.app.movie.tv.R.string.hportal_about_logout_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Nothing was started, so the user stays on the home.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void qrLoginShowsTheCoreCodeAndOpensTheLaunchScreenOnceSignedIn() throws Exception {
        ActivityController<HportalLoginActivity> controller = Robolectric.buildActivity(HportalLoginActivity.class).setup();
        HportalLoginActivity login = controller.get();
        // qrCodeShown turns true once the core's code has been drawn into qrCodeImage.
        LiveBox.await(() -> login.qrCodeShown);
        assertEquals(View.VISIBLE, login.qrCodeImage.getVisibility());
        assertFalse(login.qrCodeToken.isEmpty());
        Bitmap code = ((BitmapDrawable) login.qrCodeImage.getDrawable()).getBitmap();
        // The ARGB pixels feed RGBLuminanceSource; HybridBinarizer and QRCodeReader turn them back
        // into text, a JSON object whose Token field must equal qrCodeToken.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(login.qrCodeToken, new JSONObject(scanned).getString("Token"));
        // The box named "mybox" is gone from the core before the code is shown.
        assertFalse(HportalBoxManager.getBoxInfo().toString().contains("\"mybox\""));

        // Advances the main looper by one poll interval so the login's poll runs and sees the TV
        // signed in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HportalLoginActivity.POLL_INTERVAL_MS));
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MovieLaunchActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        controller.destroy();

        // The launch reaches the box just signed in to and opens its home.
        MovieLaunchActivity launch = Robolectric.buildActivity(MovieLaunchActivity.class, next[0]).setup().get();
        LiveBox.await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertEquals(NativeMovieHomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("nativeMovieOrigin").matches("https://box-\\d+\\.box\\.example"));
    }

    @Test
    public void clickingTheCodeAsksTheCoreForANewOne() throws Exception {
        ActivityController<HportalLoginActivity> controller = Robolectric.buildActivity(HportalLoginActivity.class).setup();
        HportalLoginActivity login = controller.get();
        LiveBox.await(() -> login.qrCodeShown);
        String first = login.qrCodeToken;
        // The click asks the core again. The wait only ends when a token different from the first
        // is shown.
        login.qrCard.performClick();
        LiveBox.await(() -> login.qrCodeShown && !login.qrCodeToken.equals(first));
        assertEquals(View.VISIBLE, login.qrCodeImage.getVisibility());
        controller.destroy();
    }
}

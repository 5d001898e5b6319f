package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;
import com.lorrevex.app.nativemovie.NativeMovieUpdateOverlay;

import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.UpdateCandidate;

/**
 * Checking for an update from the settings row against the update channel the box stand-in serves
 * (newer, latest, failed) and the prompt's "Update now": the APK is downloaded, checked
 * for size and MD5 and handed to the system installer through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    static final String SERVER = UpdateCandidate.updateServer;

    @BeforeClass
    public static void startBox() throws Exception {
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    @Before
    public void updateServerOnTheBox() {
        // Every test starts against the box's channel; checkAgainstAServerWithoutTheChannelFails
        // overrides this again inside the test.
        UpdateCandidate.updateServer = LiveBox.ORIGIN;
    }

    @After
    public void restoreUpdateServer() {
        UpdateCandidate.updateServer = SERVER;
    }

    /**
     * Reuses the settings helpers, so the home must already be loaded when this is called.
     */
    static NativeMovieSettingsOverlay checkFromSettings(NativeMovieHomeActivity home) throws Exception {
        NativeMovieSettingsOverlay overlay = SettingsJobsTest.pressMenu(home);
        overlay.updateRow.performClick();
        LiveBox.await(() -> !overlay.checking);
        return overlay;
    }

    @Test
    public void checkFindsTheNewerBuildAndPromptsForIt() throws Exception {
        NativeMovieHomeActivity home = SettingsJobsTest.openHome();
        NativeMovieSettingsOverlay overlay = checkFromSettings(home);
        // The box's channel offers 2.1.0, which is the version the status text is formatted with.
        assertEquals(home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_settings_update_available, "2.1.0"),
                overlay.updateStatusView.getText().toString());
        NativeMovieUpdateOverlay prompt = home.updateOverlay;
        assertNotNull(prompt);
        // The prompt shows the build's notes, which include "Faster home screen".
        assertTrue(SettingsJobsTest.texts(prompt, new ArrayList<>()).toString().contains("Faster home screen"));
    }

    @Test
    public void homePromptsForTheNewerBuildByItselfAfterItOpens() throws Exception {
        NativeMovieHomeActivity home = SettingsJobsTest.openHome();
        // No prompt is shown right after opening, so the prompt checked below comes from the
        // automatic check.
        assertEquals(null, home.updateOverlay);
        // Advancing the clock by 2.5 s lets a check scheduled within that time after opening
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        LiveBox.await(() -> home.updateOverlay != null);
        assertEquals(View.VISIBLE, home.updateOverlay.laterButton.getVisibility());
        home.updateOverlay.laterButton.performClick();
        // "Later" closes the prompt and clears the field.
        assertEquals(null, home.updateOverlay);

        // Once ignored, the version isn't prompted for by the automatic check.
        NativeMovieHomeActivity again = SettingsJobsTest.openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        LiveBox.await(() -> again.updateOverlay != null);
        // "Ignore" on the second home marks this version, and the third home must then not prompt
        // for it.
        again.updateOverlay.ignoreButton.performClick();
        NativeMovieHomeActivity third = SettingsJobsTest.openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // The test waits until the third home's check has finished and found the update, so the
        // null overlay below cannot just mean that the check has not yet run.
        LiveBox.await(() -> third.autoUpdater.latestUpdate != null && !third.autoUpdater.running);
        // Runs any UI work the finished check posted before the overlay is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, third.updateOverlay);
    }

    @Test
    public void checkOnTheLatestBuildSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the installed package's version code set to 210, the check reports the latest
        // string and shows no prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(210);
        NativeMovieHomeActivity home = SettingsJobsTest.openHome();
        NativeMovieSettingsOverlay overlay = checkFromSettings(home);
        assertEquals(home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_settings_update_latest), overlay.updateStatusView.getText().toString());
        assertEquals(null, home.updateOverlay);
    }

    @Test
    public void checkAgainstAServerWithoutTheChannelFails() throws Exception {
        // Points the checker at a path where the box serves no channel, so the check fails.
        UpdateCandidate.updateServer = LiveBox.ORIGIN + "/elsewhere";
        NativeMovieHomeActivity home = SettingsJobsTest.openHome();
        NativeMovieSettingsOverlay overlay = checkFromSettings(home);
        assertEquals(home.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_settings_update_failed), overlay.updateStatusView.getText().toString());
    }

    @Test
    public void updateNowDownloadsTheCheckedApkAndStartsTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // The installer component and its filter (ACTION_INSTALL_PACKAGE, content scheme, APK MIME
        // type) are registered so that the install intent resolves to an activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSTALL_PACKAGE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);

        NativeMovieHomeActivity home = SettingsJobsTest.openHome();
        checkFromSettings(home);
        home.updateOverlay.updateButton.performClick();
        Intent[] started = new Intent[1];
        // The array carries the started intent out of the lambda; getNextStartedActivity consumes
        // the intent it returns.
        LiveBox.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_INSTALL_PACKAGE, started[0].getAction());
        Uri apk = started[0].getData();
        // The APK is handed over as a content URI under the package's ".fileprovider" authority.
        assertEquals(app.getPackageName() + ".fileprovider", apk.getAuthority());
        assertEquals("my.apk", apk.getLastPathSegment());
        byte[] file = Files.readAllBytes(home.autoUpdater.apkFile.toPath());
        // The downloaded file's length must equal the size the check reported.
        assertEquals(home.autoUpdater.latestUpdate.size, file.length);
        // BigInteger(1, digest) reads the digest as positive, and %032x pads it to 32 lowercase
        // hex digits, so a digest that starts with a zero byte still keeps its leading zeros in
        // the comparison.
        assertEquals(home.autoUpdater.latestUpdate.md5, String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file))));
    }
}

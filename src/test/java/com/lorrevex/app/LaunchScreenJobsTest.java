package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.hportal.grpc.Shellapi;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import boxstub.BoxServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import space.heiyu.core.ShellCoreServer;

import unnamed.HportalBoxManager;

/**
 * The launch screen's own buttons while it waits for the box: Back shows the exit hint
 * and a second Back leaves the app; the upload button sends a diagnostic log through the core's
 * admin service and copies the log number; another app's ping is answered while the screen is up;
 * a movie app the box lacks stops the launch on the not-installed or unavailable screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenJobsTest {
    static BoxServer box;

    @BeforeClass
    public static void startBox() throws Exception {
        box = LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    /** The launch screen on a TV without network, so it stays up and keeps polling. */
    static ActivityController<MovieLaunchActivity> launchOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<MovieLaunchActivity> controller = Robolectric.buildActivity(MovieLaunchActivity.class).setup();
        assertEquals(app.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_no_network_status),
                controller.get().statusView.getText().toString());
        return controller;
    }

    @Test
    public void uploadButtonCopiesTheLogNumberTheCoreGave() throws Exception {
        ActivityController<MovieLaunchActivity> controller = launchOffline();
        MovieLaunchActivity launch = controller.get();
        ShellCoreServer admin = CoreState.admin();
        int uploads = admin.uploads.size();
        launch.uploadButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) launch.getSystemService(Context.CLIPBOARD_SERVICE);
        LiveBox.await(() -> clipboard.hasPrimaryClip() && launch.uploadButton.isEnabled());
        assertEquals(uploads + 1, admin.uploads.size());
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        String number = copied.replaceAll("\\D", "");
        assertEquals(launch.getString(cloud.lazycat.app.movie.tv.R.string.upload_log_copy_content, number), copied);
        controller.destroy();
    }

    @Test
    public void backShowsTheExitHintAndBackAgainLeaves() throws Exception {
        ActivityController<MovieLaunchActivity> controller = launchOffline();
        MovieLaunchActivity launch = controller.get();
        TextView hint = (TextView) launch.launchOverlay.store;
        launch.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(launch.getString(cloud.lazycat.app.movie.tv.R.string.native_movie_exit_hint), hint.getText().toString());
        assertTrue(!launch.isFinishing());
        launch.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(launch.isFinishing());
        assertTrue(launch.backgroundExecutor.isShutdown());
    }

    @Test
    public void pingFromAnotherAppAnswersPongWhileTheLaunchScreenIsUp() throws Exception {
        ActivityController<MovieLaunchActivity> controller = launchOffline();
        Bundle request = new Bundle();
        request.putString("key_path", "/lorrevex/ping");
        Bundle reply = RuntimeEnvironment.getApplication().getContentResolver()
                .call("cloud.lazycat.app.movie.tv.serviceprovider", "", null, request);
        assertEquals(200, reply.getInt("reponse_code"));
        assertEquals("pong", reply.getString("ping"));
        controller.destroy();
    }

    /**
     * With the movie app NotInstalled on the box, the box's admin is told it is not installed and
     * another user that it is unavailable to them; the box names no app, so the brand stands in.
     */
    @Test
    public void aMovieAppTheBoxLacksIsNotInstalledForTheAdminAndUnavailableForAUser() throws Exception {
        HportalBoxManager.waitForCore(10_000L);
        ShellCoreServer admin = CoreState.admin();
        Shellapi.BoxInfo signedIn;
        synchronized (admin) {
            signedIn = admin.boxes.get(0);
        }
        box.setAppStatus("cloud.lazycat.app.movie", "NotInstalled");
        try {
            MovieLaunchActivity launch = launchToItsFailure();
            String brand = launch.getString(cloud.lazycat.app.movie.tv.R.string.hportal_qr_login_brand);
            assertEquals(launch.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_app_not_installed_title),
                    launch.failureTitleView.getText().toString());
            assertEquals(launch.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_app_not_installed_admin_status, brand),
                    launch.statusView.getText().toString());

            synchronized (admin) {
                admin.boxes.set(0, signedIn.toBuilder().setIsAdminLogin(false).build());
            }
            launch = launchToItsFailure();
            assertEquals(launch.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_app_unavailable_title),
                    launch.failureTitleView.getText().toString());
            assertEquals(launch.getString(cloud.lazycat.app.movie.tv.R.string.launch_overlay_app_unavailable_user_status, brand),
                    launch.statusView.getText().toString());
        } finally {
            box.setAppStatus("cloud.lazycat.app.movie", "Installed");
            synchronized (admin) {
                admin.boxes.set(0, signedIn);
            }
        }
    }

    /** A launch screen whose launch stopped on its failure screen (the retry button shows), then closed. */
    static MovieLaunchActivity launchToItsFailure() throws Exception {
        ActivityController<MovieLaunchActivity> controller = Robolectric.buildActivity(MovieLaunchActivity.class).setup();
        MovieLaunchActivity launch = controller.get();
        LiveBox.await(() -> launch.retryButton.getVisibility() == View.VISIBLE);
        controller.destroy();
        return launch;
    }

    /**
     * The launch gives up only after its 480 attempts (about two minutes without network), so this
     * test waits that long; Retry then polls again and, with the network back, opens the home.
     */
    @Test
    public void retryAfterTheLaunchGaveUpPollsAgainAndOpensTheHome() throws Exception {
        ActivityController<MovieLaunchActivity> controller = launchOffline();
        MovieLaunchActivity launch = controller.get();
        long deadline = System.currentTimeMillis() + 180_000;
        while (launch.retryButton.getVisibility() != View.VISIBLE) {
            assertTrue("no failure screen", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(View.VISIBLE, launch.failureTitleView.getVisibility());

        ConnectivityManager manager = (ConnectivityManager) launch.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        launch.retryButton.performClick();
        assertEquals(View.GONE, launch.retryButton.getVisibility());
        assertEquals(View.VISIBLE, launch.loadingView.getVisibility());
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertEquals(NativeMovieHomeActivity.class.getName(), next[0].getComponent().getClassName());
        controller.destroy();
    }
}

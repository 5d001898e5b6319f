package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorrevex.app.activity.HportalLoginActivity;
import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.MovieRuntimeStatusActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import space.heiyu.core.ShellCoreServer;

import unnamed.ProxyRuntimeController;

/**
 * The watch of the movie app's runtime once the home is open: the box restarts its movie
 * app (a new deploy time), the status screen comes up over the home, and once the app is ready
 * again the home opens afresh; a sign-out made elsewhere (the core has no box left) opens login.
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeWatchTest {
    @BeforeClass
    public static void startBox() throws Exception {
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    @Test
    public void aRedeployedMovieAppShowsTheStatusScreenAndThenTheHomeAgain() throws Exception {
        CoreState.watchRuntimeOfThisApplication();
        CoreState.trackActivitiesOfThisApplication();
        Application app = RuntimeEnvironment.getApplication();
        MovieLaunchActivity launch = Robolectric.buildActivity(MovieLaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        NativeMovieHomeActivity home = Robolectric.buildActivity(NativeMovieHomeActivity.class, next[0]).setup().get();
        LiveBox.await(() -> home.homeLoaded && !ProxyRuntimeController.instance.getBaseline().isEmpty());
        String deployed = ProxyRuntimeController.instance.getBaseline();

        LiveBox.restart();
        LiveBox.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(MovieRuntimeStatusActivity.class.getName(), next[0].getComponent().getClassName());
        Robolectric.buildActivity(MovieRuntimeStatusActivity.class, next[0]).setup();

        LiveBox.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(NativeMovieHomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(LiveBox.ORIGIN, next[0].getStringExtra("nativeMovieOrigin"));
        assertTrue(!ProxyRuntimeController.instance.getBaseline().equals(deployed));

        // A sign-out made elsewhere (the core has no box left) sends the watch to login.
        Robolectric.buildActivity(NativeMovieHomeActivity.class, next[0]).setup();
        ShellCoreServer admin = CoreState.admin();
        synchronized (admin) {
            admin.boxes.clear();
        }
        try {
            LiveBox.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
            assertEquals(HportalLoginActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            CoreState.signInToTheBoxAgain();
        }
    }
}

package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NativeMovieItem;
import unnamed.SectionItem;

/**
 * The program's start: Robolectric creates MyApplication from the manifest,
 * which starts the core's stand-in (stubs/core) logged in to the box stand-in; the launcher
 * activity reaches the box through the core's proxy and opens the movie home, which loads its
 * shelves from the box. Run it alone with: mvn -B -q test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void startBox() throws Exception {
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    @Test
    public void launchReachesTheHomeWithShelvesFromTheBox() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MovieLaunchActivity launch = Robolectric.buildActivity(MovieLaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertEquals(NativeMovieHomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(LiveBox.ORIGIN, next[0].getStringExtra("nativeMovieOrigin"));
        assertTrue(launch.isFinishing());

        NativeMovieHomeActivity home = Robolectric.buildActivity(NativeMovieHomeActivity.class, next[0]).setup().get();
        LiveBox.await(() -> home.homeLoaded);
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
}

package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActivityLauncher;

/**
 * The player (jobs 34-45): an "open" command reaches NativeVideoPlayerActivity, whose engine plays
 * the box stand-in's MKV.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    static final String MOVIE = LiveBox.ORIGIN + "/_lzc/files/home/Movies/The%20Lighthouse%20Keeper%20(2019)/The%20Lighthouse%20Keeper.mkv";

    @BeforeClass
    public static void startBox() throws Exception {
        LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    @After
    public void closeSession() {
        ActivityLauncher.close("test");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in 10 ms steps of its clock until done holds (20 s real time at most). */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(1);
        }
    }

    /** Sends the open command from a caller screen and starts the player screen it asks for. */
    static NativeVideoPlayerActivity open(String payload) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.handleCommand(payload, caller);
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull("player started", next);
        assertEquals(NativeVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NativeVideoPlayerActivity.class, next).setup().get();
    }

    @Test
    public void openPlaysTheBoxMovie() throws Exception {
        NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"url\":\"" + MOVIE + "\",\"title\":\"The Lighthouse Keeper\"}}");
        assertEquals(View.VISIBLE, player.loadingOverlay.getVisibility());
        runUntil(() -> ActivityLauncher.engine != null && ActivityLauncher.engine.getDurationMs() > 0);
        runUntil(() -> player.loadingOverlay.getVisibility() != View.VISIBLE);
        assertTrue(ActivityLauncher.engine.isPlaying());
    }
}

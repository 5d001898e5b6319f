/*
 * Drives a cast session end to end under Robolectric. The class-wide box server starts once, the
 * launcher opens the movie home, and the test pushes commands through box.cast, whose return value
 * is read here as the number of receivers the message reached. The open command has to arrive
 * before any player exists, so the test waits for the home screen to start the player and builds
 * it from that intent before it sends pause and then a malformed payload. ActivityLauncher's
 * static session (currentRequest, engine, currentPlayerId) is read across these steps and closed
 * after the test.
 */
package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import boxstub.BoxServer;

import com.lorrevex.app.activity.MovieLaunchActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import unnamed.ActivityLauncher;
import unnamed.LogSettings;
import unnamed.MediaUtils;

/**
 * The cast receiver: the launch that opens the movie app starts it (BrowserTracker.record),
 * and it connects to the box's /api/cast/receiver/ws; what the box's cast sender sends on it reaches
 * ActivityLauncher.handleCommand with the screen in front, as the box stand-in's cast() plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class CastReceiverTest {
    /**
     * Static because the class-level startBox sets it, and the test needs it to push cast messages
     * through the running server.
     */
    private static BoxServer box;

    @BeforeClass
    public static void startBox() throws Exception {
        box = LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    @After
    public void closeSession() {
        // ActivityLauncher keeps its session in static fields, so closing it after each test keeps
        // a player from carrying over into later tests in the same process; idling the main looper
        // lets work queued on the main thread by the close run first.
        ActivityLauncher.close("test");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBoxOpensPausesAndIsRefused() throws Exception {
        // Registers BrowserTracker's callbacks again on this test's Application, so the resumed
        // activity it records is one of the activities built here, the screen the cast commands
        // reach.
        CoreState.trackResumedActivityOfThisApplication();
        PlayerJobsTest.listDecoders();
        MovieLaunchActivity launch = Robolectric.buildActivity(MovieLaunchActivity.class).setup().get();
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(launch).getNextStartedActivity()) != null);
        NativeMovieHomeActivity home = Robolectric.buildActivity(NativeMovieHomeActivity.class, next[0]).setup().get();

        // Sent once, as soon as the receiver the launch started is connected.
        String open = "{\"action\":\"open\",\"data\":{\"url\":\"" + PlayerJobsTest.MOVIE + "\"}}";
        // The await stops at the first call that returns 1, so a call that returns 0 because no
        // receiver is connected yet is simply retried.
        LiveBox.await(() -> box.cast(open) == 1);
        // The open command makes the screen in front, the home, start the player; Robolectric only
        // records that intent, so the test builds the player activity from it itself.
        LiveBox.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(NativeVideoPlayerActivity.class.getName(), next[0].getComponent().getClassName());
        NativeVideoPlayerActivity player = Robolectric.buildActivity(NativeVideoPlayerActivity.class, next[0]).setup().get();
        // The session's request URI equals the cast URL, and the test waits until the engine plays
        // so the pause that follows has playback to stop.
        assertEquals(PlayerJobsTest.MOVIE, ActivityLauncher.currentRequest.uri);
        PlayerJobsTest.runUntil(() -> ActivityLauncher.engine.isPlaying());

        assertEquals(1, box.cast("{\"action\":\"pause\"}"));
        PlayerJobsTest.runUntil(() -> player.pausedOverlay.getVisibility() == View.VISIBLE);
        int position = ActivityLauncher.engine.getPositionMs();
        // Four seconds of main-looper time after the pause check that no queued work resumes
        // playback or moves the position, and that the paused player is not treated as finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(ActivityLauncher.engine.isPlaying());
        assertEquals(position, ActivityLauncher.engine.getPositionMs());
        assertEquals(View.GONE, player.completionOverlay.getVisibility());

        // handleCommand logs its refusal at info, below the warnings the app logs (MyApplication),
        // so the test has info go to logcat while it looks.
        LogSettings logs = MediaUtils.tracker;
        // MediaUtils.tracker is shared static state, so the old level and console flag are saved
        // here and restored in finally for later tests.
        int level = logs.level;
        boolean console = logs.consoleEnabled;
        logs.level = Log.INFO;
        logs.consoleEnabled = true;
        String playerId = ActivityLauncher.currentPlayerId;
        try {
            // The payload "not json" is 8 characters, hence length=8 in the expected log line; it
            // arrives over the receiver's socket, so the log is awaited rather than checked at
            // once.
            assertEquals(1, box.cast("not json"));
            LiveBox.await(() -> ShadowLog.getLogsForTag("NativeVideoPlayback").stream()
                    .anyMatch(log -> log.msg.equals("handleCommandPayload rejected invalid JSON length=8")));
        } finally {
            logs.level = level;
            logs.consoleEnabled = console;
        }
        // assertSame proves the bad payload neither replaced the session nor closed the player,
        // which stays paused.
        assertSame(playerId, ActivityLauncher.currentPlayerId);
        assertFalse(player.isFinishing());
        assertEquals(View.VISIBLE, player.pausedOverlay.getVisibility());
    }
}

/*
 * Robolectric tests that open the video player from the home's Continue card or from a detail
 * page. They check the play request and the watch state the box stores. ActivityLauncher holds the
 * current request and the playback engine used by the player screen, and ActivityLauncher.close
 * ends that session. The player helpers for decoders, key presses, menu choices and running until
 * a condition come from PlayerJobsTest. Watch state is read back over HTTPS straight from the box
 * with boxItem and stateOf, and tests wait on it with LiveBox.await because the save happens after
 * the screen acts. Item 112's progress and track choices change as tests run, so tests read its
 * state rather than assume fixed values.
 */
package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;

import com.lorrevex.app.nativemovie.NativeMovieCardView;
import com.lorrevex.app.nativemovie.NativeMovieDetailActivity;
import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;
import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import boxstub.BoxServer;

import unnamed.ActivityLauncher;

/**
 * Playback started from the library: a Continue card on the home, or Play on a
 * detail page, opens the player with the season as playlist, and what is watched or chosen in the
 * player reaches the box's watch state. The box's state is shared by the tests of this class.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayFromLibraryTest {
    /**
     * Kept so boxItem can read the box directly at box.origin().
     */
    static BoxServer box;

    @BeforeClass
    public static void startBox() throws Exception {
        box = LiveBox.start();
    }

    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    /** The device lists decoders for the box's media. */
    @Before
    public void listDecoders() {
        PlayerJobsTest.listDecoders();
    }

    /** Closes a session a test left open (as one that fails does), so it can't hold the next test's open. */
    @After
    public void closeSession() {
        // The "test" tag matches the close calls in the tests. Idling lets work posted by the
        // close finish before the next test starts.
        ActivityLauncher.close("test");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the player has loaded and plays; it resumed at startMs, not at the end. */
    static void assertResumedAt(NativeVideoPlayerActivity player, int startMs) throws Exception {
        // The position must fall in [startMs, startMs + 500); with startMs 30000, 30000 to 30499
        // pass. It must also be short of the duration, with no completion overlay, so a jump to
        // the end fails.
        PlayerJobsTest.runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0 && ActivityLauncher.engine.isPlaying());
        int position = ActivityLauncher.engine.getPositionMs();
        assertTrue("resumed at " + position, position >= startMs && position < startMs + 500);
        assertTrue(position < ActivityLauncher.engine.getDurationMs());
        assertTrue(player.completionOverlay.getVisibility() != View.VISIBLE);
    }

    /**
     * Depth-first walk in child order; the walk stops at a card, so cards nested inside a card are
     * not collected.
     */
    static void cards(View view, List<NativeMovieCardView> found) {
        if (view instanceof NativeMovieCardView) {
            found.add((NativeMovieCardView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Opens the home, checks its first Continue card and presses it; returns the player screen started. */
    static NativeVideoPlayerActivity playFirstContinueCard() throws Exception {
        Intent intent = new Intent().putExtra("nativeMovieOrigin", LiveBox.ORIGIN);
        NativeMovieHomeActivity home = Robolectric.buildActivity(NativeMovieHomeActivity.class, intent).setup().get();
        LiveBox.await(() -> home.homeLoaded);
        List<NativeMovieCardView> found = new ArrayList<>();
        cards(home.getWindow().getDecorView(), found);
        // The first card in tree order is taken as the first Continue card, and the title and
        // subtitle check below confirms that.
        NativeMovieCardView card = found.get(0);
        assertEquals("Harbor Lights S1 E2", card.titleText.getText() + " " + card.subtitleText.getText());
        card.performClick();
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(NativeVideoPlayerActivity.class.getName(), next[0].getComponent().getClassName());
        // The shadow only records the started intent, so the test builds the player screen from
        // it.
        return Robolectric.buildActivity(NativeVideoPlayerActivity.class, next[0]).setup().get();
    }

    /** GET api/media/<id> from the box itself. */
    static JSONObject boxItem(long id) throws Exception {
        // Goes to the server's own origin rather than through the app, relying on the default
        // hostname verifier that LiveBox.start set.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(box.origin() + "/api/media/" + id).openConnection();
        // try-with-resources closes the stream; the whole body is read as UTF-8 and parsed as one
        // JSON object.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** The item's watch state on the box. */
    static JSONObject stateOf(long id) {
        try {
            return boxItem(id).getJSONObject("state");
        } catch (Exception e) {
            // Wraps checked exceptions so stateOf can be used inside BooleanSupplier lambdas,
            // which cannot throw them.
            throw new AssertionError(e);
        }
    }

    @Test
    public void continueCardOpensThePlayerWithTheSeason() throws Exception {
        NativeVideoPlayerActivity player = playFirstContinueCard();
        // Episode S1 E2 sits at index 1 of 3, so the playlist index counts from 0.
        assertEquals(1, ActivityLauncher.currentRequest.index);
        assertEquals(3, ActivityLauncher.currentRequest.total);
        assertEquals("112", ActivityLauncher.currentRequest.itemId);
        // The box stores whole seconds; 42 would give a startMs of 42000.
        int startMs = stateOf(112).getInt("progressSeconds") * 1000;
        assertEquals(startMs, ActivityLauncher.currentRequest.startMs);
        assertEquals("Low Tide", player.titleView.getText().toString());
        assertResumedAt(player, startMs);
        ActivityLauncher.close("test");
    }

    @Test
    public void closingThePlayerSavesTheWatchState() throws Exception {
        // Read before the player opens, because closing it overwrites this value.
        int startMs = stateOf(112).getInt("progressSeconds") * 1000;
        NativeVideoPlayerActivity player = playFirstContinueCard();
        assertResumedAt(player, startMs);
        // A second more is watched, short of the sample's end.
        PlayerJobsTest.runUntil(() -> ActivityLauncher.engine.getPositionMs() >= startMs + 1000);
        // Integer division drops the millisecond part: 31780 ms gives 31.
        int watched = ActivityLauncher.engine.getPositionMs() / 1000;
        // While it plays, Back hides the controls, then warns, then closes.
        PlayerJobsTest.press(player, KeyEvent.KEYCODE_BACK);
        PlayerJobsTest.press(player, KeyEvent.KEYCODE_BACK);
        PlayerJobsTest.press(player, KeyEvent.KEYCODE_BACK);
        LiveBox.await(() -> player.isFinishing());
        // Whole seconds on both sides, so the saved progress must equal watched exactly.
        LiveBox.await(() -> stateOf(112).optInt("progressSeconds") == watched);
    }

    @Test
    public void subtitlesTurnedOffInThePlayerAreSavedOnTheBox() throws Exception {
        NativeVideoPlayerActivity player = playFirstContinueCard();
        PlayerJobsTest.runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0);
        PlayerJobsTest.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        PlayerJobsTest.choose(player, player.subtitleButton, "Off");
        // The "Off" choice is stored as "off" in selectedSubtitleId; the wait polls the box until
        // the save lands.
        LiveBox.await(() -> "off".equals(stateOf(112).optString("selectedSubtitleId")));
        ActivityLauncher.close("test");
    }

    @Test
    public void detailPlayOpensThePlayerAtTheEpisode() throws Exception {
        Intent intent = new Intent().putExtra("nativeMovieDetailOrigin", LiveBox.ORIGIN).putExtra("nativeMovieDetailMediaId", 113L);
        NativeMovieDetailActivity detail = Robolectric.buildActivity(NativeMovieDetailActivity.class, intent).setup().get();
        // Waits both for the detail to load and for the Play button to be shown before clicking
        // it.
        LiveBox.await(() -> detail.detail != null && detail.playButton.getVisibility() == View.VISIBLE);
        detail.playButton.performClick();
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(NativeVideoPlayerActivity.class.getName(), next[0].getComponent().getClassName());
        // The series' last watched episode (S01E02) is the one Play resumes, with its season as playlist.
        assertEquals("112", ActivityLauncher.currentRequest.itemId);
        assertEquals(1, ActivityLauncher.currentRequest.index);
        assertEquals(3, ActivityLauncher.currentRequest.total);
        NativeVideoPlayerActivity player = Robolectric.buildActivity(NativeVideoPlayerActivity.class, next[0]).setup().get();
        assertResumedAt(player, stateOf(112).getInt("progressSeconds") * 1000);
        ActivityLauncher.close("test");
    }

    @Test
    public void audioChosenInThePlayerIsSavedOnTheBox() throws Exception {
        NativeVideoPlayerActivity player = playFirstContinueCard();
        PlayerJobsTest.runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0);
        PlayerJobsTest.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        PlayerJobsTest.choose(player, player.audioButton, "English");
        // The engine names the English track "2:0", while the box saves it below as "audio-2".
        assertEquals("2:0", ActivityLauncher.engine.getSelectedAudioId());
        // One Back here closes the menu, after which the value view shows the choice.
        PlayerJobsTest.press(player, KeyEvent.KEYCODE_BACK);
        assertEquals("English", player.audioValueView.getText().toString());
        LiveBox.await(() -> "audio-2".equals(stateOf(112).optString("selectedAudioId")));
        ActivityLauncher.close("test");
    }

    @Test
    public void externalSubtitleChosenInThePlayerIsShown() throws Exception {
        // Item 1 is opened from its detail page, and its external subtitle track is chosen in the
        // player.
        Intent intent = new Intent().putExtra("nativeMovieDetailOrigin", LiveBox.ORIGIN).putExtra("nativeMovieDetailMediaId", 1L);
        NativeMovieDetailActivity detail = Robolectric.buildActivity(NativeMovieDetailActivity.class, intent).setup().get();
        LiveBox.await(() -> detail.detail != null && detail.playButton.getVisibility() == View.VISIBLE);
        detail.playButton.performClick();
        Intent[] next = new Intent[1];
        LiveBox.await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        NativeVideoPlayerActivity player = Robolectric.buildActivity(NativeVideoPlayerActivity.class, next[0]).setup().get();
        PlayerJobsTest.runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0);
        PlayerJobsTest.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        PlayerJobsTest.choose(player, player.subtitleButton, "简体中文");
        // The box's file (sample.srt, served for the item's .chi.srt) starts with this cue.
        PlayerView view = (PlayerView) player.videoHost.getChildAt(0);
        PlayerJobsTest.runUntil(() -> "来自盒子的问候。".equals(view.getSubtitleView().getText().toString()));
        ActivityLauncher.close("test");
    }
}

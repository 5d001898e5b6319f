/*
 * Robolectric tests that drive the video player the way the user does. Each test sends an open
 * command as JSON through ActivityLauncher.handleCommand from a throwaway caller screen, builds
 * NativeVideoPlayerActivity from the intent that call starts, then advances the main looper until
 * the static ActivityLauncher.engine reaches the awaited state. One LiveBox serves the whole
 * class. Before each test, two decoders are added to the shadow codec list; after each test, the
 * launcher session "test" is closed. The helpers send keys as down/up pairs, click settings
 * buttons and then side panel rows by their text, and flatten view trees into "|"-separated text,
 * so assertions can check label and value pairs.
 */
package com.lorrevex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegLibrary;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaCodecList;

import unnamed.ActivityLauncher;
import unnamed.EnginePlayer;
import unnamed.ErrorKind;
import unnamed.PlayerListener;
import unnamed.ResizeMode;
import unnamed.ExoPlaybackException;

/**
 * The player: an "open" command from a screen starts NativeVideoPlayerActivity,
 * whose engine plays the box stand-in's 3 s MKV (VP9 video, Opus audio; or a season of two
 * episodes) on the decoders the device lists (listDecoders); keys, settings rows and side panel
 * rows are pressed as the user would.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    /**
     * Spaces in the path stay percent-encoded as %20, so the URL goes into the JSON payloads
     * exactly as written here.
     */
    static final String MOVIE = LiveBox.ORIGIN + "/_lzc/files/home/Movies/The%20Lighthouse%20Keeper%20(2019)/The%20Lighthouse%20Keeper.mkv";

    /**
     * Runs once before any test, so every test and every helper talks to the same running box.
     */
    @BeforeClass
    public static void startBox() throws Exception {
        LiveBox.start();
    }

    /**
     * Runs after the last test, so the box outlives each test's session close.
     */
    @AfterClass
    public static void stopBox() {
        LiveBox.stop();
    }

    /**
     * Registered as hardware accelerated, and named again in the playback info test's Decoding
     * pattern, so renaming it here changes what that test expects.
     */
    static final String VIDEO_DECODER = "c2.test.vp9.decoder";
    /**
     * Registered as software only, and also matched by name in the Decoding rows of the playback
     * info dialog.
     */
    static final String AUDIO_DECODER = "c2.android.opus.decoder";

    /** The device lists a decoder for the sample's video and one for its audio. */
    @Before
    public void deviceListsDecoders() {
        // This runs before every test, so each test starts with both decoders listed; the
        // no-decoder test resets the list itself afterwards.
        listDecoders();
    }

    /**
     * Each call appends to the shadow codec list and does not replace it, which is why the
     * no-decoder test resets the list before adding back only the video decoder.
     */
    static void listDecoders() {
        ShadowMediaCodecList.addCodec(decoder(VIDEO_DECODER, "video/x-vnd.on2.vp9", true));
        ShadowMediaCodecList.addCodec(decoder(AUDIO_DECODER, "audio/opus", false));
    }

    /**
     * The hardware flag sets isHardwareAccelerated and its negation sets isSoftwareOnly, so each
     * built codec is exactly one of the two.
     */
    static MediaCodecInfo decoder(String name, String mimeType, boolean hardware) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType);
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder
                .newBuilder().setMediaFormat(format);
        // Only video MIME types get the flexible YUV420 colour format and an empty profile-level
        // array: "video/x-vnd.on2.vp9" takes this branch and "audio/opus" skips it.
        if (mimeType.startsWith("video/")) {
            capabilities.setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                    .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]);
        }
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(hardware)
                .setIsSoftwareOnly(!hardware).setCapabilities(capabilities.build()).build();
    }

    @After
    public void closeSession() {
        // Closing the session and then idling lets any work the close posts run before the next
        // test builds its activities.
        ActivityLauncher.close("test");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in 10 ms steps of its clock until done holds (20 s real time at most). */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, so a state that never comes fails
        // after about 20 real seconds.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            // The failure message is always "timed out", whatever condition was being awaited.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each pass moves the main looper's clock 10 ms forward and runs whatever falls due in
            // that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The short real sleep gives work on other threads real time to advance, since the
            // looper clock does not drive it.
            Thread.sleep(1);
        }
    }

    /** Sends the open command from a caller screen and starts the player screen it asks for. */
    static NativeVideoPlayerActivity open(String payload) {
        // A plain activity, set up only so handleCommand has a screen to start the player from.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.handleCommand(payload, caller);
        // The shadow records started intents. If handleCommand started nothing this is null, and
        // the next assertion fails with "player started".
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertNotNull("player started", next);
        assertEquals(NativeVideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The player is built from the captured intent itself, so its extras reach the activity;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(NativeVideoPlayerActivity.class, next).setup().get();
    }

    @Test
    public void openPlaysTheBoxMovie() throws Exception {
        // The payload carries a title, which must show in titleView right after setup, before
        // playback starts.
        NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"url\":\"" + MOVIE + "\",\"title\":\"The Lighthouse Keeper\"}}");
        assertEquals("The Lighthouse Keeper", player.titleView.getText().toString());
        runUntil(() -> ActivityLauncher.engine.isPlaying());
        // The sample lasts 3 s, so the engine must report exactly 3000 ms.
        assertEquals(3000, ActivityLauncher.engine.getDurationMs());
        // The video surface must be the first child of videoHost.
        assertTrue(player.videoHost.getChildAt(0) instanceof PlayerView);
    }

    @Test
    public void spinnerShowsUntilTheDurationIsKnown() throws Exception {
        NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"url\":\"" + MOVIE + "\"}}");
        runUntil(() -> {
            boolean known = ActivityLauncher.engine.getDurationMs() > 0;
            // This is checked on every pass: until the duration is known, the loading overlay must
            // be visible, so a spinner that hides early fails at once.
            assertTrue(known || player.loadingOverlay.getVisibility() == View.VISIBLE);
            // The wait ends only when both hold: the duration is known and the overlay is no
            // longer visible.
            return known && player.loadingOverlay.getVisibility() != View.VISIBLE;
        });
    }

    @Test
    public void endOfMediaShowsTheCompletionScreen() throws Exception {
        NativeVideoPlayerActivity player = openMovie();
        // The movie is left to play to its end, which takes about 3 s of looper time.
        runUntil(() -> player.completionOverlay.getVisibility() == View.VISIBLE);
        assertEquals("Playback finished", player.completionTitle.getText().toString());
        // The 3000 ms duration shown as minutes:seconds gives "0:03".
        assertEquals("0:03", player.completionDuration.getText().toString());
        assertEquals("Replay", player.replayButtonText.getText().toString());
        assertEquals(View.VISIBLE, player.exitButton.getVisibility());
    }

    @Test
    public void missingMediaShowsUnavailable() throws Exception {
        // The box has no file at this path, so the open must end on the error screen rather than
        // play.
        NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"url\":\"" + LiveBox.ORIGIN + "/_lzc/files/home/Movies/Gone.mkv\"}}");
        runUntil(() -> player.completionOverlay.getVisibility() == View.VISIBLE);
        // A missing file is classed as RESOURCE_UNAVAILABLE, and the main button then reads Retry
        // instead of Replay.
        assertEquals(ErrorKind.RESOURCE_UNAVAILABLE, player.errorKind);
        assertEquals("Retry", player.replayButtonText.getText().toString());
        assertEquals(View.VISIBLE, player.exitButton.getVisibility());
    }

    static void press(NativeVideoPlayerActivity player, int keyCode) {
        // Down and up go through the activity's dispatchKeyEvent, as from a remote, so handlers
        // that act on either phase are reached.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Idling runs whatever the key posted before the caller asserts on views or the engine.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both conditions are awaited, so every test using this starts from a movie that is playing
     * and whose length is known.
     */
    static NativeVideoPlayerActivity openMovie() throws Exception {
        NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"url\":\"" + MOVIE + "\"}}");
        runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0 && ActivityLauncher.engine.isPlaying());
        return player;
    }

    @Test
    public void mediaKeysPauseResumeAndRewind() throws Exception {
        NativeVideoPlayerActivity player = openMovie();
        // Pause must stop the engine and show the paused overlay at once, without more looper
        // time.
        press(player, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(ActivityLauncher.engine.isPlaying());
        assertEquals(View.VISIBLE, player.pausedOverlay.getVisibility());
        // The play/pause key toggles, so here it resumes playback.
        press(player, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(ActivityLauncher.engine.isPlaying());
        // The position must be at least 1500 ms before rewinding, so the drop below 500 ms proves
        // the rewind moved it.
        runUntil(() -> ActivityLauncher.engine.getPositionMs() >= 1500);
        press(player, KeyEvent.KEYCODE_MEDIA_REWIND);
        assertTrue(ActivityLauncher.engine.getPositionMs() < 500);
        assertEquals(View.VISIBLE, player.seekHintView.getVisibility());
        // The hint names the target position, and here the rewind lands at the start.
        assertEquals("Rewind to 0:00", player.seekHintView.getText().toString());
    }

    /** The texts shown in a view and its children. */
    static String texts(View view) {
        // A TextView adds its text and a "|" separator; for a row showing "1.25x" alone the result
        // is "1.25x|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // Children are visited depth first in layout order, so texts come out in on-screen tree
        // order; views that are neither kind add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** Clicks a settings button, then the side panel row that shows text. */
    static void choose(NativeVideoPlayerActivity player, View button, String text) {
        // Clicking the button fills the side panel list, and the idle lets the rows be built
        // before they are searched.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = player.sidePanelList;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The row's flattened text must begin with the given text plus "|". So "1.5x" matches
            // a row whose first text is exactly "1.5x", and "2|OPUS · Embedded" matches one whose
            // first two texts are "2" and "OPUS · Embedded". Only the first matching row is
            // clicked.
            if (texts(list.getChildAt(i)).startsWith(text + "|")) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // If no row matches, the error names the open panel's title, which shows which panel was
        // searched.
        throw new AssertionError("no row " + text + " in " + player.sidePanelTitle.getText());
    }

    @Test
    public void speedIsChosenInTheSettings() throws Exception {
        NativeVideoPlayerActivity player = openMovie();
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        choose(player, player.rateButton, "1.25x");
        // Speed is compared within 0.001, since it is a float.
        assertEquals(1.25f, ActivityLauncher.engine.getPlaybackSpeed(), 0.001f);
        // Back closes the side panel, and the chosen speed then shows in the rate value.
        press(player, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, player.sidePanel.getVisibility());
        assertEquals("1.25x", player.rateValueView.getText().toString());
    }

    @Test
    public void playbackInfoShowsTheMediaDetails() throws Exception {
        NativeVideoPlayerActivity player = openMovie();
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        // The idle lets the dialog open before isShowing is checked.
        player.mediaInfoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.playbackInfoDialog.isShowing());
        // The whole dialog flattens to one string in which each label is followed directly by its
        // value, so a contains check on "|label|value|" proves the pair sits together.
        String info = texts(player.playbackInfoDialog.getWindow().getDecorView());
        assertTrue(info, info.contains("|Container|video/x-matroska|Resolution|1920 x 1080|"));
        assertTrue(info, info.contains("|Codec|OPUS|") && info.contains("|Sample rate|48000 Hz|"));
        // The decoders the renderers play on, as their analytics events name them.
        assertTrue(info, info.matches(".*\\|Decoding\\|[^|]* · " + VIDEO_DECODER + "\\|.*"));
        // The part before " · " can be any text without "|", but each Decoding value must end with
        // the decoder's exact name, the same one registered in listDecoders.
        assertTrue(info, info.matches(".*\\|Decoding\\|[^|]* · " + AUDIO_DECODER + "\\|.*"));
    }

    /**
     * On a device that lists no decoder for the sample's audio, the codec audio renderer
     * fails to start one (4001); the player rebuilds with the FFmpeg audio renderer first
     * (TrackRebuildTask), which can't take the format either, and ends on the error screen.
     */
    @Test
    public void withoutADecoderTheFfmpegAttemptEndsOnTheErrorScreen() throws Exception {
        // This clears both decoders added before the test, then adds back only the video decoder,
        // so no opus decoder is listed.
        ShadowMediaCodecList.reset();
        ShadowMediaCodecList.addCodec(decoder(VIDEO_DECODER, "video/x-vnd.on2.vp9", true));
        // The list is static and shared, so it is cleared in finally to keep the other tests off
        // this path.
        FfmpegLibrary.namedDecoders.add("audio/opus");
        try {
            NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"url\":\"" + MOVIE + "\"}}");
            // The first player is kept, to show that a rebuild replaced it.
            EnginePlayer first = ActivityLauncher.engine.player;
            runUntil(() -> player.completionOverlay.getVisibility() == View.VISIBLE);
            assertTrue(ActivityLauncher.engine.fallbackSoftwareOnly);
            assertTrue(ActivityLauncher.engine.ffmpegAudioEnabled);
            // A different player object proves the rebuild happened and was not a retry on the
            // same player.
            assertNotSame(first, ActivityLauncher.engine.player);
            // The fields j, l, m and o of the final error are checked as they stand.
            ExoPlaybackException error = ActivityLauncher.engine.player.getPlaybackError();
            assertEquals(4001, error.j);
            assertEquals(1, error.l);
            assertEquals("MediaCodecAudioRenderer", error.m);
            assertEquals("audio/opus", error.o.sampleMimeType);
            assertEquals(ErrorKind.OTHER, player.errorKind);
            assertEquals("Retry", player.replayButtonText.getText().toString());
        } finally {
            FfmpegLibrary.namedDecoders.clear();
        }
    }

    /**
     * The audio output stops taking audio (its AudioTrack is released under it), so a write
     * fails (5002); the player prepares the same ExoPlayer once more and plays on.
     */
    @Test
    public void anAudioWriteFailureIsRetriedOnce() throws Exception {
        // compareAndSet turns the flag from false to true only once, so only the first audio write
        // releases its track and later writes pass.
        AtomicBoolean lost = new AtomicBoolean();
        ShadowAudioTrack.OnAudioDataWrittenListener outputLost = (track, data, format) -> {
            if (lost.compareAndSet(false, true)) {
                track.release();
            }
        };
        // The listener is registered on the shadow statically, so it is removed in finally,
        // whatever the outcome.
        ShadowAudioTrack.addAudioDataListener(outputLost);
        try {
            NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"url\":\"" + MOVIE + "\"}}");
            EnginePlayer first = ActivityLauncher.engine.player;
            List<Integer> errors = new ArrayList<>();
            // It is attached to the first player, so any error on it is recorded by its j value.
            first.addListener(new PlayerListener() {
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    errors.add(error.j);
                }
            });
            // The wait ends once the engine has a pending seek and is playing again.
            runUntil(() -> ActivityLauncher.engine.hasPendingSeek && ActivityLauncher.engine.isPlaying());
            assertTrue(lost.get());
            // Comparing with List.of(5002) requires exactly one error, so a second failure would
            // fail the test.
            assertEquals(List.of(5002), errors);
            // The same player object means the write failure was retried in place, unlike the
            // decoder case, which builds a new player.
            assertSame(first, ActivityLauncher.engine.player);
            assertTrue(player.completionOverlay.getVisibility() != View.VISIBLE);
        } finally {
            ShadowAudioTrack.removeAudioDataListener(outputLost);
        }
    }

    /**
     * A two-item playlist that starts at index 0; each item comes from episode.
     */
    static final String SEASON = "{\"action\":\"open\",\"data\":{\"playlist\":{\"index\":0,\"items\":["
            + episode(0, 111, "The New Captain", "S01E01") + "," + episode(1, 112, "Low Tide", "S01E02") + "]}}}";

    /**
     * Index is zero-based and episodeNumber is index plus one: episode(1, 112, "Low Tide",
     * "S01E02") gives index 1, episodeNumber 2, id "112". Each item lists one opus audio track and
     * one embedded subtitle with id "3".
     */
    static String episode(int index, long id, String name, String file) {
        return "{\"index\":" + index + ",\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"episodeNumber\":" + (index + 1)
                + ",\"file\":\"" + LiveBox.ORIGIN + "/_lzc/files/home/TV/Harbor%20Lights/Season%2001/Harbor%20Lights%20" + file + ".mkv\""
                + ",\"audioTracks\":[{\"id\":\"audio-2\",\"title\":\"English\",\"language\":\"eng\",\"format\":\"opus\"}]"
                + ",\"subtitles\":[{\"id\":\"3\",\"source\":\"embedded\",\"format\":\"subrip\",\"language\":\"eng\",\"title\":\"English\"}]}";
    }

    /**
     * This waits for the same state as openMovie, starting from the first episode.
     */
    static NativeVideoPlayerActivity openSeason() throws Exception {
        NativeVideoPlayerActivity player = open(SEASON);
        runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0 && ActivityLauncher.engine.isPlaying());
        return player;
    }

    @Test
    public void nextKeyPlaysTheNextEpisode() throws Exception {
        NativeVideoPlayerActivity player = openSeason();
        // An auto-next countdown still running when the item changes is cancelled and reset.
        player.completionCountdown = 5;
        player.completionNextRequest = ActivityLauncher.currentRequest;
        player.uiHandler.postDelayed(player.autoNextRunnable, 1000L);
        press(player, KeyEvent.KEYCODE_MEDIA_NEXT);
        // The key must remove the posted runnable and clear the countdown and its request, so the
        // old countdown cannot fire on the new item.
        assertFalse(player.uiHandler.hasCallbacks(player.autoNextRunnable));
        assertEquals(0, player.completionCountdown);
        assertNull(player.completionNextRequest);
        // The request moves to index 1, whose name shows as the title straight away.
        assertEquals(1, ActivityLauncher.currentRequest.index);
        assertEquals("Low Tide", player.titleView.getText().toString());
        runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0 && ActivityLauncher.engine.isPlaying());
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        // Once the last of the two items plays, there is no next item, so the next button is
        // disabled.
        assertFalse(player.nextButton.isEnabled());
    }

    @Test
    public void audioTrackIsChosenInTheSettings() throws Exception {
        NativeVideoPlayerActivity player = openMovie();
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        // This matches the row whose first text is "2" and whose second is "OPUS · Embedded".
        choose(player, player.audioButton, "2|OPUS · Embedded");
        press(player, KeyEvent.KEYCODE_BACK);
        // The chosen track is stored as "2:0" in both the request and the engine, while the
        // settings row shows only "2".
        assertEquals("2:0", ActivityLauncher.currentRequest.selectedAudioId);
        assertEquals("2:0", ActivityLauncher.engine.getSelectedAudioId());
        assertEquals("2", player.audioValueView.getText().toString());
    }

    @Test
    public void subtitlesAreTurnedOffAndOn() throws Exception {
        NativeVideoPlayerActivity player = openSeason();
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        // Turning subtitles off must clear the request flag and hide the subtitle value.
        choose(player, player.subtitleButton, "Off");
        press(player, KeyEvent.KEYCODE_BACK);
        assertFalse(ActivityLauncher.currentRequest.subtitlesEnabled);
        assertEquals(View.GONE, player.subtitleValueView.getVisibility());
        // Choosing "English" turns subtitles back on with the playlist's subtitle id "3".
        choose(player, player.subtitleButton, "English");
        press(player, KeyEvent.KEYCODE_BACK);
        assertEquals("3", ActivityLauncher.currentRequest.selectedSubtitleId);
        assertEquals("English", player.subtitleValueView.getText().toString());
        // The engine shows the MKV's own subtitle track (track number 3), whose first cue is this.
        PlayerView view = (PlayerView) player.videoHost.getChildAt(0);
        // The cue must actually render in the player's subtitle view, not just be selected.
        runUntil(() -> "Hello from the box.".equals(view.getSubtitleView().getText().toString()));
    }

    @Test
    public void backHidesTheControlsThenWarnsThenCloses() throws Exception {
        NativeVideoPlayerActivity player = openMovie();
        // The first Back only hides the controls, so the exit toast stays hidden.
        press(player, KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, player.exitToast.getVisibility());
        // The second Back shows the warning but does not finish the activity.
        press(player, KeyEvent.KEYCODE_BACK);
        assertEquals(View.VISIBLE, player.exitToast.getVisibility());
        assertEquals("Press Back again to exit|", texts(player.exitToast));
        assertFalse(player.isFinishing());
        // The third Back closes the player, and the launcher drops both the player id and the
        // engine.
        press(player, KeyEvent.KEYCODE_BACK);
        assertTrue(player.isFinishing());
        assertNull(ActivityLauncher.currentPlayerId);
        assertNull(ActivityLauncher.engine);
    }

    @Test
    public void speedIsKeptWhenAnEpisodeIsPickedInTheEpisodesPanel() throws Exception {
        NativeVideoPlayerActivity player = openSeason();
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        // Speed is set before the episode change, so the check after the switch shows it carried
        // over.
        choose(player, player.rateButton, "1.5x");
        press(player, KeyEvent.KEYCODE_BACK);
        choose(player, player.playlistButton, "Low Tide");
        // Picking "Low Tide" in the episodes panel sets the request to its item id "112".
        assertEquals("112", ActivityLauncher.currentRequest.itemId);
        runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0);
        // Only the duration is awaited; the speed must already be 1.5 on the new item.
        assertEquals(1.5f, ActivityLauncher.engine.getPlaybackSpeed(), 0.001f);
    }

    /** An episode picked again in the same session resumes where it was left, not past its intro. */
    @Test
    public void aRevisitedEpisodeResumesWhereItWasLeft() throws Exception {
        String first = episode(0, 111, "The New Captain", "S01E01");
        // The closing brace of the episode JSON is cut and re-added after a skipIntro field with
        // start 1 and end 2.5.
        first = first.substring(0, first.length() - 1) + ",\"skipIntro\":{\"start\":1,\"end\":2.5}}";
        NativeVideoPlayerActivity player = open("{\"action\":\"open\",\"data\":{\"playlist\":{\"index\":0,\"items\":["
                + first + "," + episode(1, 112, "Low Tide", "S01E02") + "]}}}");
        // The first episode plays until it is at least 1000 ms in, so there is a position to
        // resume from.
        runUntil(() -> ActivityLauncher.engine.getPositionMs() >= 1000);
        press(player, KeyEvent.KEYCODE_MEDIA_NEXT);
        runUntil(() -> ActivityLauncher.engine.getDurationMs() > 0);
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        // Picking the first episode again from the panel must reuse its saved position.
        choose(player, player.playlistButton, "The New Captain");
        assertEquals("111", ActivityLauncher.currentRequest.itemId);
        // The saved start is 1000 ms, not a jump past the intro end.
        assertEquals(1000, ActivityLauncher.currentRequest.startMs);
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    public void playerLaysOutLikeA1080pTv() throws Exception {
        NativeVideoPlayerActivity player = openMovie();
        // The player must lock landscape and keep the screen on.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // 1280 x 720 px laid out as 1920 x 1080 at 320 dpi: 213 dpi, 961 dp wide.
        assertEquals(213, player.getResources().getConfiguration().densityDpi);
        assertEquals(961, player.getResources().getConfiguration().screenWidthDp);
        // The engine must lay out the video with ResizeMode.FIT.
        assertEquals(ResizeMode.FIT, ActivityLauncher.engine.resizeMode);
    }
}

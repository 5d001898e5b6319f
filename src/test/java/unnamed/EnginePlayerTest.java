/*
 * Serves a bundled MKV resource from a JDK HttpServer on the loopback address and plays it through
 * EnginePlayer. The player uses the app's HTTP data source and RendererFactory2, and a FLAC
 * decoder is registered with Robolectric's codec list first. A Recorder listener keeps every state
 * change, track snapshot, discontinuity reason, cue list and error the player reports. The tests
 * read those fields after driving the main looper with runUntil. One test prepares, selects the
 * subtitle track, seeks and plays to the end; the other requests a path that the server answers
 * with 404 and expects the error to reach the listener.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * The player core playing a short MKV (3 s of FLAC audio and an SSA subtitle track with two lines,
 * at 0.5 s and 1.8 s) served over HTTP on 127.0.0.1, and a missing file. Its renderers are the
 * app's (RendererFactory2), on a device that lists a FLAC decoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnginePlayerTest {
    private HttpServer server;
    private EnginePlayer player;
    /**
     * Shared by both tests and added as a listener in setUp, so it sees every callback from
     * prepare onwards.
     */
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        byte[] media;
        try (InputStream in = getClass().getResourceAsStream("/media/short.mkv")) {
            media = in.readAllBytes();
        }
        // Port 0 lets the system pick a free port, which uri() reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/short.mkv");
            // For the 404 case, a length of -1 tells HttpServer that no body follows. A 200
            // response is sent with the exact byte count as its Content-Length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? media.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(media);
                }
            }
        });
        server.start();
        MediaFormat flac = new MediaFormat();
        flac.setString(MediaFormat.KEY_MIME, "audio/flac");
        // The FLAC decoder is the only codec registered here, and the MKV's audio track is FLAC.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.flac.decoder")
                .setIsSoftwareOnly(true).setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(flac).build()).build());
        Application app = RuntimeEnvironment.getApplication();
        // Each call to the supplier makes a new HttpDataSource with no extra headers. The two
        // trailing lambdas pass formats through unchanged.
        player = new EnginePlayer(app,
                () -> new HttpDataSource(new HttpClient(new HttpClientBuilder()), Collections.emptyMap()),
                new NavigationController(), new RendererFactory2(new NativeVideoPlayer(app), false, false, false, false, app),
                format -> format, format -> format);
        player.addListener(recorder);
    }

    @After
    public void tearDown() {
        player.release();
        server.stop(0);
    }

    private Uri uri(String path) {
        return Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + path);
    }

    /** Runs the main looper in 10 ms steps of its clock until condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop is bounded by 20 s of wall-clock time, while each step advances the looper's
        // clock by 10 ms, so simulated playback can run far ahead of real time.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The short sleep lets other threads, such as the server's handler thread, run between
            // steps.
            Thread.sleep(1);
        }
    }

    @Test
    public void playsShortMkvThroughSeekToTheEnd() throws Exception {
        player.setMediaUri(uri("/short.mkv"));
        player.prepare();
        runUntil(() -> player.getPlaybackState() == 3);

        // The 10 ms delta allows for a duration read from the container that is not exactly 3000.
        assertEquals(3000, player.getDuration(), 10);
        // Groups are found by type, 1 and 3 here, and the mime-type assertions below confirm which
        // track each one is.
        TrackGroupInfo audio = recorder.group(1);
        TrackGroupInfo text = recorder.group(3);
        assertNotNull("audio track listed", audio);
        assertNotNull("subtitle track listed", text);
        assertEquals("audio/flac", audio.getFormat(0).sampleMimeType);
        assertEquals("text/x-ssa", text.getFormat(0).sampleMimeType);
        // The audio track is selected without any override.
        assertTrue(audio.selectedFlags[0]);

        // Subtitles play once their track is chosen.
        player.setTrackParams(new TrackParamsBuilder(player.getTrackParams())
                .addOverride(new TrackOverride(text.group, ImmutableList2.of(0))).build());
        // The group is fetched again because onTracksChanged replaced the snapshot once the
        // override applied; the text variable still refers to the earlier snapshot.
        assertTrue(recorder.group(3).selectedFlags[0]);

        player.seekTo(1000);
        // The seek takes effect without running the looper: the position already reads 1000, and
        // discontinuity reason 1 is already recorded.
        assertEquals(1000, player.getPosition());
        assertEquals(1, recorder.discontinuityReason);
        // At 1000 ms only the first line, which starts at 0.5 s, is showing.
        assertEquals(Collections.singletonList("Hello there"), recorder.lastCueTexts());

        player.setPlayWhenReady(true);
        runUntil(() -> player.getPlaybackState() == 4);
        assertEquals(player.getDuration(), player.getPosition());
        // cueTexts accumulates every cue list received, so the second line, with its embedded
        // newline, is found even if it is no longer current at the end.
        assertTrue(recorder.cueTexts.contains("Second line\nsplit"));
        // Only reported changes are recorded: 2 and 3 during preparation and 4 at the end, with no
        // extra entries from the seek or the play call.
        assertEquals(List.of(2, 3, 4), recorder.states);
    }

    @Test
    public void missingFileReachesTheListenerAsError() throws Exception {
        player.setMediaUri(uri("/missing.mkv"));
        player.prepare();
        runUntil(() -> recorder.error != null);

        assertEquals(2004, recorder.error.j);
        // The player keeps the same error object the listener got, and its state is 1 rather than
        // 3.
        assertEquals(recorder.error, player.getPlaybackError());
        assertEquals(1, player.getPlaybackState());
    }

    /** Keeps what the player reports. */
    private static final class Recorder implements PlayerListener {
        final List<Integer> states = new ArrayList<>();
        /**
         * Texts of every cue list received, accumulated across changes, while lastCues holds only
         * the newest list.
         */
        final List<String> cueTexts = new ArrayList<>();
        /**
         * Starts empty so that lastCueTexts works before any cue callback.
         */
        List lastCues = Collections.emptyList();
        TrackSnapshot tracks;
        /**
         * Stays -1 until a discontinuity is reported.
         */
        int discontinuityReason = -1;
        ExoPlaybackException error;

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            states.add(playbackState);
        }

        @Override
        public void onTracksChanged(TrackSnapshot tracks) {
            this.tracks = tracks;
        }

        @Override
        public void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
            discontinuityReason = reason;
        }

        @Override
        public void onCueListChanged(List cues) {
            lastCues = cues;
            cueTexts.addAll(lastCueTexts());
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            this.error = error;
        }

        List<String> lastCueTexts() {
            List<String> texts = new ArrayList<>();
            for (Object cue : lastCues) {
                texts.add(((CaptionParams) cue).text.toString());
            }
            return texts;
        }

        /**
         * Returns the first group of the given type in the latest snapshot, or null when none
         * matches. It requires onTracksChanged to have run first, since tracks starts as null.
         */
        TrackGroupInfo group(int type) {
            for (Object group : tracks.groups) {
                if (((TrackGroupInfo) group).group.type == type) {
                    return (TrackGroupInfo) group;
                }
            }
            return null;
        }
    }
}

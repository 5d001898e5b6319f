/*
 * Builds a small Matroska file byte by byte and serves it from a JDK HttpServer on the loopback
 * address. The file is opened through HttpDataSource, and MkvExtractor runs over it until the
 * extractor reports the end of input. Output and Track record the tracks, formats, seek map and
 * samples the extractor emits, and each sample is stored as its time, flags and bytes as text. The
 * test then checks both track formats, the duration, and the times and key-frame flags of the
 * simple, grouped and laced blocks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A Matroska file made here, served from 127.0.0.1, read through the HTTP data source into the
 * Matroska extractor: tracks, codecs, duration and samples.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatroskaHttpExtractionTest {

    /** One EBML element: its id bytes, its size as an 8-byte varint, then the content. */
    static byte[] element(int id, byte[]... content) {
        // Only the non-zero bytes of the id are written, starting from the most significant, so
        // 0x1A45DFA3 gives four bytes and 0xAE gives one.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((id >>> shift) != 0) {
                out.write(id >>> shift);
            }
        }
        // The size is the sum of all parts, so nested elements can be passed in already encoded.
        int size = 0;
        for (byte[] part : content) {
            size += part.length;
        }
        // The marker 0x01 makes the size an 8-byte varint: the marker byte plus the seven bytes
        // written next, big-endian from bit 48 down. A size of 3 becomes 01 00 00 00 00 00 00 03.
        out.write(0x01);
        for (int shift = 48; shift >= 0; shift -= 8) {
            out.write((int) ((long) size >>> shift));
        }
        for (byte[] part : content) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Always three content bytes, big-endian, so values up to 0xFFFFFF fit; 1000000 is written as
     * 0F 42 40.
     */
    static byte[] uint(int id, long value) {
        return element(id, new byte[]{(byte) (value >>> 16), (byte) (value >>> 8), (byte) value});
    }

    static byte[] text(int id, String value) {
        return element(id, value.getBytes());
    }

    /**
     * Block content is the track number as a one-byte EBML varint (0x80 | track, for small track
     * numbers), then a 16-bit timecode relative to the cluster, then the flags byte and the frame
     * data.
     */
    static byte[] block(int id, int track, int timecode, int flags, byte[] data) {
        byte[] bytes = new byte[4 + data.length];
        bytes[0] = (byte) (0x80 | track);
        bytes[1] = (byte) (timecode >> 8);
        bytes[2] = (byte) timecode;
        bytes[3] = (byte) flags;
        System.arraycopy(data, 0, bytes, 4, data.length);
        return element(id, bytes);
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** A 2.5 s file: VP9 320x240 on track 1, Opus stereo 48 kHz on track 2, one cluster at 1 s. */
    static byte[] matroskaFile(byte[] cluster) {
        // The duration is stored as an 8-byte big-endian IEEE double, in timecode units.
        long durationBits = Double.doubleToLongBits(2500.0);
        byte[] duration = new byte[8];
        for (int i = 0; i < 8; i++) {
            duration[i] = (byte) (durationBits >>> (56 - 8 * i));
        }
        byte[] header = element(0x1A45DFA3, text(0x4282, "matroska"), uint(0x4287, 4));
        // A timecode scale of 1000000 ns makes one unit a millisecond, so the duration 2500.0 is
        // 2.5 s and the cluster timecode 1000 is 1 s.
        byte[] info = element(0x1549A966, uint(0x2AD7B1, 1000000), element(0x4489, duration));
        byte[] video = element(0xAE, uint(0xD7, 1), uint(0x83, 1), text(0x86, "V_VP9"),
                element(0xE0, uint(0xB0, 320), uint(0xBA, 240)));
        long rateBits = Double.doubleToLongBits(48000.0);
        byte[] rate = new byte[8];
        for (int i = 0; i < 8; i++) {
            rate[i] = (byte) (rateBits >>> (56 - 8 * i));
        }
        byte[] audio = element(0xAE, uint(0xD7, 2), uint(0x83, 2), text(0x86, "A_OPUS"),
                element(0x63A2, "OpusHead".getBytes()), element(0xE1, element(0xB5, rate), uint(0x9F, 2)));
        // The header comes first, then one top-level element holding the info, the two track
        // entries and the cluster. Every size is explicit, so the file length is known exactly.
        return concat(header, element(0x18538067, info, element(0x1654AE6B, video, audio), cluster));
    }

    /** Collects what the extractor reports. */
    static final class Output implements ExtractorOutput {
        /**
         * LinkedHashMap keeps the tracks in the order the extractor created them, keyed by the id
         * it passes.
         */
        final Map<Integer, Track> tracks = new LinkedHashMap<>();
        boolean tracksEnded;
        PlaybackClock seekMap;

        @Override
        public TrackOutput track(int id, int trackType) {
            Track track = new Track(trackType);
            tracks.put(id, track);
            return track;
        }

        @Override
        public void endTracks() {
            tracksEnded = true;
        }

        @Override
        public void seekMap(PlaybackClock seekMap) {
            this.seekMap = seekMap;
        }
    }

    static final class Track implements TrackOutput {
        final int type;
        Format format;
        /**
         * All sample bytes of this track, appended in arrival order; sampleMetadata reads each
         * sample back from the end of this stream.
         */
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<String> samples = new ArrayList<>();

        Track(int type) {
            this.type = type;
        }

        @Override
        public void format(Format format) {
            this.format = format;
        }

        @Override
        public int readSampleData(InputStream2 input, int length, boolean allowEndOfInput) {
            byte[] bytes = new byte[length];
            int read = input.read(bytes, 0, length);
            // A read of -1 writes nothing but is still returned to the extractor.
            data.write(bytes, 0, Math.max(read, 0));
            return read;
        }

        @Override
        public void sampleData(SampleBuffer buffer, int length, int part) {
            data.write(buffer.data, buffer.position, length);
            // Skipping moves the buffer's position past the bytes just copied.
            buffer.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo2 cryptoData) {
            byte[] all = data.toByteArray();
            // The sample occupies the size bytes that end offset bytes before the end of the data;
            // with offset 0, it is simply the last size bytes written.
            samples.add(timeUs + ":" + flags + ":" + new String(all, all.length - offset - size, size));
        }
    }

    /**
     * Runs the whole pipeline for one file and returns what the extractor emitted. The data source
     * and then the server are closed on every path, including failed assertions.
     */
    private static Output extract(byte[] file) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/media/movie.mkv", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/x-matroska");
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        });
        server.start();
        try {
            HttpDataSource dataSource = new HttpDataSource(new HttpClient(new HttpClientBuilder()), Collections.emptyMap());
            Uri uri = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/media/movie.mkv");
            // open returns the stream length, which must equal the file size sent as
            // Content-Length.
            long length = dataSource.open(new DataSpec(uri));
            assertEquals(file.length, length);
            assertEquals(200, dataSource.responseCode);
            try {
                PositionInput input = new DefaultExtractorInput(dataSource, 0, length);
                MkvExtractor extractor = new MkvExtractor();
                // supportsInput only peeks, so the peek position is reset before reading starts
                // from byte 0.
                assertTrue(extractor.supportsInput(input));
                input.resetPeekPosition();
                Output output = new Output();
                extractor.setListener(output);
                SeekPositionHolder positionHolder = new SeekPositionHolder();
                int result = 0;
                // The loop continues while readSample returns 0 and must end with -1. The cap of
                // 100 calls fails the test instead of letting it spin forever.
                for (int reads = 0; result == 0; reads++) {
                    assertTrue(reads < 100);
                    result = extractor.readSample(input, positionHolder);
                }
                assertEquals(-1, result);
                // The input position equals the file length, so every byte was consumed.
                assertEquals(length, input.getPosition());
                return output;
            } finally {
                dataSource.close();
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void readsTracksCodecsDurationAndSamplesOverHttp() throws Exception {
        // Sample times are the cluster's 1000 ms plus each block's offset, converted to
        // microseconds: the grouped video block at 40 gives 1040 ms, or 1040000 µs.
        byte[] cluster = element(0x1F43B675, uint(0xE7, 1000),
                block(0xA3, 1, 0, 0x80, "key0".getBytes()),
                block(0xA3, 2, 0, 0x80, "opus".getBytes()),
                element(0xA0, block(0xA1, 1, 40, 0, "next".getBytes()), uint(0xFB, 40)),
                // Two Xiph-laced frames of 2 and 3 bytes.
                block(0xA3, 2, 20, 0x82, new byte[]{1, 2, 'a', 'b', 'c', 'd', 'e'}));
        Output output = extract(matroskaFile(cluster));

        assertTrue(output.tracksEnded);
        assertEquals(2, output.tracks.size());
        Track video = output.tracks.get(1);
        assertEquals(2, video.type);
        assertEquals("video/x-vnd.on2.vp9", video.format.sampleMimeType);
        assertEquals("video/x-matroska", video.format.containerMimeType);
        assertEquals(320, video.format.width);
        assertEquals(240, video.format.height);
        Track audio = output.tracks.get(2);
        assertEquals(1, audio.type);
        assertEquals("audio/opus", audio.format.sampleMimeType);
        assertEquals(2, audio.format.channelCount);
        assertEquals(48000, audio.format.sampleRate);
        assertEquals("OpusHead", new String((byte[]) audio.format.initializationData.get(0)));

        // The duration comes back in microseconds: 2500 units × 1 ms = 2.5 s = 2500000 µs.
        assertEquals(2500000L, output.seekMap.position());
        assertFalse(output.seekMap.isPaused());
        // A Block in a group with a ReferenceBlock is no key frame.
        assertEquals(List.of("1000000:1:key0", "1040000:0:next"), video.samples);
        // In the laced block, byte 1 is the frame count minus one and byte 2 is the first frame's
        // size, so "ab" takes two bytes and the remaining "cde" is the last frame. Both frames
        // share the block's time of 1000 + 20 = 1020 ms.
        assertEquals(List.of("1000000:1:opus", "1020000:1:ab", "1020000:1:cde"), audio.samples);
    }
}

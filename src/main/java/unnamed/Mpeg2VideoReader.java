/*
 * Splits an MPEG-2 video stream into samples. consume writes each buffer to the track output at
 * once, then scans its start codes, builds the track Format from collected header bytes and
 * commits finished frames afterwards through sampleMetadata. packetStarted supplies the next
 * frame's timestamp and packetFinished commits the open frame. createTracks must run first, since
 * both consume and packetFinished require output. Units opened by code 178 go, unescaped, to an
 * optional user-data consumer.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements PayloadStreamReader {
    /**
     * Indexed by the low nibble of header byte 7 minus one; a nibble outside 1 to 8 leaves the
     * frame duration at zero.
     */
    public static final double[] FRAME_RATES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    public long bytesRead;
    public long frameDurationUs;
    public boolean frameFound;
    public boolean formatParsed;
    public long frameTimeUs;
    public boolean gopSeen;
    public boolean lastWasPicture;
    public long lastFrameStartPos;
    public long pendingTimeUs;
    public TrackOutput output;
    public final String language;
    public final UserDataConsumer userDataReader;
    public String trackId;
    public final boolean[] startCodeState;
    public final ByteSink sequenceHeader;
    public final StartCodeBuffer userDataBuffer;
    public final SampleBuffer userDataBytes;

    public Mpeg2VideoReader(UserDataConsumer userDataReader, String language) {
        this.userDataReader = userDataReader;
        this.language = language;
        this.startCodeState = new boolean[4];
        ByteSink byteSink = new ByteSink();
        byteSink.buffer = new byte[128];
        this.sequenceHeader = byteSink;
        if (userDataReader != null) {
            this.userDataBuffer = new StartCodeBuffer(178);
            this.userDataBytes = new SampleBuffer();
        } else {
            this.userDataBuffer = null;
            this.userDataBytes = null;
        }
        this.pendingTimeUs = EnginePlayer.TIME_UNSET;
        this.frameTimeUs = EnginePlayer.TIME_UNSET;
    }

    /**
     * Clears scanning, header and timing state but keeps formatParsed and frameDurationUs, so once
     * a format was produced header bytes are not collected again.
     */
    @Override
    public final void reset() {
        NalUnits.clearPrefixFlags(this.startCodeState);
        ByteSink header = this.sequenceHeader;
        header.collecting = false;
        header.size = 0;
        header.count = 0;
        StartCodeBuffer buffer = this.userDataBuffer;
        if (buffer != null) {
            buffer.reset();
        }
        this.bytesRead = 0L;
        this.frameFound = false;
        this.pendingTimeUs = EnginePlayer.TIME_UNSET;
        this.frameTimeUs = EnginePlayer.TIME_UNSET;
    }

    @Override
    public final void consume(SampleBuffer sample) {
        CoreHelpers.checkNotNullState(this.output);
        int start = sample.position;
        int end = sample.limit;
        byte[] data = sample.data;
        this.bytesRead += sample.bytesLeft();

        // The whole buffer goes to the output before parsing, so frame boundaries found below are
        // committed afterwards with offsets counted back from the end of what was written.
        this.output.writeSampleData(sample.bytesLeft(), sample);

        while (true) {
            int nalStart = NalUnits.findNalUnit(data, start, end, this.startCodeState);
            ByteSink header = this.sequenceHeader;
            StartCodeBuffer buffer = this.userDataBuffer;
            if (nalStart == end) {
                if (!this.formatParsed) {
                    header.write(data, start, end);
                }
                if (buffer != null) {
                    buffer.append(data, start, end);
                }
                return;
            }


            int pos = nalStart + 3;
            int code = data[pos] & 0xFF;
            // Negative when the prefix began in an earlier buffer, by the number of prefix bytes
            // already written; those bytes are then trimmed from the header.
            int prefix = nalStart - start;

            if (!this.formatParsed) {
                if (prefix > 0) {
                    header.write(data, start, nalStart);
                }
                int skip = prefix < 0 ? -prefix : 0;

                if (header.collecting) {
                    int size = header.size - skip;
                    header.size = size;


                    // The first code-181 unit seen while collecting is kept, with count marking
                    // where it starts; any other code, or a second 181, ends collection and parses
                    // the header.
                    if (!(header.count != 0 || code != 181)) {
                        header.count = size;

                        header.write(ByteSink.startCode, 0, 3);
                    } else {
                        header.collecting = false;

                        String trackId = this.trackId;
                        trackId.getClass();

                        byte[] bs = Arrays.copyOf((byte[]) header.buffer, header.size);

                        // Payload starts at bs[4], after the three prefix bytes and the code byte.
                        // Width is 12 bits from bs[4] and the high nibble of bs[5], height the low
                        // nibble of bs[5] and bs[6]: bytes 0x78 0x04 0x38 give 1920 by 1080.
                        int w_l = bs[4] & 255;
                        byte b_l = bs[5];
                        int h_l = bs[6] & 255;
                        int w2 = (b_l & 255) >> 4 | w_l << 4;
                        int h2 = h_l | (b_l & 15) << 8;

                        float pixelWidthHeightRatio;
                        // The high nibble of bs[7] picks a display ratio, and the pixel ratio is
                        // that divided by width over height: case 3 at 1920x1080 gives
                        // 1080*16/(1920*9) = 1.0.
                        switch ((bs[7] & 240) >> 4) {
                            case 2:
                                pixelWidthHeightRatio = (float) (h2 * 4) / (w2 * 3);
                                break;
                            case 3:
                                pixelWidthHeightRatio = (float) (h2 * 16) / (w2 * 9);
                                break;
                            case 4:
                                pixelWidthHeightRatio = (float) (h2 * 121) / (w2 * 100);
                                break;


                            default:
                                pixelWidthHeightRatio = 1.0f;
                                break;
                        }
                        PlaybackConfig b = new PlaybackConfig();
                        b.id = trackId;
                        b.format = MimeTypes.normalize(this.language);
                        b.sampleMimeType = MimeTypes.normalize("video/mpeg2");
                        b.videoTrack = w2;


                        b.audioTrack = h2;
                        b.playbackRate = pixelWidthHeightRatio;
                        b.subtitles = Collections.singletonList(bs);

                        Format createVideoSampleFormat = new Format(b);

                        long frames = 0L;
                        // The low nibble of bs[7] selects a table rate: a nibble of 4 gives 29.97
                        // fps and a duration of 1000000/29.97 = 33366 us after truncation.
                        int index = (bs[7] & 15) - 1;

                        if (index >= 0) {
                            if (index < FRAME_RATES.length) {
                                double frameRate = FRAME_RATES[index];
                                // The byte nine past the start of the code-181 unit holds two
                                // fields, bits 5-6 and bits 0-4; when they differ the rate is
                                // scaled by (first + 1) / (second + 1), so values 1 and 0 double
                                // it.
                                byte byte9 = bs[header.count + 9];
                                int i_fac = byte9 & 31;
                                int i_fa = (byte9 & 96) >> 5;

                                if (i_fa != i_fac) {
                                    frameRate *= (i_fa + 1.0d) / (i_fac + 1);
                                }
                                frames = (long) (1000000.0d / frameRate);
                            }

                        }

                        @SuppressWarnings("unchecked") Pair create = Pair.create(createVideoSampleFormat, frames);

                        this.output.format((Format) create.first);

                        this.frameDurationUs = (Long) create.second;

                        this.formatParsed = true;


                    }
                } else {
                    if (code == 179) {

                        header.collecting = true;
                    }
                    header.write(ByteSink.startCode, 0, 3);
                }

            }
            if (buffer != null) {
                int skipUser = 0;
                if (prefix > 0) {
                    buffer.append(data, start, nalStart);

                } else skipUser = -prefix;
                if (buffer.end(skipUser)) {

                    int len = NalUnits.unescapeStream((byte[]) buffer.data, buffer.length);

                    String str = MediaUtil.DEVICE_INFO;
                    byte[] userData = (byte[]) buffer.data;
                    SampleBuffer userDataBytesLocal = this.userDataBytes;
                    userDataBytesLocal.reset(userData, len);
                    userDataReader.consume(this.frameTimeUs, userDataBytesLocal);
                }
                // A new user-data unit starts only on code 178 whose third prefix byte is 1.
                if (code == 178 && data[nalStart + 2] == 1) {

                    buffer.start(code);
                }
            }
            // Codes 0 and 179 both mark a frame boundary. tail is the bytes from this start code
            // to the buffer's end, already written but belonging to the next sample.
            if (code == 0 || code == 179) {
                int tail = end - nalStart;
                // Commits the previous frame only when it ended with a code-0 unit, the format is
                // known and a time is set. Size counts from its start code up to this one, tail is
                // the offset back from the write end, and flag 1 means a code-184 unit appeared in
                // it.
                if (this.lastWasPicture && this.formatParsed) {
                    long frameTime = this.frameTimeUs;
                    if (frameTime != EnginePlayer.TIME_UNSET) {
                        int flags = this.gopSeen ? 1 : 0;
                        int size = (int) (this.bytesRead - this.lastFrameStartPos) - tail;
                        this.output.sampleMetadata(frameTime, flags, size, tail, null);
                    }
                }
                // A new frame opens at the first boundary and after each code-0 unit, so a
                // code-179 unit followed by code 0 stays in one sample.
                if (!this.frameFound || this.lastWasPicture) {
                    this.lastFrameStartPos = this.bytesRead - tail;
                    long pending = this.pendingTimeUs;
                    // Without a packet timestamp the time is extrapolated: 1000000 plus a 33366 us
                    // duration gives 1033366; with neither, it stays unset.
                    if (pending == EnginePlayer.TIME_UNSET) {
                        long frameTime2 = this.frameTimeUs;
                        pending = frameTime2 != EnginePlayer.TIME_UNSET ? frameTime2 + this.frameDurationUs : EnginePlayer.TIME_UNSET;
                    }
                    this.frameTimeUs = pending;


                    this.gopSeen = false;

                    this.pendingTimeUs = EnginePlayer.TIME_UNSET;
                    this.frameFound = true;
                }
                this.lastWasPicture = code == 0;
            } else if (code == 184) {
                this.gopSeen = true;
            }

            start = pos;
        }
    }

    @Override
    public final void packetFinished(boolean z) {
        CoreHelpers.checkNotNullState(this.output);
        if (z) {
            int flags = this.gopSeen ? 1 : 0;
            int size = (int) (this.bytesRead - this.lastFrameStartPos);
            this.output.sampleMetadata(this.frameTimeUs, flags, size, 0, null);
        }
    }

    @Override
    public final void packetStarted(long pts, int unused) {
        this.pendingTimeUs = pts;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdSource generator) {
        generator.generateNewId();
        generator.checkInitialized();
        this.trackId = (String) generator.formatId;
        generator.checkInitialized();
        this.output = extractorOutput.track(generator.trackId, 2);
        UserDataConsumer reader = this.userDataReader;
        if (reader != null) {
            reader.createTracks(extractorOutput, generator);
        }
    }
}

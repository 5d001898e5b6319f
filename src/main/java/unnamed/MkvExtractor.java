package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Reads Matroska and WebM files: the EBML header, the Segment, Info (TimecodeScale, Duration),
 * Tracks (TrackEntry with TrackNumber, TrackType, CodecID, CodecPrivate, DefaultDuration, Video
 * pixel size, Audio sampling frequency and channels) and Clusters with their SimpleBlocks and
 * BlockGroups, laced or not. Each track with a known codec gets a TrackOutput and a Format; the seek
 * map knows the duration only (Cues are not read). H.264 and H.265 samples get start codes in place
 * of their length fields, as decoders expect. Element ids and sizes are EBML varints read by
 * VarIntReader, which fails on a byte that has no length marker.
 */
public final class MkvExtractor implements SampleSource {
    public static final int EBML = 0x1A45DFA3;
    public static final int SEGMENT = 0x18538067;
    public static final int INFO = 0x1549A966;
    public static final int TIMECODE_SCALE = 0x2AD7B1;
    public static final int DURATION = 0x4489;
    public static final int TRACKS = 0x1654AE6B;
    public static final int TRACK_ENTRY = 0xAE;
    public static final int TRACK_NUMBER = 0xD7;
    public static final int TRACK_TYPE = 0x83;
    public static final int CODEC_ID = 0x86;
    public static final int CODEC_PRIVATE = 0x63A2;
    public static final int DEFAULT_DURATION = 0x23E383;
    public static final int VIDEO = 0xE0;
    public static final int PIXEL_WIDTH = 0xB0;
    public static final int PIXEL_HEIGHT = 0xBA;
    public static final int AUDIO = 0xE1;
    public static final int SAMPLING_FREQUENCY = 0xB5;
    public static final int CHANNELS = 0x9F;
    public static final int CLUSTER = 0x1F43B675;
    public static final int TIMECODE = 0xE7;
    public static final int SIMPLE_BLOCK = 0xA3;
    public static final int BLOCK_GROUP = 0xA0;
    public static final int BLOCK = 0xA1;
    public static final int REFERENCE_BLOCK = 0xFB;
    public static final byte[] START_CODE = {0, 0, 0, 1};

    public final VarIntReader varIntReader = new VarIntReader();
    /** Open master elements: {id, end position}; the end is Long.MAX_VALUE for an unknown size. */
    public final ArrayDeque<long[]> openElements = new ArrayDeque<>();
    public final HashMap<Long, TrackEntry> tracks = new HashMap<>();
    public final byte[] scratch = new byte[8];
    public ExtractorOutput output;
    public TrackEntry currentTrack;
    public long timecodeScale = 1000000;
    public double durationTimecode = -1;
    public long clusterTimecode;
    public boolean tracksEnded;
    public boolean seekMapSent;
    /** The track and frames of a Block whose BlockGroup has not ended yet. */
    public TrackEntry groupTrack;
    public long[] groupTimesUs;
    public int[] groupSizes;
    public boolean groupHasReference;

    /** What a TrackEntry said, and its output once the entry ended with a codec this extractor knows. */
    public static final class TrackEntry {
        public long number;
        public int type;
        public String codecId;
        public byte[] codecPrivate;
        public long defaultDurationNs = -1;
        public int width = -1;
        public int height = -1;
        public int channelCount = 1;
        public int sampleRate = 8000;
        public int nalUnitLengthFieldLength;
        public TrackOutput output;
    }

    @Override
    public SampleSource createChild() {
        return this;
    }

    @Override
    public List getTracks() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public void release() {
    }

    @Override
    public void setListener(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    /** True when the EBML header id is found within the first 1024 bytes. */
    @Override
    public boolean supportsInput(PositionInput input) {
        long length = input.length();
        int limit = (int) (length == -1 || length > 1028 ? 1028 : length);
        if (limit < 4 || !input.tryPeekFully(this.scratch, 0, 4, true)) {
            return false;
        }
        long tag = ((this.scratch[0] & 0xFFL) << 24) | ((this.scratch[1] & 0xFF) << 16) | ((this.scratch[2] & 0xFF) << 8) | (this.scratch[3] & 0xFF);
        for (int peeked = 4; tag != EBML; peeked++) {
            if (peeked == limit || !input.tryPeekFully(this.scratch, 0, 1, true)) {
                return false;
            }
            tag = ((tag << 8) & 0xFFFFFF00L) | (this.scratch[0] & 0xFF);
        }
        return true;
    }

    @Override
    public void seekTo(long position, long timeUs) {
        this.openElements.clear();
        this.varIntReader.state = 0;
        this.currentTrack = null;
        this.groupTrack = null;
    }

    /** Reads elements up to the next block; 0 to go on, -1 at the end of the input. */
    @Override
    public int readSample(PositionInput input, SeekPositionHolder positionHolder) {
        while (true) {
            long position = input.getPosition();
            while (!this.openElements.isEmpty() && this.openElements.peek()[1] <= position) {
                endMaster((int) this.openElements.pop()[0]);
            }
            long id = this.varIntReader.readVarint(input, true, false, 4);
            if (id == -1) {
                while (!this.openElements.isEmpty()) {
                    endMaster((int) this.openElements.pop()[0]);
                }
                sendSeekMap();
                return -1;
            }
            if (id == -2) {
                throw Util.<RuntimeException>sneakyThrow(ParserException.createForMalformed("Element id longer than 4 bytes at " + position, null));
            }
            long size = this.varIntReader.readVarint(input, false, true, 8);
            long end = size == (1L << (7 * this.varIntReader.length)) - 1 ? Long.MAX_VALUE : input.getPosition() + size;
            switch ((int) id) {
                case CLUSTER:
                    // A cluster of unknown size ends where the next one starts.
                    if (!this.openElements.isEmpty() && this.openElements.peek()[0] == CLUSTER) {
                        endMaster((int) this.openElements.pop()[0]);
                    }
                    if (!this.tracksEnded) {
                        this.tracksEnded = true;
                        this.output.endTracks();
                    }
                    sendSeekMap();
                    this.openElements.push(new long[]{id, end});
                    break;
                case TRACK_ENTRY:
                    this.currentTrack = new TrackEntry();
                    this.openElements.push(new long[]{id, end});
                    break;
                case BLOCK_GROUP:
                    this.groupHasReference = false;
                    this.openElements.push(new long[]{id, end});
                    break;
                case SEGMENT:
                case INFO:
                case TRACKS:
                case VIDEO:
                case AUDIO:
                    this.openElements.push(new long[]{id, end});
                    break;
                case TIMECODE_SCALE:
                    this.timecodeScale = readUnsigned(input, (int) size);
                    break;
                case DURATION:
                    this.durationTimecode = readFloat(input, (int) size);
                    break;
                case TRACK_NUMBER:
                    this.currentTrack.number = readUnsigned(input, (int) size);
                    break;
                case TRACK_TYPE:
                    this.currentTrack.type = (int) readUnsigned(input, (int) size);
                    break;
                case CODEC_ID:
                    this.currentTrack.codecId = new String(readBytes(input, (int) size)).trim();
                    break;
                case CODEC_PRIVATE:
                    this.currentTrack.codecPrivate = readBytes(input, (int) size);
                    break;
                case DEFAULT_DURATION:
                    this.currentTrack.defaultDurationNs = readUnsigned(input, (int) size);
                    break;
                case PIXEL_WIDTH:
                    this.currentTrack.width = (int) readUnsigned(input, (int) size);
                    break;
                case PIXEL_HEIGHT:
                    this.currentTrack.height = (int) readUnsigned(input, (int) size);
                    break;
                case SAMPLING_FREQUENCY:
                    this.currentTrack.sampleRate = (int) readFloat(input, (int) size);
                    break;
                case CHANNELS:
                    this.currentTrack.channelCount = (int) readUnsigned(input, (int) size);
                    break;
                case TIMECODE:
                    this.clusterTimecode = readUnsigned(input, (int) size);
                    break;
                case REFERENCE_BLOCK:
                    this.groupHasReference = true;
                    input.skipFully((int) size);
                    break;
                case SIMPLE_BLOCK:
                case BLOCK:
                    readBlock(input, (int) id, (int) size);
                    return 0;
                default:
                    // EBML header, SeekHead, Cues, Tags, Chapters and anything else unknown.
                    input.peekFully((int) size, false);
                    break;
            }
        }
    }

    public void endMaster(int id) {
        switch (id) {
            case TRACK_ENTRY:
                addTrack(this.currentTrack);
                this.currentTrack = null;
                break;
            case TRACKS:
                if (!this.tracksEnded) {
                    this.tracksEnded = true;
                    this.output.endTracks();
                }
                break;
            case BLOCK_GROUP:
                TrackEntry track = this.groupTrack;
                if (track != null) {
                    int flags = this.groupHasReference ? 0 : 1;
                    int offset = 0;
                    for (int size : this.groupSizes) {
                        offset += size;
                    }
                    for (int i = 0; i < this.groupSizes.length; i++) {
                        offset -= this.groupSizes[i];
                        track.output.sampleMetadata(this.groupTimesUs[i], flags, this.groupSizes[i], offset, null);
                    }
                    this.groupTrack = null;
                }
                break;
            default:
                break;
        }
    }

    public void sendSeekMap() {
        if (!this.seekMapSent) {
            this.seekMapSent = true;
            long durationUs = this.durationTimecode < 0 ? EnginePlayer.TIME_UNSET : (long) (this.durationTimecode * this.timecodeScale / 1000);
            this.output.seekMap(new DurationOnlyMap(durationUs));
        }
    }

    /** Gives the track an output and a format when its codec is known; other tracks are skipped. */
    public void addTrack(TrackEntry track) {
        String mimeType;
        switch (track.codecId == null ? "" : track.codecId) {
            case "V_MPEG4/ISO/AVC": mimeType = "video/avc"; break;
            case "V_MPEGH/ISO/HEVC": mimeType = "video/hevc"; break;
            case "V_MPEG2": mimeType = "video/mpeg2"; break;
            case "V_VP8": mimeType = "video/x-vnd.on2.vp8"; break;
            case "V_VP9": mimeType = "video/x-vnd.on2.vp9"; break;
            case "V_AV1": mimeType = "video/av01"; break;
            case "A_AAC": mimeType = "audio/mp4a-latm"; break;
            case "A_OPUS": mimeType = "audio/opus"; break;
            case "A_VORBIS": mimeType = "audio/vorbis"; break;
            case "A_MPEG/L3": mimeType = "audio/mpeg"; break;
            case "A_AC3": mimeType = "audio/ac3"; break;
            case "A_EAC3": mimeType = "audio/eac3"; break;
            case "A_DTS": mimeType = "audio/vnd.dts"; break;
            case "A_TRUEHD": mimeType = "audio/true-hd"; break;
            case "A_FLAC": mimeType = "audio/flac"; break;
            case "S_TEXT/UTF8": mimeType = "application/x-subrip"; break;
            case "S_TEXT/ASS": mimeType = "text/x-ssa"; break;
            case "S_HDMV/PGS": mimeType = "application/pgs"; break;
            default: return;
        }
        PlaybackConfig builder = new PlaybackConfig();
        builder.id = Long.toString(track.number);
        builder.format = "video/x-matroska";
        builder.sampleMimeType = mimeType;
        if (track.codecPrivate != null) {
            builder.subtitles = Collections.singletonList(track.codecPrivate);
        }
        int trackType;
        if (track.type == 1) {
            trackType = 2;
            builder.videoTrack = track.width;
            builder.audioTrack = track.height;
            if (mimeType.equals("video/avc") && track.codecPrivate != null) {
                try {
                    AvcConfig avcConfig = AvcConfig.parse(new SampleBuffer(track.codecPrivate));
                    builder.subtitles = avcConfig.initializationData;
                    builder.codecs = avcConfig.codecs;
                    track.nalUnitLengthFieldLength = avcConfig.nalUnitLengthFieldLength;
                } catch (ParserException e) {
                    throw Util.<RuntimeException>sneakyThrow(e);
                }
            } else if (mimeType.equals("video/hevc") && track.codecPrivate != null && track.codecPrivate.length > 22) {
                // An hvcC record: the length field size at byte 21, then arrays of parameter sets,
                // which become one codec data block of start-code prefixed units.
                byte[] record = track.codecPrivate;
                track.nalUnitLengthFieldLength = (record[21] & 3) + 1;
                ByteArrayOutputStream parameterSets = new ByteArrayOutputStream();
                int position = 23;
                for (int array = record[22] & 0xFF; array > 0; array--) {
                    int count = ((record[position + 1] & 0xFF) << 8) | (record[position + 2] & 0xFF);
                    position += 3;
                    for (int i = 0; i < count; i++) {
                        int length = ((record[position] & 0xFF) << 8) | (record[position + 1] & 0xFF);
                        parameterSets.write(START_CODE, 0, 4);
                        parameterSets.write(record, position + 2, length);
                        position += 2 + length;
                    }
                }
                builder.subtitles = Collections.singletonList(parameterSets.toByteArray());
            }
        } else if (track.type == 2) {
            trackType = 1;
            builder.channelCount = track.channelCount;
            builder.sampleRate = track.sampleRate;
        } else {
            trackType = 3;
        }
        track.output = this.output.track((int) track.number, trackType);
        track.output.format(new Format(builder));
        this.tracks.put(track.number, track);
    }

    /** Reads a SimpleBlock or Block: its frames go to the track's output, or are skipped. */
    public void readBlock(PositionInput input, int id, int size) {
        long blockEnd = input.getPosition() + size;
        long trackNumber = this.varIntReader.readVarint(input, false, true, 8);
        input.readFully(this.scratch, 0, 3);
        int relativeTimecode = (short) (((this.scratch[0] & 0xFF) << 8) | (this.scratch[1] & 0xFF));
        int flags = this.scratch[2] & 0xFF;
        TrackEntry track = this.tracks.get(trackNumber);
        if (track == null) {
            input.peekFully((int) (blockEnd - input.getPosition()), false);
            return;
        }
        int lacing = (flags & 0x06) >> 1;
        int[] sizes;
        if (lacing == 0) {
            sizes = new int[]{(int) (blockEnd - input.getPosition())};
        } else {
            input.readFully(this.scratch, 0, 1);
            int count = (this.scratch[0] & 0xFF) + 1;
            sizes = new int[count];
            int total = 0;
            for (int i = 0; i < count - 1; i++) {
                if (lacing == 1) {
                    int value;
                    do {
                        input.readFully(this.scratch, 0, 1);
                        value = this.scratch[0] & 0xFF;
                        sizes[i] += value;
                    } while (value == 255);
                } else if (lacing == 3) {
                    long value = this.varIntReader.readVarint(input, false, true, 8);
                    // Sizes after the first are signed differences to the one before.
                    sizes[i] = i == 0 ? (int) value : sizes[i - 1] + (int) (value - ((1L << (7 * this.varIntReader.length - 1)) - 1));
                }
                total += sizes[i];
            }
            int left = (int) (blockEnd - input.getPosition());
            if (lacing == 2) {
                for (int i = 0; i < count; i++) {
                    sizes[i] = left / count;
                }
            } else {
                sizes[count - 1] = left - total;
            }
        }
        long timeUs = (this.clusterTimecode + relativeTimecode) * this.timecodeScale / 1000;
        long frameDurationUs = track.defaultDurationNs == -1 ? 0 : track.defaultDurationNs / 1000;
        boolean keyFrame = id == SIMPLE_BLOCK && ((flags & 0x80) != 0 || track.type == 2);
        long[] timesUs = new long[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            timesUs[i] = timeUs + i * frameDurationUs;
            sizes[i] = writeFrame(input, track, sizes[i]);
            if (id == SIMPLE_BLOCK) {
                track.output.sampleMetadata(timesUs[i], keyFrame ? 1 : 0, sizes[i], 0, null);
            }
        }
        if (id == BLOCK) {
            this.groupTrack = track;
            this.groupTimesUs = timesUs;
            this.groupSizes = sizes;
        }
    }

    /** Writes one frame of size bytes; returns the size written, which start codes can change. */
    public int writeFrame(PositionInput input, TrackEntry track, int size) {
        int lengthFieldLength = track.nalUnitLengthFieldLength;
        if (lengthFieldLength == 0) {
            writeFully(input, track.output, size);
            return size;
        }
        int written = 0;
        int left = size;
        while (left > 0) {
            input.readFully(this.scratch, 0, lengthFieldLength);
            int nalSize = 0;
            for (int i = 0; i < lengthFieldLength; i++) {
                nalSize = (nalSize << 8) | (this.scratch[i] & 0xFF);
            }
            track.output.sampleData(new SampleBuffer(START_CODE), 4, 0);
            writeFully(input, track.output, nalSize);
            written += 4 + nalSize;
            left -= lengthFieldLength + nalSize;
        }
        return written;
    }

    public static void writeFully(PositionInput input, TrackOutput output, int size) {
        while (size > 0) {
            size -= output.readSampleData(input, size, false);
        }
    }

    public byte[] readBytes(PositionInput input, int size) {
        byte[] bytes = new byte[size];
        input.readFully(bytes, 0, size);
        return bytes;
    }

    public long readUnsigned(PositionInput input, int size) {
        input.readFully(this.scratch, 0, size);
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | (this.scratch[i] & 0xFF);
        }
        return value;
    }

    public double readFloat(PositionInput input, int size) {
        long bits = readUnsigned(input, size);
        return size == 4 ? Float.intBitsToFloat((int) bits) : Double.longBitsToDouble(bits);
    }
}

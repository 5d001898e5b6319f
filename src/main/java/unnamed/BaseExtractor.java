package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads Ogg files with an Opus stream: pages ("OggS", granule position, segment table) are put
 * together into packets; the header packets go to the OpusReader, which gives the format, and the
 * audio packets become samples on track 0, timed by the samples counted so far. When the input
 * length is known, the last pages are read once for the duration (the last granule position);
 * the seek map knows the duration only.
 */
public class BaseExtractor implements SampleSource {
    /** The largest Ogg page: a 27-byte header, 255 segment sizes and 255 segments of 255 bytes. */
    public static final int MAX_PAGE_SIZE = 27 + 255 + 255 * 255;

    public ExtractorOutput output;
    public TrackOutput trackOutput;
    public OpusBaseReader reader;
    public final SetupData setupData = new SetupData();
    public final byte[] pageHeader = new byte[27];
    public final byte[] segmentSizes = new byte[255];
    public int segmentCount;
    public int segmentIndex;
    public long pagePosition;
    public long granulePosition;
    public final SampleBuffer packet = new SampleBuffer(new byte[1024], 0);
    /** Where the page holding the start of the current packet starts. */
    public long packetPagePosition;
    /** 0 reading headers, 1 reading the last pages for the duration, 2 reading audio. */
    public int state;
    public long audioStartPosition;
    public long lastGranule;
    public long samplesRead;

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

    /** True for an Ogg page whose first packet starts with "OpusHead". */
    @Override
    public boolean supportsInput(PositionInput input) {
        byte[] header = new byte[27 + 255];
        if (!input.tryPeekFully(header, 0, 27, true) || header[0] != 'O' || header[1] != 'g' || header[2] != 'g' || header[3] != 'S') {
            return false;
        }
        int segments = header[26] & 0xFF;
        input.peekFully(header, 27, segments);
        int size = 0;
        for (int i = 0; i < segments; i++) {
            int lace = header[27 + i] & 0xFF;
            size += lace;
            if (lace < 255) {
                break;
            }
        }
        byte[] magic = OpusReader.OPUS_HEAD;
        if (size < magic.length) {
            return false;
        }
        byte[] start = new byte[magic.length];
        input.peekFully(start, 0, magic.length);
        if (!Arrays.equals(start, magic)) {
            return false;
        }
        this.reader = new OpusReader();
        return true;
    }

    /**
     * Starts over at position: from the headers while they are not read yet, else from the audio
     * at timeUs (header packets met again are skipped).
     */
    @Override
    public void seekTo(long position, long timeUs) {
        this.segmentCount = 0;
        this.segmentIndex = 0;
        this.packet.reset(this.packet.data, 0);
        if (this.reader != null) {
            this.reader.onFlush(position == 0);
        }
        if (this.trackOutput == null) {
            this.state = 0;
            return;
        }
        this.state = 2;
        this.samplesRead = position == 0 ? 0 : timeUs * this.reader.sampleRate / 1000000L;
    }

    @Override
    public int readSample(PositionInput input, SeekPositionHolder positionHolder) {
        if (this.state == 1) {
            return readLastGranule(input, positionHolder);
        }
        if (!readPacket(input)) {
            if (this.trackOutput == null) {
                throw Util.<RuntimeException>sneakyThrow(ParserException.createForMalformed("Ogg stream ended in its headers", null));
            }
            return -1;
        }
        if (this.state == 0) {
            try {
                if (this.reader.readHeaders(this.packet, input.getPosition(), this.setupData)) {
                    return 0;
                }
            } catch (ParserException e) {
                throw Util.<RuntimeException>sneakyThrow(e);
            }
            Format format = this.setupData.format;
            this.reader.sampleRate = format.sampleRate;
            this.trackOutput = this.output.track(0, 1);
            this.trackOutput.format(format);
            this.output.endTracks();
            this.audioStartPosition = this.packetPagePosition;
            this.samplesRead = 0;
            this.state = 2;
            long length = input.length();
            if (length != -1 && length > this.audioStartPosition) {
                // Go and read the last pages for the duration; this packet is read again after.
                this.state = 1;
                this.lastGranule = -1;
                this.segmentCount = 0;
                this.segmentIndex = 0;
                positionHolder.position = Math.max(this.audioStartPosition, length - MAX_PAGE_SIZE);
                return 1;
            }
            this.output.seekMap(new DurationOnlyMap(EnginePlayer.TIME_UNSET));
        }
        if (this.packetPagePosition < this.audioStartPosition) {
            return 0;
        }
        int size = this.packet.limit;
        long timeUs = this.samplesRead * 1000000L / this.reader.sampleRate;
        this.samplesRead += this.reader.getDurationUs(this.packet);
        this.trackOutput.sampleData(this.packet, size, 0);
        this.trackOutput.sampleMetadata(timeUs, 1, size, 0, null);
        return 0;
    }

    /** Finds the pages up to the end, keeps the last granule position, then goes back to the audio. */
    public int readLastGranule(PositionInput input, SeekPositionHolder positionHolder) {
        while (findPage(input)) {
            if (this.granulePosition != -1) {
                this.lastGranule = this.granulePosition;
            }
            int size = 0;
            for (int i = 0; i < this.segmentCount; i++) {
                size += this.segmentSizes[i] & 0xFF;
            }
            if (!input.peekFully(size, true)) {
                break;
            }
        }
        long durationUs = this.lastGranule == -1 ? EnginePlayer.TIME_UNSET : this.lastGranule * 1000000L / this.reader.sampleRate;
        this.output.seekMap(new DurationOnlyMap(durationUs));
        this.state = 2;
        this.segmentCount = 0;
        this.segmentIndex = 0;
        this.packet.reset(this.packet.data, 0);
        positionHolder.position = this.audioStartPosition;
        return 1;
    }

    /** Skips to the next "OggS" and reads that page's header and segment sizes; false at the end. */
    public boolean findPage(PositionInput input) {
        while (true) {
            this.pagePosition = input.getPosition();
            if (!input.tryPeekFully(this.pageHeader, 0, 4, true)) {
                return false;
            }
            input.resetPeekPosition();
            if (this.pageHeader[0] == 'O' && this.pageHeader[1] == 'g' && this.pageHeader[2] == 'g' && this.pageHeader[3] == 'S') {
                break;
            }
            input.skipFully(1);
        }
        if (!input.tryReadFully(this.pageHeader, 0, 27, true)) {
            return false;
        }
        long granule = 0;
        for (int i = 13; i >= 6; i--) {
            granule = (granule << 8) | (this.pageHeader[i] & 0xFF);
        }
        this.granulePosition = granule;
        this.segmentCount = this.pageHeader[26] & 0xFF;
        this.segmentIndex = 0;
        return input.tryReadFully(this.segmentSizes, 0, this.segmentCount, true) || this.segmentCount == 0;
    }

    /** Reads the next whole packet into packet; false at the end of the input. */
    public boolean readPacket(PositionInput input) {
        this.packet.reset(this.packet.data, 0);
        while (true) {
            if (this.segmentIndex == this.segmentCount) {
                if (!findPage(input)) {
                    return false;
                }
                continue;
            }
            if (this.packet.limit == 0) {
                this.packetPagePosition = this.pagePosition;
            }
            int size = 0;
            boolean complete = false;
            while (this.segmentIndex < this.segmentCount) {
                int lace = this.segmentSizes[this.segmentIndex++] & 0xFF;
                size += lace;
                if (lace < 255) {
                    complete = true;
                    break;
                }
            }
            int limit = this.packet.limit;
            byte[] data = this.packet.data;
            if (data.length < limit + size) {
                data = Arrays.copyOf(data, (limit + size) * 2);
            }
            input.readFully(data, limit, size);
            this.packet.reset(data, limit + size);
            if (complete) {
                return true;
            }
        }
    }
}

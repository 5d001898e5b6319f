/*
 * Reads Opus header packets from an audio stream. The first head packet creates the track Format
 * with its channel count and codec data. The first tags packet after a position reset merges
 * Vorbis-style comments into that Format's metadata. getDurationUs converts each packet's duration
 * into a count at the reader's sampleRate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class OpusReader extends OpusBaseReader {
    public static final byte[] OPUS_HEAD = {79, 112, 117, 115, 72, 101, 97, 100};
    public static final byte[] OPUS_TAGS = {79, 112, 117, 115, 84, 97, 103, 115};
    /**
     * Set once the tags packet has been parsed; cleared by onFlush only on a position reset.
     */
    public boolean tagsRead;

    /**
     * Compares the next bytes with the magic without consuming them: the position is restored
     * after reading. It returns false when fewer bytes remain than the magic's length.
     */
    public static boolean peekMatches(SampleBuffer buffer, byte[] magicString) {
        if (buffer.bytesLeft() < magicString.length) {
            return false;
        }
        int originalPos = buffer.position;
        byte[] tempArray = new byte[magicString.length];
        buffer.readBytes(tempArray, 0, magicString.length);
        buffer.setPosition(originalPos);
        return Arrays.equals(tempArray, magicString);
    }

    public OpusReader() {}

    @Override
    public void onFlush(boolean isPositionReset) {
        super.onFlush(isPositionReset);
        if (isPositionReset) {
            tagsRead = false;
        }
    }

    @Override
    public boolean readHeaders(SampleBuffer data, long globalPos, SetupData extractorInfo) throws ParserException {
        if (peekMatches(data, OPUS_HEAD)) {
            byte[] headerCopy = Arrays.copyOf(data.data, data.limit);
            // Byte 9 of the head packet is read as an unsigned channel count.
            int channels = headerCopy[9] & 0xFF;
            ArrayList csds = MediaUtil.buildAudioChunks(headerCopy);
            // Only the first head packet builds the Format; later head packets leave the existing
            // Format unchanged but still return true.
            if (extractorInfo.format == null) {
                PlaybackConfig builder = new PlaybackConfig();
                builder.format = MimeTypes.normalize("audio/ogg");
                builder.sampleMimeType = MimeTypes.normalize("audio/opus");
                builder.channelCount = channels;
                builder.sampleRate = 48000;
                builder.subtitles = csds;
                extractorInfo.format = new Format(builder);
                return true;
            }
            return true;
        } else if (peekMatches(data, OPUS_TAGS)) {
            // A tags packet is expected only after the Format exists.
            CoreHelpers.checkNotNullState(extractorInfo.format);
            if (!tagsRead) {
                tagsRead = true;
                // The magic is skipped so the comment header is parsed from the bytes that follow
                // it.
                data.skipBytes(OPUS_TAGS.length);
                String[] tagData = (String[]) CoreHelpers.readVorbisCommentHeader(data, false, false).comments;
                VorbisMetadata comments = CoreHelpers.parseVorbisComments(Arrays.asList(tagData));
                if (comments != null) {
                    PlaybackConfig builder = extractorInfo.format.buildUpon();
                    // The parsed comments are combined with the Format's existing metadata
                    // entries.
                    builder.metadata = comments.copyWithEntriesFrom(extractorInfo.format.metadata);
                    extractorInfo.format = new Format(builder);
                    return true;
                }
            }
            return true;
        } else {
            // Any other packet ends header reading and returns false, once the Format has been
            // confirmed to exist.
            CoreHelpers.checkNotNullState(extractorInfo.format);
            return false;
        }
    }

    @Override
    public long getDurationUs(SampleBuffer data) {
        byte[] buffer = data.data;
        // When the packet has only one byte, 0 stands in for the second byte.
        long packetDurationUs = MediaUtil.opusPacketDuration(buffer[0],
            buffer.length > 1 ? buffer[1] : (byte) 0);
        // Converts microseconds to a count at sampleRate; for example, a 20000 µs packet at 48000
        // gives 48000 × 20000 / 1000000 = 960.
        return sampleRate * packetDurationUs / 1000000L;
    }
}

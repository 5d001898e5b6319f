/*
 * Reads one frame per nextFrame call: it takes the 9-byte header from source, checks the length,
 * then dispatches on the type byte to a reader that validates the payload and reports it to the
 * handler. HEADERS and PUSH_PROMISE blocks go through readHeaderBlock, which loads the current
 * frame's length, padding, flags and stream id into the shared continuation source, then lets
 * hpack decode from headerBlock, a buffered view over that continuation. Because continuation,
 * headerBlock and hpack persist across calls, frames must be read one after another on the same
 * reader.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads HTTP/2 frames (RFC 7540 section 6) from a connection and hands each to an
 * Http2ReaderTask. Header blocks are followed through CONTINUATION frames and HPACK-decoded;
 * PRIORITY frames and unknown frame types are skipped.
 */
public final class FrameReader implements Closeable {
    public static final Logger logger = Http2.logger;

    public final BufferedByteSource source;
    private final ContinuationSource continuation;
    private final BufferedByteSource headerBlock;
    private final Hpack hpack = new Hpack();

    public FrameReader(BufferedByteSource source) {
        this.source = source;
        this.continuation = new ContinuationSource(source);
        this.headerBlock = new BufferedByteSource(this.continuation);
    }

    /**
     * Reads one frame; false when the connection ended before a frame header. With
     * requireSettings the frame must be SETTINGS, as the first frame of a connection.
     */
    public boolean nextFrame(boolean requireSettings, Http2ReaderTask handler) throws IOException {
        try {
            // Fewer than 9 bytes left means the connection ended between frames, which is reported
            // as false, not as an error.
            this.source.require(9L);
        } catch (EOFException e) {
            return false;
        }
        // The 24-bit length is checked against a fixed 16384 here, whatever SETTINGS the peer has
        // sent.
        int length = Util.readMedium(this.source);
        if (length > 16384) {
            throw new IOException("FRAME_SIZE_ERROR: " + length);
        }
        int type = this.source.readByte() & 255;
        int flags = this.source.readByte() & 255;
        // The top bit of the stream id is reserved and masked off.
        int streamId = this.source.readInt() & Integer.MAX_VALUE;
        if (logger.isLoggable(Level.FINE)) {
            logger.fine(Http2.formatHeader(true, streamId, length, type, flags));
        }
        // The check runs only after the header is read, so the type is known; no payload has been
        // consumed yet.
        if (requireSettings && type != 4) {
            throw new IOException("Expected a SETTINGS frame but was " + type);
        }
        switch (type) {
            case 0:
                readData(handler, length, flags, streamId);
                break;
            case 1:
                readHeaders(handler, length, flags, streamId);
                break;
            case 3:
                // An RST_STREAM payload is exactly one 32-bit error code, on a nonzero stream.
                if (length != 4 || streamId == 0) {
                    throw new IOException("TYPE_RST_STREAM length: " + length + " != 4 or streamId == 0");
                }
                handler.rstStream(streamId, errorCode(this.source.readInt()));
                break;
            case 4:
                readSettings(handler, length, flags, streamId);
                break;
            case 5:
                readPushPromise(handler, length, flags, streamId);
                break;
            case 6:
                if (length != 8 || streamId != 0) {
                    throw new IOException("TYPE_PING length != 8 or streamId != 0: " + length);
                }
                int payload1 = this.source.readInt();
                int payload2 = this.source.readInt();
                // Flag 1 is ACK; the 8 opaque payload bytes are passed on as two ints.
                handler.ping((flags & 1) != 0, payload1, payload2);
                break;
            case 7:
                if (length < 8 || streamId != 0) {
                    throw new IOException("TYPE_GOAWAY length < 8 or streamId != 0: " + length);
                }
                int lastStreamId = this.source.readInt() & Integer.MAX_VALUE;
                ErrorCode code = errorCode(this.source.readInt());
                // Whatever follows the 8 fixed bytes is debug data: a length of 20 gives 12 bytes.
                handler.goAway(lastStreamId, code, this.source.readByteArray(length - 8));
                break;
            case 8:
                if (length != 4) {
                    throw new IOException("TYPE_WINDOW_UPDATE length !=4: " + length);
                }
                // Masking as a long keeps the increment in 31 bits and non-negative.
                long increment = this.source.readInt() & 0x7fffffffL;
                if (increment == 0L) {
                    throw new IOException("windowSizeIncrement was 0");
                }
                handler.windowUpdate(streamId, increment);
                break;
            default:
                // PRIORITY (type 2), unknown types, and a CONTINUATION (type 9) that arrives
                // outside a header block all land here and are skipped whole.
                this.source.skip(length);
                break;
        }
        return true;
    }

    private void readData(Http2ReaderTask handler, int length, int flags, int streamId) throws IOException {
        if (streamId == 0) {
            throw new IOException("PROTOCOL_ERROR: TYPE_DATA streamId == 0");
        }
        // With the PADDED flag 8, the first payload byte is the pad length.
        int padding = (flags & 8) != 0 ? this.source.readByte() & 255 : 0;
        // The handler reads the data straight from source and must consume exactly the given byte
        // count, or the padding skip that follows lands in the wrong place.
        handler.data((flags & 1) != 0, streamId, this.source, lengthWithoutPadding(length, flags, padding));
        this.source.skip(padding);
    }

    private void readHeaders(Http2ReaderTask handler, int length, int flags, int streamId) throws IOException {
        if (streamId == 0) {
            throw new IOException("PROTOCOL_ERROR: TYPE_HEADERS streamId == 0");
        }
        int padding = (flags & 8) != 0 ? this.source.readByte() & 255 : 0;
        if ((flags & 0x20) != 0) {
            // Stream dependency and weight, which this client does not use.
            this.source.skip(5L);
            // Example: length 50 with PADDED and PRIORITY and padding 4 gives 45 here, then 44
            // without the pad-length byte, leaving 40 bytes of header block.
            length -= 5;
        }
        List<String> headers = readHeaderBlock(lengthWithoutPadding(length, flags, padding), padding, flags, streamId);
        handler.headers((flags & 1) != 0, streamId, headers);
    }

    private void readPushPromise(Http2ReaderTask handler, int length, int flags, int streamId) throws IOException {
        if (streamId == 0) {
            throw new IOException("PROTOCOL_ERROR: TYPE_PUSH_PROMISE streamId == 0");
        }
        int padding = (flags & 8) != 0 ? this.source.readByte() & 255 : 0;
        // The promised stream id takes 4 payload bytes, which is why length - 4 is passed next.
        int promisedStreamId = this.source.readInt() & Integer.MAX_VALUE;
        List<String> headers = readHeaderBlock(lengthWithoutPadding(length - 4, flags, padding), padding, flags, streamId);
        handler.pushPromise(streamId, promisedStreamId, headers);
    }

    private void readSettings(Http2ReaderTask handler, int length, int flags, int streamId) throws IOException {
        if (streamId != 0) {
            throw new IOException("TYPE_SETTINGS streamId != 0");
        }
        // A SETTINGS ack must be empty and is not reported to the handler.
        if ((flags & 1) != 0) {
            if (length != 0) {
                throw new IOException("FRAME_SIZE_ERROR ack frame should be empty!");
            }
            return;
        }
        // Each setting is 6 bytes: a 16-bit id and a 32-bit value.
        if (length % 6 != 0) {
            throw new IOException("TYPE_SETTINGS length % 6 != 0: " + length);
        }
        Settings settings = new Settings();
        for (int i = 0; i < length; i += 6) {
            int id = this.source.readShort() & 0xffff;
            int value = this.source.readInt();
            if (id == 2 && value != 0 && value != 1) {
                throw new IOException("PROTOCOL_ERROR SETTINGS_ENABLE_PUSH != 0 or 1");
            } else if (id == 3) {
                id = 4;
            } else if (id == 4) {
                id = 7;
                // The value is a signed int, so a negative value means the unsigned setting
                // exceeded 2^31 - 1.
                if (value < 0) {
                    throw new IOException("PROTOCOL_ERROR SETTINGS_INITIAL_WINDOW_SIZE > 2^31 - 1");
                }
            } else if (id == 5 && (value < 16384 || value > 16777215)) {
                throw new IOException("PROTOCOL_ERROR SETTINGS_MAX_FRAME_SIZE: " + value);
            }
            settings.put(id, value);
        }
        handler.settings(false, settings);
    }

    private List<String> readHeaderBlock(int length, int padding, int flags, int streamId) throws IOException {
        // headerBlock pulls its bytes through continuation, so these four fields must be set
        // before hpack reads; they are overwritten for each header block.
        this.continuation.length = length;
        this.continuation.padding = padding;
        this.continuation.flags = flags;
        this.continuation.streamId = streamId;
        return this.hpack.readHeaders(this.headerBlock);
    }

    private static int lengthWithoutPadding(int length, int flags, int padding) throws IOException {
        // The pad-length byte counts toward the frame length, so one is taken off first: length 10
        // with padding 3 leaves 9 - 3 = 6, and padding 10 on length 10 throws, since 10 > 9.
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding > length) {
            throw new IOException("PROTOCOL_ERROR padding " + padding + " > remaining length " + length);
        }
        return length - padding;
    }

    private static ErrorCode errorCode(int code) throws IOException {
        // An error code fromHttp2 does not recognize becomes an IOException rather than null.
        ErrorCode errorCode = ErrorCode.fromHttp2(code);
        if (errorCode == null) {
            throw new IOException("Unknown error code: " + code);
        }
        return errorCode;
    }

    @Override
    public void close() throws IOException {
        // Only source is closed; continuation and headerBlock wrap it and hold nothing of their
        // own to close.
        this.source.close();
    }
}

package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A text track output that turns subtitle samples the parser factory can parse into cue samples
 * (application/x-media3-cues, the original MIME type kept in codecs), as ExtractorWrapper writes
 * them: per group of cues a marshalled Bundle with "c" the cue Bundles and "d" their duration
 * (unknown here). Other formats pass through. Once other tracks are present (otherTracksPresent),
 * a sample that fails to parse is dropped instead of failing the load.
 */
public final class WrappedTrackOutput implements TrackOutput {
    public final TrackOutput delegate;
    public final FormatSupportProvider parserFactory;
    public boolean otherTracksPresent;
    /** The parser of the current format, null when samples pass through. */
    public Transcoder parser;
    public byte[] sampleData = new byte[0];
    public int sampleDataEnd;

    public WrappedTrackOutput(TrackOutput delegate, FormatSupportProvider parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }

    @Override
    public void format(Format format) {
        if (format.sampleMimeType != null && this.parserFactory.isFormatSupported(format)) {
            this.parser = this.parserFactory.getDecoderSupport(format);
            PlaybackConfig builder = format.buildUpon();
            builder.sampleMimeType = "application/x-media3-cues";
            builder.codecs = format.sampleMimeType;
            this.delegate.format(new Format(builder));
        } else {
            this.parser = null;
            this.delegate.format(format);
        }
    }

    public void ensureCapacity(int length) {
        if (this.sampleData.length - this.sampleDataEnd < length) {
            this.sampleData = Arrays.copyOf(this.sampleData, this.sampleDataEnd + length);
        }
    }

    @Override
    public int readSampleData(InputStream2 input, int length, boolean allowEndOfInput) {
        if (this.parser == null) {
            return this.delegate.readSampleData(input, length, allowEndOfInput);
        }
        ensureCapacity(length);
        int read = input.read(this.sampleData, this.sampleDataEnd, length);
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw Util.<RuntimeException>sneakyThrow(new EOFException());
        }
        this.sampleDataEnd += read;
        return read;
    }

    @Override
    public void sampleData(SampleBuffer data, int length, int part) {
        if (this.parser == null) {
            this.delegate.sampleData(data, length, part);
            return;
        }
        ensureCapacity(length);
        data.readBytes(this.sampleData, this.sampleDataEnd, length);
        this.sampleDataEnd += length;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo2 cryptoData) {
        if (this.parser == null) {
            this.delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            return;
        }
        int start = this.sampleDataEnd - offset - size;
        try {
            this.parser.decodeInto(this.sampleData, start, size, new DecodeCallback(EnginePlayer.TIME_UNSET, false), frame -> writeCues((Frame) frame, timeUs, flags));
        } catch (RuntimeException e) {
            if (!this.otherTracksPresent) {
                throw e;
            }
        }
        // Bytes after the sample (offset of them) belong to later samples.
        int end = start + size;
        System.arraycopy(this.sampleData, end, this.sampleData, 0, this.sampleDataEnd - end);
        this.sampleDataEnd -= end;
    }

    public void writeCues(Frame frame, long sampleTimeUs, int flags) {
        ArrayList cueBundles = new ArrayList();
        for (Object cue : frame.items) {
            cueBundles.add(TaskDispatcher.DEFAULT.apply(cue));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", cueBundles);
        bundle.putLong("d", EnginePlayer.TIME_UNSET);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] sample = parcel.marshall();
        parcel.recycle();
        this.delegate.sampleData(new SampleBuffer(sample), sample.length, 0);
        this.delegate.sampleMetadata(sampleTimeUs + frame.timeUs, flags | 1, sample.length, 0, null);
    }
}

/*
 * Exposes a data source as an InputStream: the source is opened with the spec on the first read
 * and closed at most once.
 */
package unnamed;

import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public final DataSource dataSource;
    public final DataSpec dataSpec;
    /**
     * Both flags only move from false to true, so open and close each reach the source at most
     * once.
     */
    public boolean opened;
    public boolean closed;
    public final byte[] singleByteBuffer;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.opened = false;
        this.closed = false;
        this.singleByteBuffer = new byte[1];
    }

    public final void open() {
        if (!this.opened) {
            this.dataSource.open(this.dataSpec);
            this.opened = true;
        }
    }

    @Override
    public final void close() {
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        // Reading after close fails the state check instead of reopening the source.
        CoreHelpers.checkStateTrue(!this.closed);
        open();
        int read = this.dataSource.read(bArr, i, i2);
        if (read == -1) {
            return -1;
        }
        return read;
    }

    @Override
    public final int read(byte[] bArr) {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read() {
        byte[] bArr = this.singleByteBuffer;
        // Reuses one single-byte buffer. The byte is masked to 0..255 so that a byte value can't
        // be mistaken for -1, which means end of stream.
        if (read(bArr, 0, bArr.length) != -1) {
            return bArr[0] & 255;
        }
        return -1;
    }
}

package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered stream that can be rewound to its mark, with its buffer borrowed from a Binder and
 * given back by releaseBuffer.
 */
public final class RewindableInputStream extends BufferedInputStream {
    public final Binder binder;

    public RewindableInputStream(InputStream in, Binder binder) {
        super(in, 1);
        this.binder = binder;
        this.buf = binder.obtain(65536);
    }

    public synchronized void releaseBuffer() {
        if (this.buf != null) {
            this.binder.recycle(this.buf);
            this.buf = null;
        }
    }
}

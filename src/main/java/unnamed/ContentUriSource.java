/*
 * Reads the bytes of a URI through the platform ContentResolver as a transfer source. open must
 * come first: it opens an asset file descriptor, positions a stream at the requested offset and
 * works out how many bytes may be read, with -1 meaning unknown. read then serves bytes from that
 * stream while counting down the remainder. close releases the stream and descriptor and ends the
 * transfer that open started. Failures surface as SourceException carrying a numeric code.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public final class ContentUriSource extends TransferSource
{
    /**
     * Bytes left to read, or -1 when the total is unknown.
     */
    public long bytesRemaining;
    public final ContentResolver contentResolver;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    /**
     * Set once open succeeds, so close calls transferEnded only for a transfer that was started.
     */
    public boolean opened;
    public Uri uri;
    
    public ContentUriSource(final Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }
    
    @Override
    public final void close() {
        try {
            this.uri = null;
            try {
                try {
                    final FileInputStream fileInputStream = this.fileInputStream;
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                }
                finally {
                    this.fileInputStream = null;
                    try {
                        final AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
                        if (assetFileDescriptor != null) {
                            assetFileDescriptor.close();
                        }
                    }
                    finally {
                        this.assetFileDescriptor = null;
                        if (this.opened) {
                            this.opened = false;
                            this.transferEnded();
                        }
                    }
                }
            }
            catch (final IOException ex) {
                throw new SourceException(ex, 2000);
            }
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    @Override
    public final long open(final DataSpec dataSpec) {
        try {
            long f;
            try {
                final Uri a = dataSpec.uri;
                f = dataSpec.length;
                final long e = dataSpec.position;
                final Uri normalizeScheme = a.normalizeScheme();
                this.uri = normalizeScheme;
                this.prepareOpen(dataSpec);
                final boolean equals = Objects.equals(normalizeScheme.getScheme(), "content");
                final ContentResolver contentResolver = this.contentResolver;
                final AssetFileDescriptor fileDescriptor;
                // Content URIs are opened as a typed descriptor for any MIME type, with an extra
                // that asks the provider for the original media format. Other schemes use a plain
                // read-mode descriptor.
                if (equals) {
                    final Bundle bundle = new Bundle();
                    bundle.putBoolean("android.provider.extra.ACCEPT_ORIGINAL_MEDIA_FORMAT", true);
                    fileDescriptor = contentResolver.openTypedAssetFileDescriptor(normalizeScheme, "*/*", bundle);
                }
                else {
                    fileDescriptor = contentResolver.openAssetFileDescriptor(normalizeScheme, "r");
                }
                this.assetFileDescriptor = fileDescriptor;
                if (fileDescriptor == null) {
                    throw new SourceException(new IOException("Could not open file descriptor for: " + normalizeScheme), 2000);
                }
                final long length = fileDescriptor.getLength();
                final FileInputStream fileInputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
                this.fileInputStream = fileInputStream;
                // A start position past a known length fails with code 2008 before any skipping.
                if (length != -1L && e > length) {
                    throw new SourceException(null, 2008);
                }
                final long startOffset = fileDescriptor.getStartOffset();
                // The stream skips past the descriptor's start offset plus the position. That
                // result minus the offset must equal the position, or the open fails.
                final long skip = fileInputStream.skip(startOffset + e) - startOffset;
                if (skip != e) {
                    throw new SourceException(null, 2008);
                }
                // With no declared length, the channel size is used. A size of 0 is taken as
                // unknown and leaves -1; otherwise the bytes after the channel position are what
                // remain.
                if (length == -1L) {
                    final FileChannel channel = fileInputStream.getChannel();
                    final long size = channel.size();
                    if (size == 0L) {
                        this.bytesRemaining = -1L;
                    }
                    else {
                        this.bytesRemaining = size - channel.position();
                        if (this.bytesRemaining < 0L) {
                            throw new SourceException(null, 2008);
                        }
                    }
                }
                else {
                    this.bytesRemaining = length - skip;
                    if (this.bytesRemaining < 0L) {
                        throw new SourceException(null, 2008);
                    }
                }
            }
            catch (final SourceException ex) {
                throw ex;
            }
            catch (final IOException ex) {
                // A missing file maps to code 2005 and other I/O errors to 2000.
                throw new SourceException(ex, ex instanceof FileNotFoundException ? 2005 : 2000);
            }
            // A requested length caps the remainder, and replaces it when the remainder is
            // unknown.
            if (f != -1L) {
                final long n = this.bytesRemaining;
                this.bytesRemaining = ((n == -1L) ? f : Math.min(n, f));
            }
            this.opened = true;
            this.transferStarted(dataSpec);
            if (f != -1L) {
                return f;
            }
            return this.bytesRemaining;
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    @Override
    public final int read(final byte[] array, final int off, final int b) {
        try {
            if (b == 0) {
                return 0;
            }
            final long bytesRemaining = this.bytesRemaining;
            if (bytesRemaining != 0L) {
                int read;
                try {
                    final int n2 = bytesRemaining != -1L ? (int)Math.min(bytesRemaining, b) : b;
                    read = this.fileInputStream.read(array, off, n2);
                }
                catch (final IOException ex) {
                    throw new SourceException(ex, 2000);
                }
                if (read != -1) {
                    final long remaining = this.bytesRemaining;
                    if (remaining != -1L) {
                        this.bytesRemaining = remaining - read;
                    }
                    this.bytesTransferred(read);
                    return read;
                }
            }
            return -1;
        }
        catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    @Override
    public final Uri getUri() {
        return this.uri;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Creates rewinders for one of three data kinds, fixed by sourceType at construction. Type 0 wraps
 * a ByteBuffer, type 1 wraps any object in a DefaultRewinder, and every other value wraps a
 * ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.nio.ByteBuffer;

public final class ImageSourceFactory implements RewinderFactory {
    public final int sourceType;

    public ImageSourceFactory(int type) {
        this.sourceType = type;
    }

    @Override // unnamed.RewinderFactory
    public final Rewinder build(Object obj) {
        switch (sourceType) {
            case 0:
                // The caller must pass a ByteBuffer for type 0 and a ParcelFileDescriptor for
                // types other than 0 and 1. Otherwise the cast throws ClassCastException.
                return new BufferRewinder(0, (ByteBuffer) obj);
            case 1:
                return new DefaultRewinder(obj);
            default:
                return new ParcelFileDescriptorRewinder((ParcelFileDescriptor) obj);
        }
    }

    @Override // unnamed.RewinderFactory
    public final Class getDataClass() {
        switch (sourceType) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Type 1 accepts any object, so there is no single data class to report, though
                // build still works for it.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}

// Stand-in for the Glide image loader's ParcelFileDescriptorRewinder
// (com.bumptech.glide.load.data.ParcelFileDescriptorRewinder), which the project's rewinder
// factory builds as one of its unnamed.Rewinder kinds.
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

import unnamed.Rewinder;

/**
 * Lets a decoder read a file descriptor again from its start: rewindAndGet seeks it back to 0.
 */
public final class ParcelFileDescriptorRewinder implements Rewinder {
    public final ParcelFileDescriptor descriptor;

    public ParcelFileDescriptorRewinder(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object rewindAndGet() throws IOException {
        try {
            Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        return descriptor;
    }
}

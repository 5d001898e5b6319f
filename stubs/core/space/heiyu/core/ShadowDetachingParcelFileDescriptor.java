/*
 * Stand-in for ParcelFileDescriptor.detachFd, which Robolectric's shadow lacks, as a Robolectric
 * shadow registered in src/test/resources/robolectric.properties; everything else is Robolectric's
 * ShadowParcelFileDescriptor. VpnTunnelHelper.createTunFd detaches the tunnel's descriptor to hand
 * its number to the core, and the core (here its stand-in) closes it.
 */
package space.heiyu.core;

import android.os.ParcelFileDescriptor;
import android.util.CloseGuard;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

/**
 * detachFd gives the descriptor's number and leaves it open for its new owner, who closes it with
 * closeDetached, as the core closes the tunnel's fd; the ParcelFileDescriptor, as on Android, no
 * longer needs closing.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowDetachingParcelFileDescriptor extends ShadowParcelFileDescriptor {
    /** The descriptors detachFd handed out, by number, until closeDetached closes them. */
    static final Map<Integer, FileDescriptor> detached = new ConcurrentHashMap<>();

    @RealObject
    ParcelFileDescriptor realDescriptor;

    @Implementation
    protected int detachFd() {
        int fd = getFd();
        detached.put(fd, getFileDescriptor());
        ((CloseGuard) ReflectionHelpers.getField(realDescriptor, "mGuard")).close();
        return fd;
    }

    /** Closes a descriptor that detachFd handed out; a number it did not hand out is left alone. */
    public static void closeDetached(int fd) throws IOException {
        FileDescriptor descriptor = detached.remove(fd);
        if (descriptor != null) {
            new FileInputStream(descriptor).close();
        }
    }
}

/*
 * Notified for each output frame with its presentation and release times and both formats.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameCallback {

    void onOutputFrame(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat);
}

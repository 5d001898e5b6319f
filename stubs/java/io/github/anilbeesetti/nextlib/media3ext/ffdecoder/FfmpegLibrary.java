// Stand-in for io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegLibrary, the FFmpeg
// decoder extension. Its native library cannot load on this host, so it reports itself unable to
// decode any format and the player keeps to its MediaCodec path.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

public final class FfmpegLibrary {
    private FfmpegLibrary() {
    }

    /** Whether FFmpeg can decode mimeType; never, without the native library. */
    public static boolean e(String mimeType) {
        return false;
    }

    /** Whether FFmpeg can decode mimeType; never, without the native library. */
    public static boolean supportsFormat(String mimeType) {
        return false;
    }
}

// Stand-in for io.github.anilbeesetti.nextlib.media3ext.ffdecoder.FfmpegLibrary, the FFmpeg
// decoder extension. Its native library cannot load on this host, so it decodes no format and the
// FFmpeg renderers take none. Which MIME types the extension names a decoder for (e) is a fact of
// the build a device ships; here it is none unless a test's own call lists some, so that the
// player's switch to FFmpeg can be followed up to the renderers that then can't take the format.
package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FfmpegLibrary {
    /** The MIME types e names a decoder for; empty unless a test adds some. */
    public static final Set<String> namedDecoders = new CopyOnWriteArraySet<>();

    private FfmpegLibrary() {
    }

    /** Whether the extension names a decoder for mimeType (the player then switches to FFmpeg). */
    public static boolean e(String mimeType) {
        return namedDecoders.contains(mimeType);
    }

    /** Whether FFmpeg can decode mimeType; never, without the native library. */
    public static boolean supportsFormat(String mimeType) {
        return false;
    }
}

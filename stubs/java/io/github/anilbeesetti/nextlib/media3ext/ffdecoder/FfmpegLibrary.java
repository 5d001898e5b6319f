package io.github.anilbeesetti.nextlib.media3ext.ffdecoder;

public final class FfmpegLibrary {
}

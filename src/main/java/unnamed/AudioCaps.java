package unnamed;

/**
 * What an audio output can play besides PCM (media3's AudioCapabilities); DEFAULT is plain PCM
 * only, no encoded pass-through.
 */
public final class AudioCaps {
    public static final AudioCaps DEFAULT = new AudioCaps();
}

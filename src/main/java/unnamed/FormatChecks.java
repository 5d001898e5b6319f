package unnamed;

/**
 * Checks on a video format for the decoder choice (DispatchingCallback kind 20).
 */
public final class FormatChecks {
    private FormatChecks() {
    }

    /**
     * Whether a hardware decoder may still be tried on format when its capabilities reject it: the
     * format is one the decoder fallback (NativeVideoPlayerListener) takes over should that decoder
     * then fail, an AVC or HEVC main track (roleFlags 0) with no colour info.
     */
    public static boolean isLegacyProbeAllowed(Format format) {
        String mimeType = format.sampleMimeType;
        return ("video/avc".equals(mimeType) || "video/hevc".equals(mimeType)) && format.roleFlags == 0
                && format.colorInfo == null;
    }
}

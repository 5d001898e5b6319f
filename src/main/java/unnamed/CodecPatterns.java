package unnamed;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * The AVC and HEVC codecs strings (RFC 6381) the decoder choice reads and rewrites
 * (DispatchingCallback kind 20), and what a decoder's capabilities say about the profile and level
 * such a string names. The patterns match the whole string, ignoring case:
 * <ul>
 * <li>avcPattern, "avc1.PPCCLL" in hex: 1 prefix (avc1, avc3), 2 profile, 3 constraint flags,
 * 4 level, e.g. "avc1.640033" (High, level 5.1);</li>
 * <li>avcFallbackPattern, "avc1.P.L" in decimal: 1 prefix, 2 profile, 3 level, e.g. "avc1.100.51";</li>
 * <li>hevcPattern, "hvc1.P.C.TL.xx": 1 prefix (hvc1, hev1), 2 profile, 3 the compatibility flags
 * with their leading dot, 4 tier (L, H), 5 level (30 times the level number), 6 the constraint
 * bytes with their dots (maybe empty), e.g. "hvc1.2.4.L153.B0".</li>
 * </ul>
 */
public final class CodecPatterns {
    /**
     * The AVC profiles whose level may be relaxed: Baseline (66), Main (77) and High (100), the
     * 8-bit 4:2:0 profiles that hardware decoders take.
     */
    public static final Set allowedLevels = CollectionUtils2.setOf(new Integer[]{66, 77, 100});
    public static final Pattern2 avcPattern =
            new Pattern2("(avc[13])\\.([0-9a-f]{2})([0-9a-f]{2})([0-9a-f]{2})", Pattern.CASE_INSENSITIVE);
    public static final Pattern2 avcFallbackPattern =
            new Pattern2("(avc[13])\\.(\\d+)\\.(\\d+)", Pattern.CASE_INSENSITIVE);
    public static final Pattern2 hevcPattern = new Pattern2(
            "(hvc1|hev1)\\.(\\d+)(\\.[0-9a-f]+)\\.([lh])(\\d+)((?:\\.[0-9a-f]{1,2})*)", Pattern.CASE_INSENSITIVE);

    private CodecPatterns() {
    }

    /** The match of codecs as an AVC codecs string of either form, hex first; null for neither. */
    public static MatchResult findAvcMatch(String codecs) {
        MatchResult match = avcPattern.b(codecs);
        return match != null ? match : avcFallbackPattern.b(codecs);
    }

    /**
     * The decoder a format of mimeType and codecs goes to in hardware: the first hardware decoder
     * the device lists for the type (ErrorContext.hardwareDecoders) that takes the profile codecs
     * names, at any level, since the decoder may have been given a relaxed level. Null when there
     * is none. Hardware failures are kept under this name (HardwareFailure.decoderName).
     */
    public static String codecFor(String mimeType, String codecs) {
        for (Object item : ErrorContext.hardwareDecoders(mimeType)) {
            ErrorContext decoder = (ErrorContext) item;
            if (takesCodecs(decoder.capabilitiesFor(mimeType), mimeType, codecs, false)) {
                return decoder.name;
            }
        }
        return null;
    }

    /**
     * Whether capabilities list the profile codecs names for mimeType at its level or above (at
     * any level when checkLevel is false). True when codecs names no AVC or HEVC profile (no
     * codecs, another type, a form the patterns don't know); false for a profile or level Android
     * has no constant for.
     */
    public static boolean takesCodecs(CodecCapabilities capabilities, String mimeType, String codecs,
            boolean checkLevel) {
        String trimmed = codecs != null ? StringUtils.trim(codecs).toString() : "";
        int profile;
        int level;
        if (mimeType.equalsIgnoreCase("video/avc")) {
            MatchResult match = avcPattern.b(trimmed);
            if (match != null) {
                profile = avcProfile(NumberParsing.parseIntOrNull(16, (String) match.w().get(2)));
                level = avcLevel(NumberParsing.parseIntOrNull(16, (String) match.w().get(4)));
            } else {
                match = avcFallbackPattern.b(trimmed);
                if (match == null) {
                    return true;
                }
                profile = avcProfile(NumberParsing.parseIntOrNull(10, (String) match.w().get(2)));
                level = avcLevel(NumberParsing.parseIntOrNull(10, (String) match.w().get(3)));
            }
        } else if (mimeType.equalsIgnoreCase("video/hevc")) {
            MatchResult match = hevcPattern.b(trimmed);
            if (match == null) {
                return true;
            }
            profile = hevcProfile(NumberParsing.parseIntOrNull(10, (String) match.w().get(2)));
            level = hevcLevel(((String) match.w().get(4)).equalsIgnoreCase("H"),
                    NumberParsing.parseIntOrNull(10, (String) match.w().get(5)));
        } else {
            return true;
        }
        if (profile == -1 || (checkLevel && level == -1)) {
            return false;
        }
        // The level constants grow with the level, so a listed level at or above the wanted one
        // takes it.
        for (CodecProfileLevel profileLevel : capabilities.profileLevels) {
            if (profileLevel.profile == profile && (!checkLevel || profileLevel.level >= level)) {
                return true;
            }
        }
        return false;
    }

    /** The Android constant of an AVC profile_idc, -1 for none. */
    private static int avcProfile(Integer profileIdc) {
        switch (profileIdc != null ? profileIdc.intValue() : -1) {
            case 66:
                return CodecProfileLevel.AVCProfileBaseline;
            case 77:
                return CodecProfileLevel.AVCProfileMain;
            case 88:
                return CodecProfileLevel.AVCProfileExtended;
            case 100:
                return CodecProfileLevel.AVCProfileHigh;
            case 110:
                return CodecProfileLevel.AVCProfileHigh10;
            case 122:
                return CodecProfileLevel.AVCProfileHigh422;
            case 244:
                return CodecProfileLevel.AVCProfileHigh444;
            default:
                return -1;
        }
    }

    /** The Android constant of an AVC level_idc (10 times the level number), -1 for none. */
    private static int avcLevel(Integer levelIdc) {
        switch (levelIdc != null ? levelIdc.intValue() : -1) {
            case 10:
                return CodecProfileLevel.AVCLevel1;
            case 11:
                return CodecProfileLevel.AVCLevel11;
            case 12:
                return CodecProfileLevel.AVCLevel12;
            case 13:
                return CodecProfileLevel.AVCLevel13;
            case 20:
                return CodecProfileLevel.AVCLevel2;
            case 21:
                return CodecProfileLevel.AVCLevel21;
            case 22:
                return CodecProfileLevel.AVCLevel22;
            case 30:
                return CodecProfileLevel.AVCLevel3;
            case 31:
                return CodecProfileLevel.AVCLevel31;
            case 32:
                return CodecProfileLevel.AVCLevel32;
            case 40:
                return CodecProfileLevel.AVCLevel4;
            case 41:
                return CodecProfileLevel.AVCLevel41;
            case 42:
                return CodecProfileLevel.AVCLevel42;
            case 50:
                return CodecProfileLevel.AVCLevel5;
            case 51:
                return CodecProfileLevel.AVCLevel51;
            case 52:
                return CodecProfileLevel.AVCLevel52;
            case 60:
                return CodecProfileLevel.AVCLevel6;
            case 61:
                return CodecProfileLevel.AVCLevel61;
            case 62:
                return CodecProfileLevel.AVCLevel62;
            default:
                return -1;
        }
    }

    /** The Android constant of an HEVC general_profile_idc, -1 for none. */
    private static int hevcProfile(Integer profileIdc) {
        switch (profileIdc != null ? profileIdc.intValue() : -1) {
            case 1:
                return CodecProfileLevel.HEVCProfileMain;
            case 2:
                return CodecProfileLevel.HEVCProfileMain10;
            case 3:
                return CodecProfileLevel.HEVCProfileMainStill;
            default:
                return -1;
        }
    }

    /** The Android constant of an HEVC tier and level_idc (30 times the level number), -1 for none. */
    private static int hevcLevel(boolean highTier, Integer levelIdc) {
        int mainTier;
        switch (levelIdc != null ? levelIdc.intValue() : -1) {
            case 30:
                mainTier = CodecProfileLevel.HEVCMainTierLevel1;
                break;
            case 60:
                mainTier = CodecProfileLevel.HEVCMainTierLevel2;
                break;
            case 63:
                mainTier = CodecProfileLevel.HEVCMainTierLevel21;
                break;
            case 90:
                mainTier = CodecProfileLevel.HEVCMainTierLevel3;
                break;
            case 93:
                mainTier = CodecProfileLevel.HEVCMainTierLevel31;
                break;
            case 120:
                mainTier = CodecProfileLevel.HEVCMainTierLevel4;
                break;
            case 123:
                mainTier = CodecProfileLevel.HEVCMainTierLevel41;
                break;
            case 150:
                mainTier = CodecProfileLevel.HEVCMainTierLevel5;
                break;
            case 153:
                mainTier = CodecProfileLevel.HEVCMainTierLevel51;
                break;
            case 156:
                mainTier = CodecProfileLevel.HEVCMainTierLevel52;
                break;
            case 180:
                mainTier = CodecProfileLevel.HEVCMainTierLevel6;
                break;
            case 183:
                mainTier = CodecProfileLevel.HEVCMainTierLevel61;
                break;
            case 186:
                mainTier = CodecProfileLevel.HEVCMainTierLevel62;
                break;
            default:
                return -1;
        }
        // Each high-tier constant is twice the main-tier one of its level.
        return highTier ? mainTier << 1 : mainTier;
    }
}

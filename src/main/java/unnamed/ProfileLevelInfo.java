package unnamed;

/** One profile and level pair a decoder supports, as MediaCodecInfo.CodecProfileLevel gives it. */
public final class ProfileLevelInfo {
    public final int profile;
    public final int level;

    public ProfileLevelInfo(int profile, int level) {
        this.profile = profile;
        this.level = level;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProfileLevelInfo && ((ProfileLevelInfo) other).profile == profile
                && ((ProfileLevelInfo) other).level == level;
    }

    @Override
    public int hashCode() {
        return profile * 31 + level;
    }
}

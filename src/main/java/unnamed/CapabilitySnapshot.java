/*
 * An immutable value holding a capability query result: a profile/level list, an instance limit,
 * adaptive, secure and tunneled flags, video and audio details, and an error string. The
 * constructor's last argument is a bit mask. Each set bit replaces the matching argument with a
 * default: bit 1 gives an empty list, and bits 2 through 0x80 give null. equals, hashCode and
 * toString cover all eight fields in the same order and compare nullable fields null-safely.
 */
package unnamed;

import java.util.List;

public final class CapabilitySnapshot {
    public final List profileLevels;
    public final Integer maxInstances;
    public final Boolean adaptive;
    public final Boolean secure;
    public final Boolean tunneled;
    public final VideoCapabilityInfo video;
    public final AudioCapabilityInfo audio;
    public final String error;

    public CapabilitySnapshot(List profileLevels, Integer maxInstances, Boolean adaptive, Boolean secure, Boolean tunneled, VideoCapabilityInfo video, AudioCapabilityInfo audio, String error, int mask) {
        // Example: mask 0x81 (1 + 0x80) keeps every argument except profileLevels, which becomes
        // the empty list, and error, which becomes null.
        this.profileLevels = (mask & 1) != 0 ? EmptyList2.INSTANCE : profileLevels;
        this.maxInstances = (mask & 2) != 0 ? null : maxInstances;
        this.adaptive = (mask & 4) != 0 ? null : adaptive;
        this.secure = (mask & 8) != 0 ? null : secure;
        this.tunneled = (mask & 16) != 0 ? null : tunneled;
        this.video = (mask & 32) != 0 ? null : video;
        this.audio = (mask & 64) != 0 ? null : audio;
        this.error = (mask & 0x80) != 0 ? null : error;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance is equal at once; otherwise every field must match.
        if (this != other) {
            if (!(other instanceof CapabilitySnapshot)) {
                return false;
            }
            CapabilitySnapshot snapshot = (CapabilitySnapshot) other;
            // profileLevels is called directly, so equals relies on it being non-null, which mask
            // bit 1 guarantees.
            if (!this.profileLevels.equals(snapshot.profileLevels)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxInstances, snapshot.maxInstances)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.adaptive, snapshot.adaptive)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.secure, snapshot.secure)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tunneled, snapshot.tunneled)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.video, snapshot.video)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.audio, snapshot.audio)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.error, snapshot.error)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with a multiplier of 31 in field order, and null fields add 0, so equal
        // snapshots always hash alike.
        int result = this.profileLevels.hashCode() * 31;
        result = (result + (this.maxInstances == null ? 0 : this.maxInstances.hashCode())) * 31;
        result = (result + (this.adaptive == null ? 0 : this.adaptive.hashCode())) * 31;
        result = (result + (this.secure == null ? 0 : this.secure.hashCode())) * 31;
        result = (result + (this.tunneled == null ? 0 : this.tunneled.hashCode())) * 31;
        result = (result + (this.video == null ? 0 : this.video.hashCode())) * 31;
        result = (result + (this.audio == null ? 0 : this.audio.hashCode())) * 31;
        return result + (this.error == null ? 0 : this.error.hashCode());
    }

    @Override
    public final String toString() {
        return "CapabilitySnapshot(profileLevels=" + this.profileLevels + ", maxInstances=" + this.maxInstances + ", adaptive=" + this.adaptive + ", secure=" + this.secure + ", tunneled=" + this.tunneled + ", video=" + this.video + ", audio=" + this.audio + ", error=" + this.error + ")";
    }
}

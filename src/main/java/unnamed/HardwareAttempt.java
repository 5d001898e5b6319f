/*
 * Immutable record of one playback attempt: the source, where and how to resume, which FFmpeg
 * decoders were preferred or already tried as fallbacks, the saved player state and the format
 * being tried. equals, hashCode and toString use all ten fields, so two attempts are equal only
 * when every field matches.
 */
package unnamed;

public final class HardwareAttempt {
    public final Format attemptedFormat;
    public final boolean playWhenReady;
    public final float playbackSpeed;
    public final PlayerRestoreState playerRestoreState;
    public final boolean preferFfmpegAudio;
    public final boolean preferFfmpegVideo;
    public final boolean ffmpegAudioFallbackAttempted;
    public final boolean ffmpegVideoFallbackAttempted;
    public final PlaybackSource source;
    public final long startPositionMs;

    public HardwareAttempt(PlaybackSource source, long j, boolean z, float f, boolean z2, boolean z3, boolean z4, boolean z5, PlayerRestoreState playerRestoreState, Format format) {
        // getClass makes a null source throw NullPointerException at construction;
        // playerRestoreState and attemptedFormat are not checked here, but equals and hashCode
        // call methods on both, so they must be non-null.
        source.getClass();
        this.source = source;
        this.startPositionMs = j;
        this.playWhenReady = z;
        this.playbackSpeed = f;
        this.preferFfmpegAudio = z2;
        this.preferFfmpegVideo = z3;
        this.ffmpegAudioFallbackAttempted = z4;
        this.ffmpegVideoFallbackAttempted = z5;
        this.playerRestoreState = playerRestoreState;
        this.attemptedFormat = format;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HardwareAttempt)) {
            return false;
        }
        HardwareAttempt hardwareAttempt = (HardwareAttempt) obj;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // keeps equals consistent with hashCode's use of floatToIntBits.
        if (!Intrinsics.areEqual(this.source, hardwareAttempt.source) || this.startPositionMs != hardwareAttempt.startPositionMs || this.playWhenReady != hardwareAttempt.playWhenReady || Float.compare(this.playbackSpeed, hardwareAttempt.playbackSpeed) != 0 || this.preferFfmpegAudio != hardwareAttempt.preferFfmpegAudio || this.preferFfmpegVideo != hardwareAttempt.preferFfmpegVideo || this.ffmpegAudioFallbackAttempted != hardwareAttempt.ffmpegAudioFallbackAttempted || this.ffmpegVideoFallbackAttempted != hardwareAttempt.ffmpegVideoFallbackAttempted || !this.playerRestoreState.equals(hardwareAttempt.playerRestoreState) || !this.attemptedFormat.equals(hardwareAttempt.attemptedFormat)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.source.hashCode() * 31;
        long j = this.startPositionMs;
        // The long is folded to an int by XORing its high and low halves, and each boolean adds
        // 1231 or 1237, the same values Long.hashCode and Boolean.hashCode give.
        int hashCode2 = ((hashCode + ((int) (j ^ (j >>> 32)))) * 31 + (this.playWhenReady ? 1231 : 1237)) * 31;
        int hashCode3 = (((((Float.floatToIntBits(this.playbackSpeed) + hashCode2) * 31 + (this.preferFfmpegAudio ? 1231 : 1237)) * 31 + (this.preferFfmpegVideo ? 1231 : 1237)) * 31 + (this.ffmpegAudioFallbackAttempted ? 1231 : 1237)) * 31 + (this.ffmpegVideoFallbackAttempted ? 1231 : 1237)) * 31;
        return this.attemptedFormat.hashCode() + (this.playerRestoreState.hashCode() + hashCode3) * 31;
    }

    public final String toString() {
        return "HardwareDecodeRestoreState(source=" + this.source + ", startPositionMs=" + this.startPositionMs + ", playWhenReady=" + this.playWhenReady + ", playbackSpeed=" + this.playbackSpeed + ", preferFfmpegAudio=" + this.preferFfmpegAudio + ", preferFfmpegVideo=" + this.preferFfmpegVideo + ", ffmpegAudioFallbackAttempted=" + this.ffmpegAudioFallbackAttempted + ", ffmpegVideoFallbackAttempted=" + this.ffmpegVideoFallbackAttempted + ", playerRestoreState=" + this.playerRestoreState + ", attemptedFormat=" + this.attemptedFormat + ")";
    }
}

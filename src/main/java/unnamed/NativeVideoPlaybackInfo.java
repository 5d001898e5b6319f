/*
 * Immutable value holding playback details for one video. These are file size and container type,
 * the video track's format, size, bitrate, frame rate, decoder and decode mode, a hardware-decode
 * attempt state and message, and the same details for the audio track. Every field is nullable and
 * set once by the constructor, which stores each argument as given without checks. equals,
 * hashCode and toString all cover the same 22 fields in declaration order. Two instances are equal
 * exactly when each pair of fields matches through StringUtils.areEqual.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class NativeVideoPlaybackInfo {

    /**
     * Boxed, so null stays distinct from 0; the numeric fields below work the same way, and each
     * one adds 0 to the hash when null.
     */
    @Nullable
    public final Long fileSizeBytes;

    @Nullable
    public final String containerMimeType;

    @Nullable
    public final Integer videoWidth;

    @Nullable
    public final Integer videoHeight;

    @Nullable
    public final Integer videoBitrate;

    @Nullable
    public final String videoMimeType;

    @Nullable
    public final String videoCodecs;

    @Nullable
    public final String videoHdr;

    /**
     * Float's hashCode comes from the float's bits, so 0.0f and -0.0f give different hashes.
     */
    @Nullable
    public final Float videoFrameRate;

    @Nullable
    public final String videoDecoderName;

    @Nullable
    public final String videoDecodeMode;

    @Nullable
    public final String videoDecodeReason;

    /**
     * The attempt state and message are kept apart from videoDecodeMode and videoDecodeReason, and
     * they take part in equality, hashing and toString like every other field.
     */
    @Nullable
    public final String hardwareDecodeAttemptState;

    @Nullable
    public final String hardwareDecodeAttemptMessage;

    @Nullable
    public final Integer audioChannelCount;

    @Nullable
    public final Integer audioBitrate;

    @Nullable
    public final String audioMimeType;

    @Nullable
    public final String audioCodecs;

    @Nullable
    public final Integer audioSampleRate;

    @Nullable
    public final String audioDecoderName;

    @Nullable
    public final String audioDecodeMode;

    @Nullable
    public final String audioDecodeReason;

    /**
     * Argument order mirrors field order. With 22 positional parameters of a few repeated types,
     * swapping two neighbouring Strings or Integers still compiles, so callers must follow this
     * order exactly.
     */
    public NativeVideoPlaybackInfo(@Nullable Long fileSizeBytes, @Nullable String containerMimeType, @Nullable Integer videoWidth, @Nullable Integer videoHeight, @Nullable Integer videoBitrate, @Nullable String videoMimeType, @Nullable String videoCodecs, @Nullable String videoHdr, @Nullable Float videoFrameRate, @Nullable String videoDecoderName, @Nullable String videoDecodeMode, @Nullable String videoDecodeReason, @Nullable String hardwareDecodeAttemptState, @Nullable String hardwareDecodeAttemptMessage, @Nullable Integer audioChannelCount, @Nullable Integer audioBitrate, @Nullable String audioMimeType, @Nullable String audioCodecs, @Nullable Integer audioSampleRate, @Nullable String audioDecoderName, @Nullable String audioDecodeMode, @Nullable String audioDecodeReason) {

        this.fileSizeBytes = fileSizeBytes;
        this.containerMimeType = containerMimeType;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoBitrate = videoBitrate;
        this.videoMimeType = videoMimeType;
        this.videoCodecs = videoCodecs;
        this.videoHdr = videoHdr;
        this.videoFrameRate = videoFrameRate;
        this.videoDecoderName = videoDecoderName;
        this.videoDecodeMode = videoDecodeMode;
        this.videoDecodeReason = videoDecodeReason;
        this.hardwareDecodeAttemptState = hardwareDecodeAttemptState;
        this.hardwareDecodeAttemptMessage = hardwareDecodeAttemptMessage;
        this.audioChannelCount = audioChannelCount;
        this.audioBitrate = audioBitrate;
        this.audioMimeType = audioMimeType;
        this.audioCodecs = audioCodecs;
        this.audioSampleRate = audioSampleRate;
        this.audioDecoderName = audioDecoderName;
        this.audioDecodeMode = audioDecodeMode;
        this.audioDecodeReason = audioDecodeReason;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity shortcut: an instance always equals itself without any field being read.
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so no subclass can make the
        // comparison asymmetric.
        if (!(other instanceof NativeVideoPlaybackInfo)) {
            return false;
        }
        NativeVideoPlaybackInfo info = (NativeVideoPlaybackInfo) other;
        // Fields are compared in declaration order, and the first mismatch returns false at once.
        if (!StringUtils.areEqual(fileSizeBytes, info.fileSizeBytes)) {
            return false;
        }
        if (!StringUtils.areEqual(containerMimeType, info.containerMimeType)) {
            return false;
        }
        if (!StringUtils.areEqual(videoWidth, info.videoWidth)) {
            return false;
        }
        if (!StringUtils.areEqual(videoHeight, info.videoHeight)) {
            return false;
        }
        if (!StringUtils.areEqual(videoBitrate, info.videoBitrate)) {
            return false;
        }
        if (!StringUtils.areEqual(videoMimeType, info.videoMimeType)) {
            return false;
        }
        if (!StringUtils.areEqual(videoCodecs, info.videoCodecs)) {
            return false;
        }
        if (!StringUtils.areEqual(videoHdr, info.videoHdr)) {
            return false;
        }
        if (!StringUtils.areEqual(videoFrameRate, info.videoFrameRate)) {
            return false;
        }
        if (!StringUtils.areEqual(videoDecoderName, info.videoDecoderName)) {
            return false;
        }
        if (!StringUtils.areEqual(videoDecodeMode, info.videoDecodeMode)) {
            return false;
        }
        if (!StringUtils.areEqual(videoDecodeReason, info.videoDecodeReason)) {
            return false;
        }
        if (!StringUtils.areEqual(hardwareDecodeAttemptState, info.hardwareDecodeAttemptState)) {
            return false;
        }
        if (!StringUtils.areEqual(hardwareDecodeAttemptMessage, info.hardwareDecodeAttemptMessage)) {
            return false;
        }
        if (!StringUtils.areEqual(audioChannelCount, info.audioChannelCount)) {
            return false;
        }
        if (!StringUtils.areEqual(audioBitrate, info.audioBitrate)) {
            return false;
        }
        if (!StringUtils.areEqual(audioMimeType, info.audioMimeType)) {
            return false;
        }
        if (!StringUtils.areEqual(audioCodecs, info.audioCodecs)) {
            return false;
        }
        if (!StringUtils.areEqual(audioSampleRate, info.audioSampleRate)) {
            return false;
        }
        if (!StringUtils.areEqual(audioDecoderName, info.audioDecoderName)) {
            return false;
        }
        if (!StringUtils.areEqual(audioDecodeMode, info.audioDecodeMode)) {
            return false;
        }
        if (!StringUtils.areEqual(audioDecodeReason, info.audioDecodeReason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds a field's hash, 0 for null, and multiplies by 31, and the last field is
        // added without a multiply. If only audioDecodeMode is "x" (hash 120), the result is 120 ×
        // 31 = 3720; int overflow in longer chains simply wraps.
        int result = (fileSizeBytes == null ? 0 : fileSizeBytes.hashCode()) * 31;
        result = (result + (containerMimeType == null ? 0 : containerMimeType.hashCode())) * 31;
        result = (result + (videoWidth == null ? 0 : videoWidth.hashCode())) * 31;
        result = (result + (videoHeight == null ? 0 : videoHeight.hashCode())) * 31;
        result = (result + (videoBitrate == null ? 0 : videoBitrate.hashCode())) * 31;
        result = (result + (videoMimeType == null ? 0 : videoMimeType.hashCode())) * 31;
        result = (result + (videoCodecs == null ? 0 : videoCodecs.hashCode())) * 31;
        result = (result + (videoHdr == null ? 0 : videoHdr.hashCode())) * 31;
        result = (result + (videoFrameRate == null ? 0 : videoFrameRate.hashCode())) * 31;
        result = (result + (videoDecoderName == null ? 0 : videoDecoderName.hashCode())) * 31;
        result = (result + (videoDecodeMode == null ? 0 : videoDecodeMode.hashCode())) * 31;
        result = (result + (videoDecodeReason == null ? 0 : videoDecodeReason.hashCode())) * 31;
        result = (result + (hardwareDecodeAttemptState == null ? 0 : hardwareDecodeAttemptState.hashCode())) * 31;
        result = (result + (hardwareDecodeAttemptMessage == null ? 0 : hardwareDecodeAttemptMessage.hashCode())) * 31;
        result = (result + (audioChannelCount == null ? 0 : audioChannelCount.hashCode())) * 31;
        result = (result + (audioBitrate == null ? 0 : audioBitrate.hashCode())) * 31;
        result = (result + (audioMimeType == null ? 0 : audioMimeType.hashCode())) * 31;
        result = (result + (audioCodecs == null ? 0 : audioCodecs.hashCode())) * 31;
        result = (result + (audioSampleRate == null ? 0 : audioSampleRate.hashCode())) * 31;
        result = (result + (audioDecoderName == null ? 0 : audioDecoderName.hashCode())) * 31;
        result = (result + (audioDecodeMode == null ? 0 : audioDecodeMode.hashCode())) * 31;
        return result + (audioDecodeReason != null ? audioDecodeReason.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Yields NativeVideoPlaybackInfo(fileSizeBytes=..., ..., audioDecodeReason=...) with every
        // field in declaration order. Each StringPadder call is passed field values and the labels
        // that follow them, in that order.
        StringBuilder builder = new StringBuilder("NativeVideoPlaybackInfo(fileSizeBytes=");
        // A null field prints as the text null through StringBuilder.append.
        builder.append(fileSizeBytes);
        builder.append(", containerMimeType=");
        builder.append(containerMimeType);
        builder.append(", videoWidth=");
        builder.append(videoWidth);
        builder.append(", videoHeight=");
        builder.append(videoHeight);
        builder.append(", videoBitrate=");
        builder.append(videoBitrate);
        builder.append(", videoMimeType=");
        builder.append(videoMimeType);
        builder.append(", videoCodecs=");
        StringPadder.appendFields(builder, videoCodecs, ", videoHdr=", videoHdr, ", videoFrameRate=");
        builder.append(videoFrameRate);
        builder.append(", videoDecoderName=");
        builder.append(videoDecoderName);
        builder.append(", videoDecodeMode=");
        StringPadder.appendFields(builder, videoDecodeMode, ", videoDecodeReason=", videoDecodeReason, ", hardwareDecodeAttemptState=");
        StringPadder.appendFields(builder, hardwareDecodeAttemptState, ", hardwareDecodeAttemptMessage=", hardwareDecodeAttemptMessage, ", audioChannelCount=");
        builder.append(audioChannelCount);
        builder.append(", audioBitrate=");
        builder.append(audioBitrate);
        builder.append(", audioMimeType=");
        StringPadder.appendFields(builder, audioMimeType, ", audioCodecs=", audioCodecs, ", audioSampleRate=");
        return builder.append(audioSampleRate).append(", audioDecoderName=").append(audioDecoderName).append(", audioDecodeMode=").append(audioDecodeMode)
                .append(", audioDecodeReason=").append(audioDecodeReason).append(")").toString();
    }
}

package unnamed;

import java.util.List;

/**
 * The format of one media track, built from a PlaybackConfig (the builder): sampleMimeType is the
 * MIME type of its samples (video/avc, audio/opus...), containerMimeType that of the file, codecs
 * the RFC 6381 codec string; -1 marks a value that is not known. buildUpon gives a builder holding
 * the same values, to make a changed copy.
 */
public final class Format {
    public final String id;
    public final String codecs;
    public final String containerMimeType;
    public final String sampleMimeType;
    /** The track's language, null when not known. */
    public final String language;
    public final int roleFlags;
    public final VorbisMetadata metadata;
    public final List initializationData;
    /** The DRM data of an encrypted track, null when it is clear. */
    public final HeaderSet drmInitData;
    public final int averageBitrate;
    public final int peakBitrate;
    /** The peak bitrate if known, else the average one. */
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final float pixelWidthHeightRatio;
    /** The colour set-up of a video track, null when not known. */
    public final EglConfigSpec colorInfo;
    public final int channelCount;
    public final int sampleRate;
    public final int cryptoType;

    public Format(PlaybackConfig builder) {
        this.id = builder.id;
        this.codecs = builder.codecs;
        this.containerMimeType = builder.format;
        this.sampleMimeType = builder.sampleMimeType;
        this.language = builder.language;
        this.roleFlags = builder.roleFlags;
        this.metadata = builder.metadata;
        this.initializationData = builder.subtitles;
        this.drmInitData = builder.headers;
        this.averageBitrate = builder.averageBitrate;
        this.peakBitrate = builder.peakBitrate;
        this.bitrate = builder.peakBitrate != -1 ? builder.peakBitrate : builder.averageBitrate;
        this.width = builder.videoTrack;
        this.height = builder.audioTrack;
        this.frameRate = builder.volume;
        this.pixelWidthHeightRatio = builder.playbackRate;
        this.colorInfo = builder.quality;
        this.channelCount = builder.channelCount;
        this.sampleRate = builder.sampleRate;
        this.cryptoType = builder.cryptoType;
    }

    public PlaybackConfig buildUpon() {
        PlaybackConfig builder = new PlaybackConfig();
        builder.id = this.id;
        builder.codecs = this.codecs;
        builder.format = this.containerMimeType;
        builder.sampleMimeType = this.sampleMimeType;
        builder.language = this.language;
        builder.roleFlags = this.roleFlags;
        builder.metadata = this.metadata;
        builder.subtitles = this.initializationData;
        builder.headers = this.drmInitData;
        builder.averageBitrate = this.averageBitrate;
        builder.peakBitrate = this.peakBitrate;
        builder.videoTrack = this.width;
        builder.audioTrack = this.height;
        builder.volume = this.frameRate;
        builder.playbackRate = this.pixelWidthHeightRatio;
        builder.quality = this.colorInfo;
        builder.channelCount = this.channelCount;
        builder.sampleRate = this.sampleRate;
        builder.cryptoType = this.cryptoType;
        return builder;
    }

    @Override
    public String toString() {
        return "Format(" + this.id + ", " + this.containerMimeType + ", " + this.sampleMimeType + ", " + this.codecs + ", [" + this.width + ", " + this.height + ", " + this.frameRate + "], [" + this.channelCount + ", " + this.sampleRate + "])";
    }
}

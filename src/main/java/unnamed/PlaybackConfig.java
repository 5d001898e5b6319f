/*
 * A mutable holder of playback and track settings whose public fields other code reads and writes
 * directly. The no-arg constructor sets most integer options to -1 as unset, durationMillis to
 * Long.MAX_VALUE, playbackRate and repeatMode to 1, and cookieStore to ArrayImmutableList.EMPTY.
 * The int constructor skips all of that. Its fields start at Java defaults, except averageBitrate,
 * peakBitrate, channelCount and sampleRate, which every constructor sets to -1 through their
 * declarations.
 */
package unnamed;

import java.util.List;

public final class PlaybackConfig {
    public int aspectMode;
    public int audioTrack;
    public long durationMillis;
    public int endPosition;
    public String format;
    public String language;
    public List subtitles;
    public String title;
    public int videoTrack;
    public int width;
    public String url;
    public int scaleMode;
    public HeaderSet headers;
    public boolean isLive;
    public EglConfigSpec quality;
    public float volume;
    public byte[] data;
    public ImmutableList2 cookieStore;
    public SourceInfo source;
    public int subtitleTrack;
    public int startPosition;
    public int speedIndex;
    public int height;
    public String name;

    public PlaybackConfig() {
        IndexedIterableView emptyIterator = ImmutableList2.EMPTY_ITERATOR;
        this.cookieStore = ArrayImmutableList.EMPTY;
        this.startPosition = -1;
        this.endPosition = -1;
        this.retryCount = -1;
        this.timeoutMillis = -1;
        // Unlike the -1 defaults elsewhere, duration starts at Long.MAX_VALUE, so comparisons
        // against it need no special unset case.
        this.durationMillis = Long.MAX_VALUE;
        this.videoTrack = -1;
        this.audioTrack = -1;
        this.subtitleTrack = -1;
        this.speedIndex = -1;
        this.volume = -1f;
        this.playbackRate = 1f;
        this.lastPosition = -1;
        this.selectedAudio = -1;
        this.selectedVideo = -1;
        this.selectedSubtitle = -1;
        this.selectedQuality = -1;
        this.cacheSize = -1;
        // repeatMode and playbackRate are the only options that start at 1; scaleMode and flags
        // start at 0.
        this.repeatMode = 1;
        this.seekOffset = -1;
        this.aspectMode = -1;
        this.scaleMode = 0;
        this.flags = 0;
    }

    /**
     * Here, for example, playbackRate is 0, durationMillis is 0, cookieStore is null and every
     * track index is 0 rather than -1.
     */
    public PlaybackConfig(int i) {}

    public float playbackRate;
    public int audioTrackCount;
    public String description;
    public int selectedAudio;
    public int selectedSubtitle;
    public int bufferSize;
    public int retryCount;
    public int repeatMode;
    public int seekOffset;
    public int timeoutMillis;
    public int selectedVideo;
    public int lastPosition;
    public int episodeIndex;
    public int selectedQuality;
    public int cacheSize;
    public int flags;

    // Track format parts that only Format reads (Format(PlaybackConfig), Format.buildUpon); -1 is
    // unset.
    public String id;
    public String codecs;
    public String sampleMimeType;
    public int roleFlags;
    public VorbisMetadata metadata;
    public int averageBitrate = -1;
    public int peakBitrate = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int cryptoType;
    public String label;
    public int selectionFlags;
    public int cueReplacementBehavior;
}

package unnamed;

/**
 * Makes the source of a media item (media3's MediaSource.Factory); the setters are the settings
 * for side-loaded subtitles and return the factory.
 */
public interface MediaSourceFactory {
    MediaSourceFactory setUseCueReplacement(boolean useCueReplacement);

    MediaSourceFactory setSubtitleDecoderFactory(FormatSupportProvider subtitleDecoderFactory);

    MediaSourceFactory useDefaultSubtitles();

    BaseSource createMediaSource(PlaybackItem item);
}

package unnamed;

/** One button of the player's settings row, in the row's order. */
public enum SettingsAction {
    NEXT,
    EPISODES,
    SPEED,
    SUBTITLES,
    AUDIO,
    MEDIA_INFO
}

package unnamed;

/**
 * What the player's side panel lists. The activity switches on the ordinals: 0 playlist, 1 speed,
 * 2 video quality, 3 audio tracks, 4 subtitles.
 */
public enum SidePanelKind {
    EPISODES,
    SPEED,
    QUALITY,
    AUDIO,
    SUBTITLES
}

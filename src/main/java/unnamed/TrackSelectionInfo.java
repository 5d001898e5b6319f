package unnamed;

/** The track selections of the player's renderers, as its listeners receive them. The app reads none of it. */
public final class TrackSelectionInfo {
}

package unnamed;

/**
 * A player as the player views and their settings lists hold it; they cast it to EnginePlayer to
 * drive it.
 */
public interface SettingsCallback {
}

package unnamed;

/** The playback engine's player state: idle (nothing loaded or failed), buffering, ready, ended. */
public enum EngineStatus {
    IDLE,
    BUFFERING,
    READY,
    ENDED
}

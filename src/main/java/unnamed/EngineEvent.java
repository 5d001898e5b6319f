package unnamed;

/** Something the playback engine reports to its PlayerEventListener. */
public interface EngineEvent {
}

package unnamed;

/** Gives the surface a video graph also draws to for debugging, if any. */
public interface DebugViewProvider {
}

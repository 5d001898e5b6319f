package unnamed;

/**
 * A renderer of one kind of track, as a RenderersProvider builds them (media3's Renderer). The
 * player core (EnginePlayer) does the rendering itself: it consumes the samples of each selected
 * track as its clock passes them and decodes none. So a renderer here only keeps the settings it
 * was built with.
 */
public abstract class MediaRenderer {
}

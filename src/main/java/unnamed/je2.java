package unnamed;

/**
 * A part of the image loader's settings, held in RenderConfig.rootNode; no app module sets one and nothing reads it.
 */
public interface je2 {
}

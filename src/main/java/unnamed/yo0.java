package unnamed;

/**
 * A part of the image loader's settings, held in RenderConfig.firstItem, lastItem and footer; no app module sets one and nothing reads it.
 */
public interface yo0 {
}

package unnamed;

/**
 * What a renderer is made from (RendererFactory.createRenderer) and what a ModelHolder holds. It
 * declares no members.
 */
public interface Model {
}

package unnamed;

/** A frame processor made by a PlayerFactory2, which video frames are fed through. */
public interface PlayerHandle {
}

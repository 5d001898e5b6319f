package unnamed;

/** What a PlayerFactory2 makes a frame processor for: the output colours and debug view. */
public interface PlayerConfig {
}

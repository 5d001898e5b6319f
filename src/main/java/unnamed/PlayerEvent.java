package unnamed;

/** An input of the player UI's reducer (NativeVideoPlayerActivity.reduceState). */
public interface PlayerEvent {
}

package unnamed;

/** A side effect the player UI's reducer asks for; NativeVideoPlayerActivity.handleEffect runs it. */
public interface PlaybackCommand {
}

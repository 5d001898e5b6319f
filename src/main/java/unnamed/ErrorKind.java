package unnamed;

/** Why playback failed, as NativeVideoPlayerListener classifies the player error. */
public enum ErrorKind {
    UNSUPPORTED_FORMAT,
    RESOURCE_UNAVAILABLE,
    NETWORK,
    OTHER
}

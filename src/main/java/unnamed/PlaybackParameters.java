package unnamed;

/** How fast the player plays: a is the speed (1 is normal). */
public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float a;

    public PlaybackParameters(float speed) {
        this.a = speed;
    }
}

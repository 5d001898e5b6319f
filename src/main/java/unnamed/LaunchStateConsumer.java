/*
 * A callback that reports the player's current playback state to each PlayerListener passed to
 * invoke. An argument of any other type fails the cast.
 */
package unnamed;

public final class LaunchStateConsumer implements Callback {
    public final EnginePlayer target;
    public LaunchStateConsumer(EnginePlayer player) {
        this.target = player;
    }

    @Override
    public void invoke(Object obj) {
        ((PlayerListener) obj).onPlaybackStateChanged(this.target.getPlaybackState());
    }
}

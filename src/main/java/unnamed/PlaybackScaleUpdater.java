package unnamed;

public final class PlaybackScaleUpdater implements Runnable {
    public final float scale;
    public final TypedDelegate typedDelegate;

    public PlaybackScaleUpdater(TypedDelegate typedDelegate, float scale) {
        this.typedDelegate = typedDelegate;
        this.scale = scale;
    }

    @Override
    public final void run() {
        // The scale is stored as the volume of a new Format built from the current one.
        // reload applies the change.
        Session session = (Session) this.typedDelegate.delegate;
        PlayerHolder holder = session.playerHolder;
        PlaybackConfig builder = holder.format.buildUpon();
        builder.volume = this.scale;
        holder.format = new Format(builder);
        holder.reload();
    }
}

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
        // The scale is stored as the volume of a new StreamFormat built from the current one.
        // reload applies the change.
        Session session = (Session) this.typedDelegate.delegate;
        PlayerHolder holder = session.playerHolder;
        PlaybackConfig builder = holder.format.toBuilder();
        builder.volume = this.scale;
        holder.format = new StreamFormat(builder);
        holder.reload();
    }
}

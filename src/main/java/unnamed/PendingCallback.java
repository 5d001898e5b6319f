package unnamed;

/** Counts bytes a data source transferred into the player's bitrate meter, on the player's thread (kind 1). */
public final class PendingCallback implements Runnable {
    public final NativeVideoPlayer player;
    public final BitrateMeter meter;
    public final long bytes;
    public final int kind;

    public PendingCallback(NativeVideoPlayer player, BitrateMeter meter, long bytes, int kind) {
        this.player = player;
        this.meter = meter;
        this.bytes = bytes;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.meter.pendingBytes.addAndGet(this.bytes);
    }
}

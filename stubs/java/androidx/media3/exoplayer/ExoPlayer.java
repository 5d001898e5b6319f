package androidx.media3.exoplayer;

public interface ExoPlayer {
}

package unnamed;

/** Tells a PlayerListener the new size of the video (player event 25), kept under its short name. */
public final class cy implements Callback {
    public final j53 videoSize;

    public cy(j53 videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerListener) listener).onVideoSizeChanged(videoSize.width, videoSize.height);
    }
}

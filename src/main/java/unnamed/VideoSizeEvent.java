package unnamed;

/** Tells a PlayerListener the new size of the video (player event 25). */
public final class VideoSizeEvent implements Callback {
    public final VideoSize videoSize;

    public VideoSizeEvent(VideoSize videoSize) {
        this.videoSize = videoSize;
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerListener) listener).onVideoSizeChanged(videoSize.width, videoSize.height);
    }
}

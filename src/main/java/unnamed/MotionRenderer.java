package unnamed;

/** The camera motion renderer of 360° video (media3's CameraMotionRenderer). */
public final class MotionRenderer extends MediaRenderer {
    @Override
    public int getTrackType() {
        return 6;
    }
}

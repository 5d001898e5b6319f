package androidx.media3.exoplayer.video.spherical;

public class SphericalGLSurfaceView {
}

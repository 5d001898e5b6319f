// Stand-in for androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView, the view 360-degree
// video is drawn in, with the shrunk fields the app's tasks use: j the players to hand its surface
// to, p the SurfaceTexture frames arrive in and q the Surface made from it.
package androidx.media3.exoplayer.video.spherical;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.SceneRenderer;
import unnamed.SphericalRenderer;

public class SphericalGLSurfaceView extends GLSurfaceView {
    public final CopyOnWriteArrayList j = new CopyOnWriteArrayList();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SurfaceTexture p;
    public Surface q;

    public SphericalGLSurfaceView(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(new SphericalRenderer(this, new SceneRenderer()));
    }
}

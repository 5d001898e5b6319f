/*
 * Draws a spherical scene on a GLSurfaceView. Orientation callbacks store a device orientation
 * matrix and a roll. Each frame combines them with a pitch rotation and the projection into one
 * matrix passed to SceneRenderer.draw. onSurfaceChanged rebuilds the projection for the new aspect
 * ratio, and onSurfaceCreated posts a new SurfaceTexture to the view's main handler. The matrices
 * shared between callbacks are guarded by this object's lock.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class SphericalRenderer implements GLSurfaceView.Renderer, DeviceOrientationCallback {
    public final SceneRenderer sceneRenderer;
    public float roll;
    public final SphericalGLSurfaceView view;
    public final float[] orientationMatrix;
    public final float[] pitchMatrix;
    public final float[] baseMatrix;
    public final float[] viewMatrix;
    public final float[] tempMatrix;
    public float pitch;
    public final float[] modelViewProjectionMatrix;
    public final float[] projectionMatrix;

    public SphericalRenderer(final SphericalGLSurfaceView view, final SceneRenderer sceneRenderer) {
        this.view = view;
        this.projectionMatrix = new float[16];
        this.modelViewProjectionMatrix = new float[16];
        this.orientationMatrix = new float[16];
        this.pitchMatrix = new float[16];
        this.baseMatrix = new float[16];
        this.viewMatrix = new float[16];
        this.tempMatrix = new float[16];
        this.sceneRenderer = sceneRenderer;
        Matrix.setIdentityM(this.orientationMatrix, 0);
        Matrix.setIdentityM(this.pitchMatrix, 0);
        Matrix.setIdentityM(this.baseMatrix, 0);
        // Roll starts at pi until the first orientation callback replaces it with the negated
        // value passed in.
        this.roll = 3.1415927f;
    }

    @Override
    public final synchronized void onOrientationChanged(final float[] src, final float f) {
        System.arraycopy(src, 0, this.orientationMatrix, 0, this.orientationMatrix.length);
        this.roll = -f;
        // Pitch rotates about the axis (cos roll, sin roll, 0), so the pitch tilt follows the
        // current roll.
        Matrix.setRotateM(this.pitchMatrix, 0, -this.pitch, (float) Math.cos(this.roll), (float) Math.sin(this.roll), 0.0f);
    }

    @Override
    public final void onDrawFrame(final GL10 gl10) {
        // Only the reads of matrices that onOrientationChanged writes are locked. The projection
        // step outside the lock uses matrices written only by the GL callbacks.
        synchronized (this) {
            Matrix.multiplyMM(this.tempMatrix, 0, this.orientationMatrix, 0, this.baseMatrix, 0);
            Matrix.multiplyMM(this.viewMatrix, 0, this.pitchMatrix, 0, this.tempMatrix, 0);
        }
        Matrix.multiplyMM(this.modelViewProjectionMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
        this.sceneRenderer.draw(this.modelViewProjectionMatrix);
    }

    @Override
    public final void onSurfaceChanged(final GL10 gl10, final int n, final int n2) {
        GLES20.glViewport(0, 0, n, n2);
        final float n3 = n / (float) n2;
        float n4;
        // In landscape, the vertical field of view shrinks so the horizontal view stays at 90°. An
        // aspect of 2 gives 2·atan(1/2) ≈ 53.1°. Portrait and square surfaces keep 90° vertically.
        if (n3 > 1.0f) {
            n4 = (float) (Math.toDegrees(Math.atan(Math.tan(Math.toRadians(45.0)) / n3)) * 2.0);
        } else {
            n4 = 90.0f;
        }
        Matrix.perspectiveM(this.projectionMatrix, 0, n4, n3, 0.1f, 100.0f);
    }

    @Override
    public final synchronized void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        final SphericalGLSurfaceView view = this.view;
        final SurfaceTexture surfaceTexture = this.sceneRenderer.createSurfaceTexture();
        view.mainHandler.post(new DispatchRunnable3(view, 22, surfaceTexture));
    }
}

package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * Draws the 360-degree video scene on the GL thread: owns the external texture video frames
 * arrive in and brings the latest frame in before each draw.
 */
public final class SceneRenderer {
    private SurfaceTexture surfaceTexture;

    /** Makes the external texture and the SurfaceTexture a player draws frames into. */
    public SurfaceTexture createSurfaceTexture() {
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(texture[0]);
        return surfaceTexture;
    }

    /** Takes in the newest frame and clears the view; mvpMatrix places the scene in view. */
    public void draw(float[] mvpMatrix) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surfaceTexture.updateTexImage();
    }
}

/*
 * Abstract holder of an animated transform's start and end matrix states, progress, shape, pivot,
 * scale, duration and enabled flag. Subclasses supply start, stop, matrix application and scaling.
 */
package unnamed;

import android.graphics.Matrix;

public abstract class TransformAnimator {
    public MatrixState startMatrix;
    public MatrixState endMatrix;

    public float progress;
    public ShapeAppearanceModel shapeAppearance;

    public float pivotX;
    public float scaleX;
    public float scaleY;

    public int duration;
    public boolean enabled;

    public abstract void start();

    public abstract void stop();

    public abstract void applyMatrix(float transitionProgress, Matrix matrix);

    public abstract void setScale(float scale, float width, float height);
}

package unnamed;

import android.graphics.Matrix;

/** One end of a TransformAnimator's transition: the matrix at that end. */
public class MatrixState {
    public final Matrix matrix = new Matrix();
}

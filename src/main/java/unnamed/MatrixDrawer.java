/*
 * Draws a layer onto a canvas. Each drawer owns its matrix, while every instance shares
 * tempMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawer {
   public static final Matrix tempMatrix = new Matrix();
   public final Matrix matrix = new Matrix();

   public abstract void draw(Matrix parentMatrix, Layer layer, int alpha, Canvas canvas);
}

/*
 * Draws each child MatrixDrawer in list order, always with the matrix stored at construction
 * rather than the one passed in; layer, elevation and canvas pass through unchanged.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class CompositeShadow extends MatrixDrawer {

    /**
     * The given list itself is kept, not a copy.
     */
    public final ArrayList<MatrixDrawer> shadows;

    public final Matrix matrix2;

    public CompositeShadow(ArrayList<MatrixDrawer> arrayList, Matrix matrix) {
        super();

        shadows = arrayList;
        matrix2 = matrix;
    }

    @Override
    public final void draw(Matrix matrix, Layer layer, int elevation, Canvas canvas) {
        ArrayList<MatrixDrawer> shadows = this.shadows;

        for ( MatrixDrawer elem: shadows ) {
            // Children are drawn with this composite's own matrix, not the given one
            Matrix drawMatrix = this.matrix2;

            elem.draw(drawMatrix, layer, elevation, canvas);
        }
    }
}

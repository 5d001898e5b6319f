/*
 * Appends a straight segment from the path's current point to (x, y) after mapping that point
 * through the given transform.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** A straight line to (x, y). */
public class LineOperation extends PathOperation {
    public float x;
    public float y;

    @Override
    public void applyToPath(Matrix transform, Path path) {
        float[] point = {x, y};
        // mapPoints rewrites the array in place, so the mapped coordinates are read back from
        // point.
        transform.mapPoints(point);
        path.lineTo(point[0], point[1]);
    }
}

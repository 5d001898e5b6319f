package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** One step of a ShapePathBuilder's outline, added to a path through a transform. */
public abstract class PathOperation {
    public abstract void applyToPath(Matrix transform, Path path);
}

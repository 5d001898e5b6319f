/*
 * Builds the matrix that maps a view's local coordinates into a CoordinatorLayout's coordinates by
 * walking up the parent chain.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorMatrixUtils {
    public static final ThreadLocal localMatrixHolder = new ThreadLocal<>();
    public static final ThreadLocal localBoundsHolder = new ThreadLocal<>();

    public static void transformMatrixToGlobal(CoordinatorLayout coordinatorLayout, View child, Matrix matrix) {
        ViewParent parent = child.getParent();
        // Ancestors are handled before this view's offset and own matrix are pre-multiplied, so
        // points map out through each parent in turn; a parent scrolled by 5 shifts its child by
        // -5.
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View vp = (View) parent;
            CoordinatorMatrixUtils.transformMatrixToGlobal(coordinatorLayout, vp, matrix);
            matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }
        matrix.preTranslate(child.getLeft(), child.getTop());
        if (!child.getMatrix().isIdentity()) {
            matrix.preConcat(child.getMatrix());
        }
    }
}

package unnamed;

import android.view.View;

/**
 * A view property of a physics animation, by kind: 0 alpha, 1 scale x, 2 scale y, 3 rotation,
 * 4 rotation about x, 5 rotation about y.
 */
public final class ViewProperty extends FloatPropertyCompat {
    public final int kind;

    public ViewProperty(int kind) {
        this.kind = kind;
    }

    @Override
    public void F(Object target, float value) {
        View view = (View) target;
        switch (kind) {
            case 0:
                view.setAlpha(value);
                return;
            case 1:
                view.setScaleX(value);
                return;
            case 2:
                view.setScaleY(value);
                return;
            case 3:
                view.setRotation(value);
                return;
            case 4:
                view.setRotationX(value);
                return;
            default:
                view.setRotationY(value);
                return;
        }
    }
}

/*
 * Android Property objects, one per kind, that read and write view geometry. Kinds 0 to 4 take a
 * PointF. Kinds 0 and 1 fill a shared bounds state; kinds 2 to 4 move a view's edges directly.
 * Kinds 5 to 8 map a Float to layout width, height, start padding or end padding. Kind 9 drives a
 * switch's thumb position, kind 10 transition alpha, and any other kind clip bounds. get returns
 * null for kinds 0 to 4, so those values can only be written.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class PropertyAccessor extends Property {
    public final int kind;

    public PropertyAccessor(Class type, String name, int kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        switch (this.kind) {
            case 0:
                return null;
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                View target = (View) obj;
                // Returns the raw params width as a Float, matching what set expects; negative
                // values such as MATCH_PARENT come back unchanged.
                return Float.valueOf(target.getLayoutParams().width);
            case 6:
                View target2 = (View) obj;
                return Float.valueOf(target2.getLayoutParams().height);
            case 7:
                View view = (View) obj;
                return Float.valueOf(view.getPaddingStart());
            case 8:
                View view2 = (View) obj;
                return Float.valueOf(view2.getPaddingEnd());
            case 9:
                SwitchCompat switchCompat = (SwitchCompat) obj;
                return switchCompat.y;
            case 10:
                View view3 = (View) obj;
                return ViewUtils.impl.getTransitionAlpha(view3);
            default:
                View view4 = (View) obj;
                return view4.getClipBounds();
        }
    }

    @Override // android.util.Property
    public final void set(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 are paired. 0 stores the top-left and counts updatesDone; 1 stores
                // the bottom-right and counts updatesNeeded. The call that makes the counters
                // equal applies all four edges and resets both to zero. For example, kind 0 gives
                // done 1 and needed 0; kind 1 then makes needed 1, equal to done, so the bounds
                // are set.
                BoundsAnimationState state = (BoundsAnimationState) obj;
                PointF pointF = (PointF) obj2;
                // Math.round picks the nearest pixel, so 10.5 becomes 11.
                int round = Math.round(pointF.x);
                state.left = round;
                int round2 = Math.round(pointF.y);
                state.top = round2;
                int i = state.updatesDone + 1;
                state.updatesDone = i;
                if (i == state.updatesNeeded) {
                    ViewUtils.setBounds(state.view, round, round2, state.right, state.bottom);
                    state.updatesDone = 0;
                    state.updatesNeeded = 0;
                    return;
                }
                return;
            case 1:
                BoundsAnimationState state2 = (BoundsAnimationState) obj;
                PointF pointF2 = (PointF) obj2;
                int round3 = Math.round(pointF2.x);
                state2.right = round3;
                int round4 = Math.round(pointF2.y);
                state2.bottom = round4;
                int i2 = state2.updatesNeeded + 1;
                state2.updatesNeeded = i2;
                if (state2.updatesDone == i2) {
                    ViewUtils.setBounds(state2.view, state2.left, state2.top, round3, round4);
                    state2.updatesDone = 0;
                    state2.updatesNeeded = 0;
                    return;
                }
                return;
            case 2:
                View bottomRightView = (View) obj;
                PointF pointF3 = (PointF) obj2;
                // Only the right and bottom edges move, so the view resizes about its top-left
                // corner.
                ViewUtils.setBounds(bottomRightView, bottomRightView.getLeft(), bottomRightView.getTop(), Math.round(pointF3.x), Math.round(pointF3.y));
                return;
            case 3:
                View topLeftView = (View) obj;
                PointF pointF4 = (PointF) obj2;
                ViewUtils.setBounds(topLeftView, Math.round(pointF4.x), Math.round(pointF4.y), topLeftView.getRight(), topLeftView.getBottom());
                return;
            case 4:
                View positionView = (View) obj;
                PointF pointF5 = (PointF) obj2;
                int round5 = Math.round(pointF5.x);
                int round6 = Math.round(pointF5.y);
                // The whole view is translated while keeping its current width and height.
                ViewUtils.setBounds(positionView, round5, round6, positionView.getWidth() + round5, positionView.getHeight() + round6);
                return;
            case 5:
                View target = (View) obj;
                Float width = (Float) obj2;
                // intValue truncates, so 12.9 becomes 12. requestLayout is needed because editing
                // the params object alone does not trigger a new measure.
                target.getLayoutParams().width = width.intValue();
                target.requestLayout();
                return;
            case 6:
                View target2 = (View) obj;
                Float height = (Float) obj2;
                target2.getLayoutParams().height = height.intValue();
                target2.requestLayout();
                return;
            case 7:
                View view = (View) obj;
                Float paddingStart = (Float) obj2;
                // The other three sides are re-read on each call, so only the start side animates;
                // in RTL layouts start is the right side.
                view.setPaddingRelative(paddingStart.intValue(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
                return;
            case 8:
                View view2 = (View) obj;
                Float paddingEnd = (Float) obj2;
                view2.setPaddingRelative(view2.getPaddingStart(), view2.getPaddingTop(), paddingEnd.intValue(), view2.getPaddingBottom());
                return;
            case 9:
                SwitchCompat switchCompat = (SwitchCompat) obj;
                Float positionProgress = (Float) obj2;
                switchCompat.setThumbPosition(positionProgress.floatValue());
                return;
            case 10:
                View view3 = (View) obj;
                Float value = (Float) obj2;
                ViewUtils.impl.setTransitionAlpha(view3, value.floatValue());
                return;
            default:
                View view4 = (View) obj;
                Rect rect = (Rect) obj2;
                view4.setClipBounds(rect);
                return;
        }
    }
}

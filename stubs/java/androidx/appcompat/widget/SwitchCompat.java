// Stand-in for androidx.appcompat.widget.SwitchCompat, whose thumb position the app animates
// (field y, setThumbPosition). A CompoundButton that keeps the position and redraws.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.CompoundButton;

public class SwitchCompat extends CompoundButton {
    /** Where the thumb is, 0 (off) to 1 (on). */
    public float y;

    public SwitchCompat(Context context) {
        super(context);
    }

    public void setThumbPosition(float position) {
        y = position;
        invalidate();
    }
}

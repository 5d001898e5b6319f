// Stand-in for com.google.android.material.checkbox.MaterialCheckBox, whose shrunk fields the app's
// tint callback reads: x, the button icon tint, and B, the drawable state it is drawn in.
package com.google.android.material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.CheckBox;

public class MaterialCheckBox extends CheckBox {
    /** The tint of the check icon. */
    public ColorStateList x;
    /** The drawable state the icon is tinted for. */
    public int[] B;

    public MaterialCheckBox(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        B = getDrawableState();
    }
}

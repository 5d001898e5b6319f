// Stand-in for com.google.android.material.button.MaterialButton, of which the app's posted task
// calls the shrunk static a: lay the button out again once its size is known.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context) {
        super(context);
    }

    /** Lays the button (and its icon) out again. */
    public static void a(MaterialButton button) {
        button.requestLayout();
    }
}

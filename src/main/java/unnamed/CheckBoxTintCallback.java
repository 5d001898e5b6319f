/*
 * Keeps a check box's animated drawable tinted using the ColorStateList in the box's x field. When
 * an animation starts, it applies the single color that list gives for the state array in the
 * box's B field, falling back to the list's default color. When an animation ends, it restores the
 * whole list. A null list leaves the drawable untouched.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxTintCallback extends Animatable2.AnimationCallback {
    public final CheckBoxHolder owner;

    public CheckBoxTintCallback(CheckBoxHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        ColorStateList tint = owner.checkBox.x;
        if (tint != null) {
            drawable.setTintList(tint);
        }

    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        MaterialCheckBox checkBox = this.owner.checkBox;
        ColorStateList tint = checkBox.x;
        if (tint != null) {
            drawable.setTint(tint.getColorForState(checkBox.B, tint.getDefaultColor()));
        }

    }
}

/*
 * Holds one MaterialCheckBox, fixed at construction, next to a mutable state field that starts out
 * null.
 */
package unnamed;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxHolder {

    public final MaterialCheckBox checkBox;
    public CheckBoxTintCallback state;

    public CheckBoxHolder(MaterialCheckBox checkBox) {
        this.checkBox = checkBox;
    }

}

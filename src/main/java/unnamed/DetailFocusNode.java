package unnamed;

import android.view.View;

/** A place on the detail page that can take focus: its view, and whether it sits in the hero area. */
public final class DetailFocusNode {
    public final View view;
    public final boolean hero;

    public DetailFocusNode(View view, boolean hero) {
        this.view = view;
        this.hero = hero;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DetailFocusNode && ((DetailFocusNode) other).view == this.view;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this.view);
    }
}

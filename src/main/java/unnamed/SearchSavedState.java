/*
 * Saved view state that adds an isIconified flag to the superclass state. The parcel constructor
 * reads the flag after the superclass state, in the same order writeToParcel writes it, and
 * CREATOR is supplied by ParcelCreator(13).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SearchSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SearchSavedState> CREATOR = new ParcelCreator(13);
    public boolean isIconified;

    public SearchSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reading with a null class loader works for a Boolean; a null value would throw when
        // unboxed.
        this.isIconified = ((Boolean) parcel.readValue(null)).booleanValue();
    }

    @Override
    public final String toString() {
        return "SearchView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " isIconified=" + this.isIconified + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeValue(Boolean.valueOf(this.isIconified));
    }

    /**
     * State built from a super state leaves isIconified false until it is set.
     */
    public SearchSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

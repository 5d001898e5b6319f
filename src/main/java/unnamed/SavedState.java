/*
 * Saves a session id and an enabled flag in a Parcel, after the view's superclass state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SavedState extends AbsSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(1);
    
    public int sessionId;
    
    public boolean enabled;

    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.sessionId = source.readInt();
        // Fields are read in the same order writeToParcel wrote them after the superclass state.
        // The flag travels as 1 or 0, and any nonzero value reads as true.
        this.enabled = source.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.sessionId);
        out.writeInt(this.enabled ? 1 : 0);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }
}

/*
 * Saved view state for a slider that carries a float progress and an int ticks value in addition
 * to its parent state. The Parcel constructor reads parent state, progress and ticks in the same
 * order writeToParcel writes them, so both must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

public final class SliderSavedState extends AbsSavedState 
{
    public SliderSavedState(Parcelable superState) 
	{
        super(superState);
    }

    public SliderSavedState(Parcel in) 
	{
        super((Parcelable) in.readParcelable(SliderSavedState.class.getClassLoader()));
        this.progress = in.readFloat();
        this.ticks = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) 
	{
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.progress);
        dest.writeInt(this.ticks);
    }

    public static final 	Parcelable.Creator<SliderSavedState> CREATOR = new ParcelCreator(19);

   public float progress;
   public int ticks;
}

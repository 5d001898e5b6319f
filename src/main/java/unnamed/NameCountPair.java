/*
 * Parcelable pair of a string and an int. writeToParcel writes name and then count, so CREATOR, a
 * ParcelCreator built with 8, has to read them in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NameCountPair implements Parcelable {
    public static final Parcelable.Creator<NameCountPair> CREATOR = new ParcelCreator(8);
    public String name;
    public int count;

    public NameCountPair(String name, int count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
    }

    /**
     * Leaves name null and count 0.
     */
    public NameCountPair() {}
}

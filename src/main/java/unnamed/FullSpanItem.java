/*
 * Holds the gap data of one full-span entry and writes it to a Parcel in a fixed order: position,
 * gap direction, the flag as 1 or 0, then the gap array behind a length prefix. toString prints
 * the same four fields for debugging.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable
{
    public static final Parcelable.Creator<FullSpanItem> CREATOR;
    public int gapDir;
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;
    public int position;
    
    static {
        CREATOR = new ParcelCreator(20);
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("FullSpanItem{mPosition=");
        sb.append(this.position);
        sb.append(", mGapDir=");
        sb.append(this.gapDir);
        sb.append(", mHasUnwantedGapAfter=");
        sb.append(this.hasUnwantedGapAfter);
        sb.append(", mGapPerSpan=");
        sb.append(Arrays.toString(this.gapPerSpan));
        sb.append('}');
        return sb.toString();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, int length) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        final int[] gapPerSpan = this.gapPerSpan;
        // The flags parameter is reused to hold the array length. A null or empty array is written
        // as a lone 0, so a reader cannot tell the two apart. Parcel.writeIntArray also writes its
        // own length, so {3, 5} goes out as 2, 2, 3, 5.
        if (gapPerSpan != null && (length = gapPerSpan.length) > 0) {
            parcel.writeInt(length);
            parcel.writeIntArray(this.gapPerSpan);
        }
        else {
            parcel.writeInt(0);
        }
    }
}

/*
 * Carries result data (three string lists, an item array, a selected index, a query and two typed
 * lists) across an Android Parcel. writeToParcel writes the fields in one fixed order, and
 * whatever reads them back through CREATOR has to read them in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultState implements Parcelable {
    public static final Parcelable.Creator<ResultState> CREATOR = new ParcelCreator(9);
    public ArrayList titles;
    public ArrayList tags;
    public ResultItem[] items;
    public int index;
    public String query;
    public ArrayList ids;
    public ArrayList entries;
    public ArrayList episodes;

    @Override
            public final int describeContents() {
                return 0;
            }

            @Override
            public final void writeToParcel(Parcel parcel, int i) {
                parcel.writeStringList(titles);
                parcel.writeStringList(tags);
                parcel.writeTypedArray(items, i);
                parcel.writeInt(index);
                parcel.writeString(query);
                parcel.writeStringList(ids);
                parcel.writeTypedList(entries);
                parcel.writeTypedList(episodes);
            }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A search result entry, keyed by its TMDB id; parcelled with the saved results. */
public class ResultItem implements Parcelable {
    public String tmdbId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(tmdbId);
    }
}

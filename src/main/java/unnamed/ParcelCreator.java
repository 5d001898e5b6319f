package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for several classes, picked by kind: 8 reads a NameCountPair (its name, then
 * its count).
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 8:
                return new NameCountPair(in.readString(), in.readInt());
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new NameCountPair[size];
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }
}

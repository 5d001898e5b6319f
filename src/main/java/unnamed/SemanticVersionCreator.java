/*
 * Rebuilds a SemanticVersion by handing the whole parcel to its constructor; neither method reads
 * kind.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes SemanticVersions from parcels; kind 23 is the only kind built.
 */
public final class SemanticVersionCreator implements Parcelable.Creator<SemanticVersion> {
    public final int kind;

    public SemanticVersionCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public SemanticVersion createFromParcel(Parcel source) {
        return new SemanticVersion(source);
    }

    @Override
    public SemanticVersion[] newArray(int size) {
        // Gives an array of nulls of the asked size, as Parcelable.Creator needs for typed arrays.
        return new SemanticVersion[size];
    }
}

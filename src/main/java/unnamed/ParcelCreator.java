/*
 * Rebuilds several Parcelable types from a Parcel, choosing the type by the kind fixed at
 * construction. createFromParcel and newArray switch on the same six kinds and throw
 * IllegalStateException for any other. The one-argument createFromParcel passes a null class
 * loader to the two-argument form. Kinds 1 and 13 receive the loader, 19 does not, and 4 and 20
 * are read field by field here.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for several classes, picked by kind: 8 reads a NameCountPair (its name, then
 * its count); 1, 13 and 19 read view saved states, 4 a BadgeState and 20 a FullSpanItem, each in the
 * order its writeToParcel writes.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Picks both the type read and the array type made; only 1, 4, 8, 13, 19 and 20 are handled.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // With no loader given, kinds 1 and 13 receive null as their class loader.
        return createFromParcel(in, null);
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (kind) {
            case 1:
                return new SavedState(in, loader);
            case 4:
                return readBadgeState(in);
            case 8:
                // A string and an int need no class loader, so loader is unused for this kind.
                return new NameCountPair(in.readString(), in.readInt());
            case 13:
                return new SearchSavedState(in, loader);
            case 19:
                return new SliderSavedState(in);
            case 20: {
                FullSpanItem item = new FullSpanItem();
                item.position = in.readInt();
                item.gapDir = in.readInt();
                // Any int other than 1 reads as false.
                item.hasUnwantedGapAfter = in.readInt() == 1;
                int length = in.readInt();
                // A length of 0 or less leaves gapPerSpan as the new item has it; for example ints
                // 5, -1, 1, 2, 7, 9 give position 5, gapDir -1, hasUnwantedGapAfter true and
                // gapPerSpan {7, 9}.
                if (length > 0) {
                    item.gapPerSpan = new int[length];
                    // readIntArray fills the array just sized from the written length, so the two
                    // must match.
                    in.readIntArray(item.gapPerSpan);
                }
                return item;
            }
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 1:
                return new SavedState[size];
            case 4:
                return new BadgeState[size];
            case 8:
                return new NameCountPair[size];
            case 13:
                return new SearchSavedState[size];
            case 19:
                return new SliderSavedState[size];
            case 20:
                return new FullSpanItem[size];
            default:
                throw new IllegalStateException("No parcel creator of kind " + kind);
        }
    }

    private static BadgeState readBadgeState(Parcel in) {
        // Every field below is overwritten in a fixed order; a Parcel has no field tags, so this
        // order must match the writer exactly or later values are misread.
        BadgeState state = new BadgeState(0);
        state.resourceId = in.readInt();
        // Boxed fields go through readSerializable, so a value written as null comes back as null.
        state.backgroundColor = (Integer) in.readSerializable();
        state.borderColor = (Integer) in.readSerializable();
        state.badgeFillColor = (Integer) in.readSerializable();
        state.textColor = (Integer) in.readSerializable();
        state.badgeBorderWidth = (Integer) in.readSerializable();
        state.textSizeRes = (Integer) in.readSerializable();
        state.badgeRadius = (Integer) in.readSerializable();
        // Opacity, insets, counts and alpha are plain ints read with readInt, interleaved with the
        // serializable ones exactly as written.
        state.opacity = in.readInt();
        state.contentDescription = in.readString();
        state.horizontalInset = in.readInt();
        state.verticalInset = in.readInt();
        state.extraCount = in.readInt();
        state.text = in.readString();
        state.hint = in.readString();
        state.alpha = in.readInt();
        state.offsetX = (Integer) in.readSerializable();
        state.horizontalOffset = (Integer) in.readSerializable();
        state.verticalOffset = (Integer) in.readSerializable();
        state.badgeGravity = (Integer) in.readSerializable();
        state.badgeWidth = (Integer) in.readSerializable();
        state.badgeHeight = (Integer) in.readSerializable();
        state.badgeTextColor = (Integer) in.readSerializable();
        state.maxNumber = (Integer) in.readSerializable();
        state.badgeCenterX = (Integer) in.readSerializable();
        state.badgeCenterY = (Integer) in.readSerializable();
        state.visible = (Boolean) in.readSerializable();
        state.locale = (java.util.Locale) in.readSerializable();
        state.autoVisible = (Boolean) in.readSerializable();
        state.badgeLayoutFlag = (Integer) in.readSerializable();
        return state;
    }
}

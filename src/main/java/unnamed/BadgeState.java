/*
 * Holds the settings of one badge (colours, sizes, offsets, text, locale and visibility) and
 * flattens them into a Parcel so they can be carried across an Android parcel boundary. Most
 * numeric settings are boxed Integer or Boolean fields, so null can stand for "not set", while a
 * few plain int fields use sentinel defaults instead. The reading side, reached through CREATOR,
 * must consume values in exactly the order writeToParcel produces them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeState implements Parcelable {
    public static final Parcelable.Creator<BadgeState> CREATOR = new ParcelCreator(4);
    public int alpha;
    public Boolean autoVisible;
    public Integer backgroundColor;
    public Integer badgeBorderWidth;
    public Integer badgeCenterX;
    public Integer badgeCenterY;
    public Integer badgeFillColor;
    public Integer badgeGravity;
    public Integer badgeHeight;
    public Integer badgeLayoutFlag;
    public Integer badgeRadius;
    public Integer badgeTextColor;
    public Integer badgeWidth;
    public Integer borderColor;
    public String contentDescription;
    public int extraCount;
    public Integer horizontalOffset;
    public int horizontalInset;
    public CharSequence hint;
    public Locale locale;
    public int maxCharacterCount;
    public Integer maxNumber;
    public Integer offsetX;
    public int opacity;
    public int resourceId;
    public Integer textColor;
    public Integer textSizeRes;
    public CharSequence text;
    public Integer verticalOffset;
    public int verticalInset;
    public Boolean visible;

    /**
     * Sets the defaults: opacity 255, both insets and extraCount -2 as sentinels, and visible
     * TRUE; every boxed field starts null.
     */
    public BadgeState() {
        this.opacity = 255;
        this.horizontalInset = -2;
        this.verticalInset = -2;
        this.extraCount = -2;
        this.visible = Boolean.TRUE;
    }

    public final int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: resourceId, four colours, border width, text size,
     * radius, opacity, and so on. Inserting or reordering a write without matching the reader
     * shifts every later value. writeSerializable keeps nulls, so unset boxed fields stay unset
     * after a round trip.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.resourceId);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.borderColor);
        parcel.writeSerializable(this.badgeFillColor);
        parcel.writeSerializable(this.textColor);
        parcel.writeSerializable(this.badgeBorderWidth);
        parcel.writeSerializable(this.textSizeRes);
        parcel.writeSerializable(this.badgeRadius);
        parcel.writeInt(this.opacity);
        parcel.writeString(this.contentDescription);
        parcel.writeInt(this.horizontalInset);
        parcel.writeInt(this.verticalInset);
        parcel.writeInt(this.extraCount);
        CharSequence charSequence = this.text;
        // Text and hint are written as plain Strings, so any styling spans on these CharSequences
        // do not survive; null stays null.
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.hint;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        parcel.writeInt(this.alpha);
        parcel.writeSerializable(this.offsetX);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.badgeGravity);
        parcel.writeSerializable(this.badgeWidth);
        parcel.writeSerializable(this.badgeHeight);
        parcel.writeSerializable(this.badgeTextColor);
        parcel.writeSerializable(this.maxNumber);
        parcel.writeSerializable(this.badgeCenterX);
        parcel.writeSerializable(this.badgeCenterY);
        parcel.writeSerializable(this.visible);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.autoVisible);
        parcel.writeSerializable(this.badgeLayoutFlag);
    }

    // Leaves every field at its zero value, without the defaults above.
    public BadgeState(int i) {}
}

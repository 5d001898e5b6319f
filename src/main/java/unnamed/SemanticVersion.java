/*
 * Three-part version number that orders by major, then minor, then patch, prints as
 * major.minor.patch, and travels through an Android Parcel as three ints in that order. The Parcel
 * constructor must read the ints in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SemanticVersion implements Comparable, Parcelable {

  public final int major;
  public final int minor;
  public final int patch;

  public SemanticVersion(Parcel in) {
    this.major = in.readInt();
    this.minor = in.readInt();
    this.patch = in.readInt();
  }

  @Override
  public int compareTo(Object o) {
    SemanticVersion other = (SemanticVersion) o;
    // The first non-zero difference decides, e.g. 2.1.0 against 1.9.9 returns 1 from major;
    // components must be close enough that the difference fits in an int.
    int diff = major - other.major;
    if (diff != 0) {
      return diff;
    }
    diff = minor - other.minor;
    if (diff != 0) {
      return diff;
    }
    return patch - other.patch;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SemanticVersion version = (SemanticVersion) o;
    return major == version.major && minor == version.minor && patch == version.patch;
  }

  @Override
  public int hashCode() {
    int result = major;
    result = 31 * result + minor;
    result = 31 * result + patch;
    return result;
  }

  @Override
  public String toString() {
    return major + "." + minor + "." + patch;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(major);
    dest.writeInt(minor);
    dest.writeInt(patch);
  }

  public static final Creator<SemanticVersion> CREATOR = new SemanticVersionCreator(23);

  static {
    Integer.toString(0, Character.MAX_RADIX);
    Integer.toString(1, Character.MAX_RADIX);
    Integer.toString(2, Character.MAX_RADIX);
  }
}

/*
 * Immutable cache key made of a non-empty name, two Format values, a width and a height. equals
 * and hashCode use the same five fields, so equal keys always hash equally.
 */
package unnamed;

import android.text.TextUtils;

public final class CacheKey2 {
  public final Format first;
  public final Format second;
  public final int width;
  public final int height;
  public final String name;

  public CacheKey2(String name, Format textFormat, Format bitmapFormat, int width, int height) {
    CoreHelpers.checkStateBoolean(width == 0 || height == 0);
    // TextUtils.isEmpty treats null and the empty string alike, so both are rejected.
    if (TextUtils.isEmpty(name)) {
      Preconditions.throwEmptyArgument();
      throw null;
    }
    this.name = name;
    // getClass() on a null reference throws NullPointerException, so neither format may be null.
    textFormat.getClass();
    this.first = textFormat;
    bitmapFormat.getClass();
    this.second = bitmapFormat;
    this.width = width;
    this.height = height;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || CacheKey2.class != obj.getClass()) {
      return false;
    }
    CacheKey2 other = (CacheKey2) obj;
    return this.width == other.width && this.height == other.height && this.name.equals(other.name) && this.first.equals(other.first) && this.second.equals(other.second);
  }

  @Override
  public final int hashCode() {
    // 527 is 17 * 31, the usual seed-times-31 pattern; width and height are folded in first, then
    // name, first and second.
    return this.second.hashCode() + ((ObjectUtil.hashStep(this.name, (((this.width + 527) * 31) + this.height) * 31, 31) + this.first.hashCode()) * 31);
  }
}

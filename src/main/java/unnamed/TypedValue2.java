/*
 * A small value type with a name, an int type, and either a hex string or a double scale. The
 * three-argument constructor requires a 0x or 0X prefix when type is 1 and sets scale to 0.0. The
 * name-and-scale constructor fixes type at 2 and leaves hexString null. equals and hashCode use
 * all four fields.
 */
package unnamed;

import java.util.Objects;

public final class TypedValue2 {
    public final String name;
    public final int type;
    public final String hexString;
    public final double scale;

    public TypedValue2(int type, String name, String hexString) {
        super();
        // Example: type 1 with "ff" fails the state check, while type 1 with "0xff" passes; for
        // other types hexString is not inspected.
        CoreHelpers.checkStateTrue(type != 1 || hexString.startsWith("0x") || hexString.startsWith("0X"));
        this.name = name;
        this.type = type;
        this.hexString = hexString;
        this.scale = 0.0;
    }

    public TypedValue2(String name, double scale) {
        super();
        this.name = name;
        this.type = 2;
        this.scale = scale;
        this.hexString = null;
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof TypedValue2)) {
                return false;
            }
            TypedValue2 value = (TypedValue2) other;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            return this.type == value.type && Double.compare(this.scale, value.scale) == 0
                    && Objects.equals(this.name, value.name) && Objects.equals(this.hexString, value.hexString);
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.type, this.scale, this.hexString);
    }
}

/*
 * Immutable value pairing an integer id with an x, y position and an optional crop, compared and
 * hashed field by field.
 */
package unnamed;

public final class Reference2 {
    
    public final int id;
    
    
    public final int x;
    
    
    public final int y;
    
    
    public final CropRect crop;

    
    public Reference2(int id, int x, int y, CropRect crop) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.crop = crop;
    }
    

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Reference2)) return false;

        Reference2 aux = (Reference2) obj;
        if (this.id != aux.id) return false;
        if (this.x != aux.x) return false;
        if (this.y != aux.y) return false;
        // crop may be null and is compared null-safely.
        if (!Intrinsics.areEqual(this.crop, aux.crop)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Applies the 31-multiplier scheme to id, x and y, then adds the crop hash or 0 when there
        // is no crop; for id 1, x 2 and y 3 the base is ((31+2)*31+3)*31 = 31806.
        return (this.crop == null ? 0 : this.crop.hashCode()) + ((this.id * 31 + this.x) * 31 + this.y) * 31;
    }
    
    @Override
    public final String toString() {
        return ObjectUtil.beginToString(this.id, "Reference(id=", this.x, ", x=", ", y=").append(this.y).append(", crop=").append(this.crop).append(")").toString();
    }
}

package unnamed;

/**
 * Immutable outcome made of a success flag, a code string and a box name.
 */
public final class Result {
    
    public final boolean success;
    
    
    public final String code;
    
    
    public final String boxName;

    
    /**
     * The argument order is code, boxName, success, which differs from the field order.
     */
    public Result(String code, String boxName, boolean success) {
        this.success = success;
        this.code = code;
        this.boxName = boxName;
    }
    

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Result)) return false;

        Result result = (Result) obj;
        if (this.success != result.success) return false;
        // equals accepts a null code or boxName, but hashCode dereferences boxName, so hashing
        // expects it to be non-null.
        if (!Intrinsics.areEqual(this.code, result.code)) return false;
        if (!Intrinsics.areEqual(this.boxName, result.boxName)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return this.boxName.hashCode() + ObjectUtil.addHash(this.code, ((this.success ? 1231 : 1237) * 31), 31);
    }
    
    @Override
    public final String toString() {
        return ObjectUtil.endToString(new StringBuilder("Result(success=").append(this.success).append(", code=").append(this.code).append(", boxName="), this.boxName, ")");
    }
}

package unnamed;

/** A mutable copy of an EglConfigSpec's fields, changed before a new spec is built from them. */
public final class EglAttributes {
    public int space;
    public int range;
    public int transfer;
    public byte[] staticInfo;
    public int primaryBitDepth;
    public int secondaryBitDepth;

    public EglAttributes(EglConfigSpec spec) {
        this.space = spec.space;
        this.range = spec.range;
        this.transfer = spec.transfer;
        this.staticInfo = spec.staticInfo;
        this.primaryBitDepth = spec.primaryBitDepth;
        this.secondaryBitDepth = spec.secondaryBitDepth;
    }
}

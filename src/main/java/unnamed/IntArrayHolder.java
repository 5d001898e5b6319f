package unnamed;

public final class IntArrayHolder {

    public final ImmutableList2 list;

    /**
     * The array is stored as passed, without a copy.
     */
    public final int[] values;

    // The variant argument does not change how the holder is built.
    public IntArrayHolder(MediaTrackGroup elementSource, int[] iArr, int i) {
        this.list = ImmutableList2.of(elementSource);
        this.values = iArr;
    }
}

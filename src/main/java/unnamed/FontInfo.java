package unnamed;

/**
 * One font file of a family offered by a font provider: its weight (400 regular, 700 bold) and
 * whether it is italic.
 */
public final class FontInfo {
    public final int weight;
    public final boolean italic;

    public FontInfo(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }
}

package unnamed;

/**
 * A part of the image loader's settings, held in RenderConfig.secondaryPool and built with a fixed kind; nothing reads
 * it.
 */
public final class zo0 {
    public final int kind;

    public zo0(int kind) {
        this.kind = kind;
    }
}

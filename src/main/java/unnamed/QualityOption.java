package unnamed;

/** A video quality the side panel offers: its id, the source's name for it, its height, and whether it is the original file. */
public final class QualityOption {
    public final String id;
    public final String name;
    public final Integer height;
    public final boolean original;

    public QualityOption(String id, String name, Integer height, boolean original) {
        this.id = id;
        this.name = name;
        this.height = height;
        this.original = original;
    }
}

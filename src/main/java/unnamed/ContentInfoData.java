package unnamed;

/** A built piece of content being inserted, read through its access. */
public final class ContentInfoData {
    public final ContentInfoAccess compat;

    public ContentInfoData(ContentInfoAccess compat) {
        this.compat = compat;
    }
}

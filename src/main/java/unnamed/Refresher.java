package unnamed;

/** Something that can be brought up to date on request. */
public interface Refresher {
    void refresh();
}

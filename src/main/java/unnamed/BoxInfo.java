package unnamed;

/**
 * The default box as the launch code needs it: its name on the core and its domain (the host of
 * the box's system endpoints, e.g. "mybox.box-portal.example").
 */
public final class BoxInfo {
    public final String name;
    public final String host;

    public BoxInfo(String name, String host) {
        this.name = name;
        this.host = host;
    }
}

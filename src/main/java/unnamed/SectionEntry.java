package unnamed;

/**
 * An application of a broadcast's application information table: its control code (1 autostart,
 * 2 present...) and the URL it loads.
 */
public final class SectionEntry implements SampleMetadata {
    public final int controlCode;
    public final String url;

    public SectionEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public String toString() {
        return "Ait(controlCode=" + this.controlCode + ",url=" + this.url + ")";
    }
}

package unnamed;

/**
 * One row of the detail page's audio or subtitle picker: the track id sent back when chosen ("off"
 * turns subtitles off), the shown name and a detail line (codec, source, language).
 */
public final class SubtitleOption {
    public final String id;
    public final String label;
    public final String detail;

    public SubtitleOption(String id, String label, String detail) {
        this.id = id;
        this.label = label;
        this.detail = detail;
    }
}

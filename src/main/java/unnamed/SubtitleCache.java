package unnamed;

/** The subtitle decoder kept for SSA subtitles, reused across tracks. */
public final class SubtitleCache {
    public final FormatSupportProvider decoder;

    public SubtitleCache(FormatSupportProvider decoder) {
        this.decoder = decoder;
    }
}

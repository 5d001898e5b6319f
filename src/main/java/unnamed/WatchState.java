package unnamed;

/**
 * A user's playback state for one library item, as the movie API's "state" object holds it
 * (progress, watched flag, last watch time, chosen audio and subtitle, favourite).
 */
public final class WatchState {
    public final int progressSeconds;
    public final int durationSeconds;
    public final boolean isWatched;
    public final String lastWatchedAt;
    public final String selectedSubtitleId;
    public final String selectedAudioId;
    public final boolean isFavorite;

    public WatchState(int progressSeconds, int durationSeconds, boolean isWatched, String lastWatchedAt,
                      String selectedSubtitleId, String selectedAudioId, boolean isFavorite) {
        this.progressSeconds = progressSeconds;
        this.durationSeconds = durationSeconds;
        this.isWatched = isWatched;
        this.lastWatchedAt = lastWatchedAt;
        this.selectedSubtitleId = selectedSubtitleId;
        this.selectedAudioId = selectedAudioId;
        this.isFavorite = isFavorite;
    }

    /**
     * A copy of state with the given values; each set bit of keep (bit 0 progressSeconds,
     * bit 4 selectedSubtitleId, bit 5 selectedAudioId, bit 6 isFavorite) keeps the state's own value.
     */
    public static WatchState copy(WatchState state, int progressSeconds, String selectedSubtitleId,
                                  String selectedAudioId, boolean isFavorite, int keep) {
        return new WatchState(
                (keep & 0x1) != 0 ? state.progressSeconds : progressSeconds,
                state.durationSeconds,
                state.isWatched,
                state.lastWatchedAt,
                (keep & 0x10) != 0 ? state.selectedSubtitleId : selectedSubtitleId,
                (keep & 0x20) != 0 ? state.selectedAudioId : selectedAudioId,
                (keep & 0x40) != 0 ? state.isFavorite : isFavorite);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WatchState)) {
            return false;
        }
        WatchState o = (WatchState) other;
        return progressSeconds == o.progressSeconds && durationSeconds == o.durationSeconds
                && isWatched == o.isWatched && isFavorite == o.isFavorite
                && java.util.Objects.equals(lastWatchedAt, o.lastWatchedAt)
                && java.util.Objects.equals(selectedSubtitleId, o.selectedSubtitleId)
                && java.util.Objects.equals(selectedAudioId, o.selectedAudioId);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(progressSeconds, durationSeconds, isWatched, lastWatchedAt,
                selectedSubtitleId, selectedAudioId, isFavorite);
    }
}

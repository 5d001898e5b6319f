/*
 * Immutable record of one media entry: identifiers, titles, date and type strings, season and
 * episode numbers, image URL lists, score and quality, progress and duration counts, a MediaKind,
 * an optional count, a genre value and a MediaInfo. The constructor's defaults bit mask swaps
 * chosen arguments for empty strings, 0, EmptyList2.EMPTY or null. equals and hashCode both walk
 * all twenty-two fields in the same order, so two items built from equal arguments and the same
 * mask compare equal and hash alike; toString prints the fields in that order too.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NativeMovieItem {
    public final String id, title, seriesTitle, date, itemType;
    public final Long mediaId;
    public final int seasonNumber, episodeNumber, seasonEpisodeCount;
    public final List seasonItems;
    public final String imageUrl, fallbackUrl;
    /**
     * Raw lists: each holds the passed list, or the shared EmptyList2.EMPTY when its default bit
     * is set, so callers must not assume an ArrayList.
     */
    public final List imageUrls, fallbackUrls;
    public final String score, quality;
    public final int progressSeconds, durationSeconds;
    public final MediaKind kind;
    public final Integer count;
    public final String genreValue;
    public final MediaInfo playbackMedia;

    /**
     * Each bit is tested on its own, so bits combine: for defaults = 0x440, bit 0x40 sets
     * seasonNumber to 0 and bit 0x400 sets imageUrl to null, while every other argument is kept.
     * seriesTitle, date and itemType default to "", but imageUrl, fallbackUrl, score, quality and
     * genreValue default to null.
     */
    public NativeMovieItem(String id, Long mediaId, String title, String seriesTitle,
                            String date, String itemType, int seasonNumber, int episodeNumber,
                            int seasonEpisodeCount, List seasonItems, String imageUrl,
                            String fallbackUrl, ArrayList imageUrls, ArrayList fallbackUrls,
                            String score, String quality, int progressSeconds,
                            int durationSeconds, MediaKind kind, Integer count,
                            String genreValue, MediaInfo playbackMedia, int defaults) {
        // Each set bit in defaults replaces the matching argument with its default value.
        List empty = EmptyList2.EMPTY;
        // id, mediaId and title have no default bit and are stored exactly as passed; bits 0x1,
        // 0x2 and 0x4 are never tested.
        this.id = id;
        this.mediaId = mediaId;
        this.title = title;
        this.seriesTitle = (defaults & 0x8) != 0 ? "" : seriesTitle;
        this.date = (defaults & 0x10) != 0 ? "" : date;
        this.itemType = (defaults & 0x20) != 0 ? "" : itemType;
        this.seasonNumber = (defaults & 0x40) != 0 ? 0 : seasonNumber;
        this.episodeNumber = (defaults & 0x80) != 0 ? 0 : episodeNumber;
        this.seasonEpisodeCount = (defaults & 0x100) != 0 ? 0 : seasonEpisodeCount;
        this.seasonItems = (defaults & 0x200) != 0 ? empty : seasonItems;
        this.imageUrl = (defaults & 0x400) != 0 ? null : imageUrl;
        this.fallbackUrl = (defaults & 0x800) != 0 ? null : fallbackUrl;
        this.imageUrls = (defaults & 0x1000) != 0 ? empty : imageUrls;
        this.fallbackUrls = (defaults & 0x2000) != 0 ? empty : fallbackUrls;
        this.score = (defaults & 0x4000) != 0 ? null : score;
        this.quality = (defaults & 0x8000) != 0 ? null : quality;
        this.progressSeconds = (defaults & 0x10000) != 0 ? 0 : progressSeconds;
        this.durationSeconds = (defaults & 0x20000) != 0 ? 0 : durationSeconds;
        // kind is also taken as passed: bit 0x40000 is never tested, so the mask skips from
        // 0x20000 to 0x80000.
        this.kind = kind;
        this.count = (defaults & 0x80000) != 0 ? null : count;
        this.genreValue = (defaults & 0x100000) != 0 ? null : genreValue;
        this.playbackMedia = (defaults & 0x200000) != 0 ? null : playbackMedia;
    }

    /**
     * Equality over all twenty-two fields: ints with ==, kind by reference, and every other field
     * through Intrinsics.areEqual; the first mismatch returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeMovieItem)) {
            return false;
        }
        NativeMovieItem item = (NativeMovieItem) other;
        if (!Intrinsics.areEqual(this.id, item.id)) return false;
        if (!Intrinsics.areEqual(this.mediaId, item.mediaId)) return false;
        if (!Intrinsics.areEqual(this.title, item.title)) return false;
        if (!Intrinsics.areEqual(this.seriesTitle, item.seriesTitle)) return false;
        if (!Intrinsics.areEqual(this.date, item.date)) return false;
        if (!Intrinsics.areEqual(this.itemType, item.itemType)) return false;
        if (this.seasonNumber != item.seasonNumber) return false;
        if (this.episodeNumber != item.episodeNumber) return false;
        if (this.seasonEpisodeCount != item.seasonEpisodeCount) return false;
        if (!Intrinsics.areEqual(this.seasonItems, item.seasonItems)) return false;
        if (!Intrinsics.areEqual(this.imageUrl, item.imageUrl)) return false;
        if (!Intrinsics.areEqual(this.fallbackUrl, item.fallbackUrl)) return false;
        if (!Intrinsics.areEqual(this.imageUrls, item.imageUrls)) return false;
        if (!Intrinsics.areEqual(this.fallbackUrls, item.fallbackUrls)) return false;
        if (!Intrinsics.areEqual(this.score, item.score)) return false;
        if (!Intrinsics.areEqual(this.quality, item.quality)) return false;
        if (this.progressSeconds != item.progressSeconds) return false;
        if (this.durationSeconds != item.durationSeconds) return false;
        if (this.kind != item.kind) return false;
        if (!Intrinsics.areEqual(this.count, item.count)) return false;
        if (!Intrinsics.areEqual(this.genreValue, item.genreValue)) return false;
        if (!Intrinsics.areEqual(this.playbackMedia, item.playbackMedia)) return false;
        return true;
    }

    /**
     * Builds NativeMovieItem(id=…, …) with fields in the order equals checks them; the
     * StringPadder and ObjectUtil helper calls take their arguments as value, next label, value,
     * following label, so each call covers two fields and the labels between them.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NativeMovieItem(id=");
        sb.append(this.id);
        sb.append(", mediaId=");
        sb.append(this.mediaId);
        sb.append(", title=");
        StringPadder.appendFields(sb, this.title, ", seriesTitle=", this.seriesTitle, ", date=");
        StringPadder.appendFields(sb, this.date, ", itemType=", this.itemType, ", seasonNumber=");
        ObjectUtil.appendFields(sb, this.seasonNumber, ", episodeNumber=", this.episodeNumber, ", seasonEpisodeCount=");
        sb.append(this.seasonEpisodeCount);
        sb.append(", seasonItems=");
        sb.append(this.seasonItems);
        sb.append(", imageUrl=");
        StringPadder.appendFields(sb, this.imageUrl, ", fallbackUrl=", this.fallbackUrl, ", imageUrls=");
        sb.append(this.imageUrls);
        sb.append(", fallbackUrls=");
        sb.append(this.fallbackUrls);
        sb.append(", score=");
        StringPadder.appendFields(sb, this.score, ", quality=", this.quality, ", progressSeconds=");
        ObjectUtil.appendFields(sb, this.progressSeconds, ", durationSeconds=", this.durationSeconds, ", kind=");
        sb.append(this.kind);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", genreValue=");
        sb.append(this.genreValue);
        sb.append(", playbackMedia=");
        sb.append(this.playbackMedia);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Folds each field into a running hash, multiplying by 31 between fields in the order equals
     * uses; nullable fields handled inline add 0 when null. Since it reads exactly the fields
     * equals compares, equal items hash alike.
     */
    @Override
    public int hashCode() {
        // hashCode expects id to be non-null, as it calls id.hashCode() directly; kind is used the
        // same way further down.
        int hash = this.id.hashCode() * 31;
        Long mediaId = this.mediaId;
        int hash2 = (hash + (mediaId == null ? 0 : mediaId.hashCode())) * 31;
        int hash3 = ObjectUtil.mixHash(this.title, hash2, 31);
        int hash4 = ObjectUtil.mixHash(this.seriesTitle, hash3, 31);
        int hash5 = ObjectUtil.mixHash(this.date, hash4, 31);
        int hash6 = ObjectUtil.mixHash(this.itemType, hash5, 31);
        // The three season and episode ints are added and multiplied inline before seasonItems is
        // folded in by the helper, which takes the running hash first and the list last.
        int hash7 = StringPadder.mixHash((((hash6 + this.seasonNumber) * 31 + this.episodeNumber) * 31 + this.seasonEpisodeCount) * 31, 31, this.seasonItems);
        String imageUrl = this.imageUrl;
        int hash8 = (hash7 + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        String fallbackUrl = this.fallbackUrl;
        int hash9 = (hash8 + (fallbackUrl == null ? 0 : fallbackUrl.hashCode())) * 31;
        int hash10 = StringPadder.mixHash(hash9, 31, this.imageUrls);
        int hash11 = StringPadder.mixHash(hash10, 31, this.fallbackUrls);
        String score = this.score;
        int hash12 = (hash11 + (score == null ? 0 : score.hashCode())) * 31;
        String quality = this.quality;
        // quality, progressSeconds and durationSeconds are folded in one expression; the trailing
        // multiply by 31 readies the slot for kind.
        int hash13 = (((hash12 + (quality == null ? 0 : quality.hashCode())) * 31 + this.progressSeconds) * 31 + this.durationSeconds) * 31;
        int hash14 = (this.kind.hashCode() + hash13) * 31;
        Integer count = this.count;
        int hash15 = (hash14 + (count == null ? 0 : count.hashCode())) * 31;
        String genreValue = this.genreValue;
        int hash16 = (hash15 + (genreValue == null ? 0 : genreValue.hashCode())) * 31;
        MediaInfo playbackMedia = this.playbackMedia;
        // The last field, playbackMedia, is added without a trailing multiply, ending the chain.
        return hash16 + (playbackMedia != null ? playbackMedia.hashCode() : 0);
    }
}

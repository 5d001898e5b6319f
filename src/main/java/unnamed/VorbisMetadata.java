package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The metadata read from a Vorbis comment header: VorbisComment entries and pictures
 * (PictureReader), in header order.
 */
public final class VorbisMetadata {
    public final List entries;

    public VorbisMetadata(List entries) {
        this.entries = entries;
    }

    /**
     * This metadata followed by the entries of other; this itself when other is null.
     */
    public VorbisMetadata copyWithEntriesFrom(VorbisMetadata other) {
        if (other == null) {
            return this;
        }
        List merged = new ArrayList(entries);
        merged.addAll(other.entries);
        return new VorbisMetadata(merged);
    }
}

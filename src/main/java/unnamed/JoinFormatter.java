package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The element writers handed to joinToString; kind picks what an element becomes. Kind 24 writes
 * a response header entry (name to its list of values) as name=value1,value2. Kinds 1 and 2 keep
 * the positive media ids of a refetch, and kind 25 turns each into a Long. Kind 3 takes the media
 * ids a finished playback touched and does nothing with them.
 */
public final class JoinFormatter implements Transform {
    public final int kind;

    public JoinFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object element) {
        switch (kind) {
            case 1:
            case 2:
                // Media ids to refetch on the detail (1) or folder (2) screen: only real ones.
                return ((Number) element).longValue() > 0L;
            case 25:
                return ((Number) element).longValue();
            case 3:
                // The home's playback session: the media ids a playback touched need nothing here,
                // since the home refreshes through LibraryChangeBus.
                return Unit2.INSTANCE;
            case 12:
                // An engine audio track by its stable id.
                return ((AudioTrackInfo) element).stableId;
            case 15:
            case 16:
            case 19:
                // The next throwable of a cause chain.
                return ((Throwable) element).getCause();
            case 22:
            case 23:
                // A listed audio track by its id.
                return ((AudioTrackOption) element).id;
            case 26:
                return element == null;
            case 24: {
                Map.Entry entry = (Map.Entry) element;
                List values = (List) entry.getValue();
                return entry.getKey() + "=" + CollectionUtils.joinToString(values, ",", null, 62);
            }
            default:
                throw new IllegalStateException("No element writer for kind " + kind);
        }
    }
}

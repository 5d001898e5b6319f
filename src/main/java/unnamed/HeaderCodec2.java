/*
 * Holds an unmodifiable, insertion-ordered map from name to DecompressorEntry, plus the
 * comma-joined US-ASCII names of the enabled entries. Each instance is built from a base instance
 * by adding or replacing one FrameInfo entry, so registries are formed as a chain. DEFAULT starts
 * from an empty instance, adds FrameInfo(1) as enabled, then adds FrameInfo.EMPTY as disabled.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class HeaderCodec2 {
    public static final HeaderCodec2 DEFAULT;
    /**
     * Joiner on "," that builds the name list stored in bytes.
     */
    public static final Joiner SEPARATOR = new Joiner(String.valueOf(','));
    public final Map map;
    public final byte[] bytes;

    static {
        HeaderCodec2 headerCodec2 = new HeaderCodec2();
        FrameInfo frameInfo = new FrameInfo(1);
        HeaderCodec2 headerCodec22 = new HeaderCodec2(frameInfo, true, headerCodec2);
        DEFAULT = new HeaderCodec2(FrameInfo.EMPTY, false, headerCodec22);
    }

    public HeaderCodec2(FrameInfo frameInfo, boolean z, HeaderCodec2 headerCodec2) {
        String name = frameInfo.name();
        // A comma inside a name would split it in the comma-separated bytes.
        CoreHelpers.requireCondition("Comma is currently not allowed in message encoding", !name.contains(","));
        int size = headerCodec2.map.size();
        int i = 1;
        // The capacity is one more than the base map's size, unless the name is already present
        // and will be replaced.
        if (headerCodec2.map.containsKey(frameInfo.name())) {
            i = 0;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(size + i);
        for (DecompressorEntry headerEntry : (Collection<DecompressorEntry>) headerCodec2.map.values()) {
            String name2 = headerEntry.info.name();
            // Entries from the base are copied except one with the same name, which is put last,
            // so a re-added name moves to the end with its new enabled flag.
            if (!name2.equals(name)) {
                linkedHashMap.put(name2, new DecompressorEntry(headerEntry.info, headerEntry.enabled));
            }
        }
        linkedHashMap.put(name, new DecompressorEntry(frameInfo, z));
        this.map = Collections.unmodifiableMap(linkedHashMap);
        // Gathering names in a HashSet leaves their order in bytes unspecified, unlike the map's
        // insertion order.
        HashSet hashSet = new HashSet(this.map.size());
        for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
            if (((DecompressorEntry) entry.getValue()).enabled) {
                hashSet.add((String) entry.getKey());
            }
        }
        // Comma-separated names of the enabled entries, as ASCII bytes
        Iterable iterable = Collections.unmodifiableSet(hashSet);
        Iterator iterator = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        SEPARATOR.a(sb, iterator);
        this.bytes = sb.toString().getBytes(Charset.forName("US-ASCII"));
    }

    /**
     * Empty base instance with no entries and zero-length bytes; the other constructor extends it.
     */
    public HeaderCodec2() {
        this.map = new LinkedHashMap(0);
        this.bytes = new byte[0];
    }
}

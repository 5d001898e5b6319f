/*
 * Immutable playlist holding variants, renditions, captions, metadata and session keys, plus a
 * de-duplicated list of every URI they reference. The constructor gathers those URIs in order,
 * variants first and then four rendition lists, and keeps its inputs behind unmodifiable views.
 * withSelectedTracks builds a narrower copy, keeping only the entries that selectByGroup picks
 * from a list of keys.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MediaPlaylist extends BasePlaylist {
    public static final MediaPlaylist EMPTY;
    public final List audioRenditions;
    public final Format format;
    public final Map metadata;
    public final List muxedCaptions;
    public final List sessionKeys;
    public final List subtitleRenditions;
    public final List uniqueUris;
    public final List variants;

    static {
        List list = Collections.EMPTY_LIST;
        // EMPTY passes the shared empty list as every list argument and null as the format, so its
        // muxedCaptions is an empty list rather than null.
        EMPTY = new MediaPlaylist("", list, list, list, list, list, list, null, list, false, Collections.EMPTY_MAP, list);
    }

    public MediaPlaylist(String str, List list, List list2, List list3, List list4, List list5, List list6, Format format, List list7, boolean z, Map map, List list8) {
        super(str, list, z);
        List list9 = list2;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list9.size(); i++) {
            Uri uri = ((Variant) list9.get(i)).uri;
            // contains compares with equals, so a URI shared by several variants or renditions
            // appears once, at its first position; each check scans the list, so the cost grows
            // with the square of the URI count.
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
        addUris(list3, arrayList);
        addUris(list4, arrayList);
        addUris(list5, arrayList);
        addUris(list6, arrayList);
        this.uniqueUris = Collections.unmodifiableList(arrayList);
        this.variants = Collections.unmodifiableList(list9);
        Collections.unmodifiableList(list3);
        this.audioRenditions = Collections.unmodifiableList(list4);
        this.subtitleRenditions = Collections.unmodifiableList(list5);
        Collections.unmodifiableList(list6);
        this.format = format;
        // Only the captions list may be null, and it stays null; every other list argument must be
        // non-null, as its size or wrapper is taken.
        this.muxedCaptions = list7 != null ? Collections.unmodifiableList(list7) : null;
        this.metadata = Collections.unmodifiableMap(map);
        this.sessionKeys = Collections.unmodifiableList(list8);
    }

    public static void addUris(List list, ArrayList arrayList) {
        for (int i = 0; i < list.size(); i++) {
            Uri uri = ((Rendition) list.get(i)).uri;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
    }

    // Keeps the entries of list whose index is selected by a key of the given group
    public static ArrayList selectByGroup(int i, List list, List list2) {
        // Each element of list is kept at most once, when some key in list2 has minor equal to the
        // group and patch equal to the element's index; the keys are cast to SemanticVersion.
        // Example: group 1 with keys (minor 1, patch 0) and (minor 1, patch 2) keeps audio
        // renditions 0 and 2, in their original order.
        ArrayList arrayList = new ArrayList(list2.size());
        for (int i2 = 0; i2 < list.size(); i2++) {
            Object obj = list.get(i2);
            for (int i3 = 0; i3 < list2.size(); i3++) {
                SemanticVersion version = (SemanticVersion) list2.get(i3);
                if (version.minor == i && version.patch == i2) {
                    arrayList.add(obj);
                    break;
                }
            }
        }
        return arrayList;
    }

    @Override
    public final Object withSelectedTracks(List list) {
        // Groups 0, 1 and 2 select variants, audio and subtitle renditions; the other two
        // rendition lists become empty, so their URIs drop out of the copy's uniqueUris.
        return new MediaPlaylist(this.name, this.tags, selectByGroup(0, this.variants, list), Collections.EMPTY_LIST, selectByGroup(1, this.audioRenditions, list), selectByGroup(2, this.subtitleRenditions, list), Collections.EMPTY_LIST, this.format, this.muxedCaptions, this.isLive, this.metadata, this.sessionKeys);
    }
}

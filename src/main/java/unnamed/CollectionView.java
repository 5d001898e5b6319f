/*
 * Presents a CompactStore as a Set of either its entries or its keys, choosing the behaviour on
 * every call from the kind field. Each operation first asks the store for a backing Map. When one
 * exists, the call is forwarded to that map's entrySet or keySet; otherwise the store's own index
 * lookup, hash table and arrays answer it. On the compact path, entry removal also lowers the
 * store's size and raises its modCount here, after removeAt has unlinked the slot.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Set view over a {@link CompactStore}: kind 0 is the entry set, any other kind is the key set.
 */
public final class CollectionView extends AbstractSet {
    public final int kind;
    public final CompactStore store;

    public CollectionView(CompactStore compactStore, int i) {
        this.kind = i;
        this.store = compactStore;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        CompactStore compactStore = this.store;
        switch (this.kind) {
            case 0:
                Map map = compactStore.map();
                // Without a backing map, CompactIterator gets 1 for the entry view and 0 for the
                // key view, so the iterator's number is the reverse of this view's kind.
                return map != null ? map.entrySet().iterator() : new CompactIterator(compactStore, 1);
            default:
                Map map2 = compactStore.map();
                return map2 != null ? map2.keySet().iterator() : new CompactIterator(compactStore, 0);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        CompactStore compactStore = this.store;
        switch (this.kind) {
            case 0:
                Map map = compactStore.map();
                if (map != null) {
                    return map.entrySet().contains(obj);
                }
                // An entry matches only if its key is found and the value stored at that same
                // index is equal to the entry's value; Objects.equals lets a null value match a
                // stored null.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    int indexOf = compactStore.indexOf(entry.getKey());
                    if (indexOf != -1 && Objects.equals(compactStore.values()[indexOf], entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return compactStore.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        CompactStore compactStore = this.store;
        switch (this.kind) {
            case 0:
                Map map = compactStore.map();
                if (map != null) {
                    return map.entrySet().remove(obj);
                }
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                // A closed store reports false before the table is read.
                if (compactStore.isClosed()) {
                    return false;
                }
                int hash = compactStore.hash();
                Object key = entry.getKey();
                Object value = entry.getValue();
                Object obj2 = compactStore.table;
                // On the compact path the table must exist; requireNonNull throws
                // NullPointerException instead of passing null into findEntry.
                Objects.requireNonNull(obj2);
                int mask = compactStore.mask();
                // findEntry matches key and value together, so an entry whose key is present with
                // a different value gives -1 and nothing is removed.
                int findEntry = CompactStore.findEntry(key, value, hash, obj2, mask, compactStore.keys(), compactStore.values());
                if (findEntry == -1) {
                    return false;
                }
                compactStore.removeAt(findEntry, hash);
                compactStore.size--;
                compactStore.modCount += 32;
                return true;
            default:
                Map map2 = compactStore.map();
                if (map2 != null) {
                    return map2.keySet().remove(obj);
                }
                // On the compact path, key removal reports success whenever find returns anything
                // other than the ABSENT sentinel.
                return compactStore.find(obj) != CompactStore.ABSENT;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        CompactStore compactStore = this.store;
        switch (this.kind) {
            case 0:
                // Both views report the store's size, since each entry has exactly one key.
                return compactStore.size();
            default:
                return compactStore.size();
        }
    }

    @Override // java.util.AbstractCollection
    public final void clear() {
        CompactStore compactStore = this.store;
        switch (this.kind) {
            case 0:
                compactStore.clear();
                return;
            default:
                compactStore.clear();
                return;
        }
    }
}

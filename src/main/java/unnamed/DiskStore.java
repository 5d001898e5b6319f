package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A directory of cache files named by key, kept under maxSize bytes by deleting the least
 * recently used entries. An entry is written to key.tmp by an Editor and renamed into place
 * when complete, so readers never see half-written files. Use order is kept in memory only; on
 * open, existing entries are taken in directory order.
 */
public final class DiskStore {
    public final File directory;
    public final long maxSize;
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final HashSet<String> editing = new HashSet<>();
    private long size;

    private DiskStore(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static DiskStore open(File directory, long maxSize) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        DiskStore store = new DiskStore(directory, maxSize);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".tmp")) {
                    file.delete();
                } else {
                    store.entries.put(file.getName(), file.length());
                    store.size += file.length();
                }
            }
        }
        store.trim();
        return store;
    }

    /** The entry: a TaggedValue (type 27) whose value is the entry's files, one here; null when there is none. */
    public synchronized TaggedValue get(String key) {
        return entries.get(key) != null ? new TaggedValue(27, new File[] {new File(directory, key)}) : null;
    }

    /** An editor for key, or null while another editor of it is open. */
    public synchronized Editor edit(String key) {
        if (!editing.add(key)) {
            return null;
        }
        return new Editor(this, key);
    }

    /** Ends an edit: on success the written file replaces the entry, else it is deleted. */
    public static void complete(DiskStore store, Editor editor, boolean success) throws IOException {
        synchronized (store) {
            store.editing.remove(editor.key);
            File written = editor.getFile();
            if (!success) {
                written.delete();
                return;
            }
            File target = new File(store.directory, editor.key);
            Long old = store.entries.remove(editor.key);
            if (old != null) {
                store.size -= old;
            }
            if (!written.renameTo(target)) {
                throw new IOException("Cannot rename " + written + " to " + target);
            }
            store.entries.put(editor.key, target.length());
            store.size += target.length();
            store.trim();
        }
    }

    private void trim() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            new File(directory, eldest.getKey()).delete();
            size -= eldest.getValue();
            it.remove();
        }
    }
}

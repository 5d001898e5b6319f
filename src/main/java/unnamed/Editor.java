package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * One open write of a DiskStore entry: the caller writes getFile, then completes or aborts.
 */
public final class Editor {
    public final DiskStore owner;
    public final String key;
    public boolean committed;

    public Editor(DiskStore owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public File getFile() {
        return new File(owner.directory, key + ".tmp");
    }

    public void abort() throws IOException {
        DiskStore.complete(owner, this, false);
    }
}

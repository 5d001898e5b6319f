package unnamed;

import java.io.File;

/**
 * Kind 22 is the roll-over policy MyApplication gives its log files: a file never rolls over, so
 * the log file stays whole and no backups are made. A backup would be
 * named "name.index".
 */
public final class RequestOptions implements RolloverPolicy {
    public final int kind;

    public RequestOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldRollOver(File file) {
        return false;
    }

    @Override
    public int maxBackupIndex() {
        return 0;
    }

    @Override
    public String backupFileName(int index, String name) {
        return name + "." + index;
    }
}

package unnamed;

import java.io.File;

/**
 * Decides when {@link FileLogWriter} moves the current log file aside as a backup, how many
 * backups it keeps (0: no limit) and what a backup with a given index is called.
 */
public interface RolloverPolicy {
    boolean shouldRollOver(File file);

    int maxBackupIndex();

    String backupFileName(int index, String name);
}

package unnamed;

/** Names the backup copy of a file. */
public interface BackupNamer {
    String backupName(int index, String name);
}

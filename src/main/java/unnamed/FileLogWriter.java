/*
 * Writes log lines to files in one directory. log stamps the time, starts the LogWorker on first
 * use and queues a LogRecord. appendLog does the file work for a single record, using
 * writerState's current name, writer and file as shared state. The Sink chooses file names, and
 * the CleanupPolicy prunes the directory whenever a file is opened. The RolloverPolicy renames the
 * files it selects into numbered backups, and the LogFormatter builds each line.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;

public final class FileLogWriter implements LogWriter {
    public final String logDir;
    public final LogFormatter logFormatter;
    public final CleanupPolicy cleanupPolicy;
    public final RolloverPolicy rolloverPolicy;
    public final PermissionResultCallback writerState;
    /**
     * Volatile, so log on any thread reads the latest worker reference.
     */
    public volatile LogWorker worker;
    public final Sink nameGenerator;

    public FileLogWriter(LogConfigBuilder config) {
        this.logDir = (String) config.logDir;
        this.nameGenerator = (Sink) config.nameGenerator;
        this.rolloverPolicy = (RolloverPolicy) config.options;
        this.cleanupPolicy = (CleanupPolicy) config.retention;
        this.logFormatter = (LogFormatter) config.formatter;
        this.writerState = (PermissionResultCallback) config.writer;
        this.worker = new LogWorker(this);
        // Creates the directory, with any missing parents, before a record is written.
        File file = new File(this.logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    // Writes one record, switching to a new file when the name changes and rotating backups when the rollover policy asks for it.
    public static void appendLog(FileLogWriter fileLogWriter, long timeMillis, int level, String tag, String msg) {
        RolloverPolicy rolloverPolicy = fileLogWriter.rolloverPolicy;
        Sink nameGenerator = fileLogWriter.nameGenerator;
        String logDir = fileLogWriter.logDir;
        PermissionResultCallback writerState = fileLogWriter.writerState;
        String currentName = (String) writerState.currentName;
        BufferedWriter writer = (BufferedWriter) writerState.writer;
        // A writer whose file has been deleted from disk counts as not open, which forces a reopen
        // below.
        boolean opened = writer != null && ((File) writerState.file).exists();
        // A new name is requested when no name is set, when no file is open, or when the Sink's
        // isActive returns true. The name comes from the current clock, not from the record's
        // timeMillis.
        if (currentName == null || !opened || nameGenerator.isActive()) {
            String newName = nameGenerator.fileNameFor(System.currentTimeMillis());
            // A null or blank name drops this record and leaves the open writer untouched.
            if (newName == null || newName.trim().length() == 0) {
                LogPlatform.INSTANCE.printInfo("File name should not be empty, ignore log: ".concat(msg));
                return;
            }
            // Cleanup runs only here, just before a different or reopened file is opened; every
            // file in logDir, including the previous log, is passed to shouldDelete.
            if (!newName.equals(currentName) || !opened) {
                writerState.closeWriter();
                File[] listFiles = new File(logDir).listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        if (fileLogWriter.cleanupPolicy.shouldDelete(file)) {
                            file.delete();
                        }
                    }
                }
                // If opening fails, the record is dropped.
                if (!writerState.openWriter(new File(logDir, newName))) {
                    return;
                }
                currentName = newName;
            }
        }
        File logFile = (File) writerState.file;
        if (rolloverPolicy.shouldRollOver(logFile)) {
            writerState.closeWriter();
            String name = logFile.getName();
            String parent = logFile.getParent();
            // Example with maxBackupIndex 3: backup 3 is deleted, 2 becomes 3, 1 becomes 2, and
            // the live file becomes backup 1. With 0, the live file takes the lowest unused index,
            // so the number of backups is unbounded. With a negative value nothing is renamed and
            // the same file is reopened.
            int maxIndex = rolloverPolicy.maxBackupIndex();
            if (maxIndex > 0) {
                File oldest = new File(parent, rolloverPolicy.backupFileName(maxIndex, name));
                if (oldest.exists()) {
                    oldest.delete();
                }
                for (int index = maxIndex - 1; index > 0; index--) {
                    File backup = new File(parent, rolloverPolicy.backupFileName(index, name));
                    if (backup.exists()) {
                        backup.renameTo(new File(parent, rolloverPolicy.backupFileName(index + 1, name)));
                    }
                }
                logFile.renameTo(new File(parent, rolloverPolicy.backupFileName(1, name)));
            } else if (maxIndex == 0) {
                for (int index = 1; index < Integer.MAX_VALUE; index++) {
                    File backup = new File(parent, rolloverPolicy.backupFileName(index, name));
                    if (!backup.exists()) {
                        logFile.renameTo(backup);
                        break;
                    }
                }
            }
            // Reopens under currentName; after a successful rename, nothing exists at that path
            // yet.
            if (!writerState.openWriter(new File(logDir, currentName))) {
                return;
            }
        }
        String line = fileLogWriter.logFormatter.format(timeMillis, tag, msg, level).toString();
        // Each line is flushed immediately; a failed write is only reported, and that record is
        // lost rather than retried.
        try {
            ((BufferedWriter) writerState.writer).write(line);
            ((BufferedWriter) writerState.writer).newLine();
            ((BufferedWriter) writerState.writer).flush();
        } catch (Exception e) {
            LogPlatform.INSTANCE.printError("append log failed: " + e.getMessage());
        }
    }

    @Override
    public final void log(int level, String tag, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        LogWorker logWorker = this.worker;
        boolean isStarted;
        // Only the read of started is synchronized on the worker; start is called outside that
        // block.
        synchronized (logWorker) {
            isStarted = logWorker.started;
        }
        if (!isStarted) {
            this.worker.start();
        }
        LogWorker logWorker2 = this.worker;
        LogRecord logRecord = new LogRecord();
        logRecord.timeMillis = currentTimeMillis;
        logRecord.level = level;
        logRecord.tag = tag;
        logRecord.msg = msg;
        logWorker2.getClass();
        try {
            logWorker2.queue.put(logRecord);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            // The queue is unbounded, so offer takes the record without waiting or checking the interrupt.
            logWorker2.queue.offer(logRecord);
        }
    }
}

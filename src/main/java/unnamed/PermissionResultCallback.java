package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The open log file of a {@link FileLogWriter}: its name, the file and the appending writer.
 * All three are null while no file is open.
 */
public final class PermissionResultCallback {
    public String currentName;
    public File file;
    public BufferedWriter writer;

    /** Opens file for appending, creating it if needed. False (and nothing open) on failure. */
    public boolean openWriter(File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            writer = new BufferedWriter(new FileWriter(file, true));
        } catch (IOException e) {
            LogPlatform.INSTANCE.printError("open log file failed: " + e.getMessage());
            return false;
        }
        this.file = file;
        currentName = file.getName();
        return true;
    }

    public void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                LogPlatform.INSTANCE.printError("close log file failed: " + e.getMessage());
            }
        }
        writer = null;
        file = null;
        currentName = null;
    }
}

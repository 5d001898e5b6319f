/*
 * Writes one log line through FileLogWriter.appendLog into a temporary folder that holds a
 * three-day-old app.log and a one-day-old file, with a retention of two days. The test checks that
 * the old app.log content is gone and only the new line is written, while the newer file stays.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The log file MyApplication sets up: files/log/app.log, files older than two days deleted. */
public class FileLogWriterTest {
    /**
     * Milliseconds in a day; the retention and both file ages are multiples of it.
     */
    private static final long DAY = 86400000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void openingTheLogFileDeletesFilesPastTheRetention() throws Exception {
        File logDir = folder.getRoot();
        long now = System.currentTimeMillis();
        File old = new File(logDir, "app.log");
        File recent = new File(logDir, "recent");
        Files.write(old.toPath(), "stale".getBytes(StandardCharsets.UTF_8));
        Files.write(recent.toPath(), new byte[1]);
        // Both ages are measured from the same now that is passed to appendLog. app.log is a day
        // beyond the two-day retention, and recent is a day within it.
        old.setLastModified(now - 3 * DAY);
        recent.setLastModified(now - DAY);

        LogConfigBuilder builder = new LogConfigBuilder(logDir.getPath());
        builder.nameGenerator = new DefaultHelper(13);
        builder.options = new RequestOptions(22);
        builder.formatter = new FileNameGenerator();
        builder.retention = new PositionHolder(2 * DAY);
        FileLogWriter.appendLog(builder.build(), now, 5, "Tag", "hello");

        assertTrue(recent.exists());
        String written = new String(Files.readAllBytes(new File(logDir, "app.log").toPath()), StandardCharsets.UTF_8);
        assertFalse(written.contains("stale"));
        // Level 5 is written as W before the tag.
        assertTrue(written.contains(" W/Tag: hello"));
    }
}

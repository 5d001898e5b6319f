package unnamed;

import java.io.File;

/** Picks the files a cleanup or listing takes. */
public interface FileMatcher {
    boolean acceptsFile(File file);
}

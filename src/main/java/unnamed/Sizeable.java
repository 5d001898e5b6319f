package unnamed;

import java.io.File;

/**
 * Decides whether a file is picked.
 */
public interface Sizeable {
    boolean matches(File file);
}

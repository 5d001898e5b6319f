/*
 * IOException that carries an int status code; it can be built from the code alone, with a cause,
 * or with a message and a cause.
 */
package unnamed;

import java.io.IOException;

public class StatusException extends IOException {
    public final int code;

    public StatusException(int i) {
        this.code = i;
    }

    public StatusException(Exception exc, int i) {
        super(exc);
        this.code = i;
    }

    public StatusException(String str, Exception exc, int i) {
        super(str, exc);
        this.code = i;
    }
}

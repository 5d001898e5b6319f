package unnamed;

import java.io.IOException;

/** A media request answered with an HTTP status that is not a success; statusCode is that status. */
public final class HttpStatusException extends IOException {
    public final Integer statusCode;

    public HttpStatusException(int statusCode) {
        super("Response code: " + statusCode);
        this.statusCode = statusCode;
    }
}

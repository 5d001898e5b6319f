package go.hentry.gojni;

public final class R {
    private R() {
    }
}

package unnamed;

/** One HTTP answer of a runtime probe: the status code and the body text ("" when none). */
public final class ProbeResult {
    public final int code;
    public final String body;

    public ProbeResult(int code, String body) {
        this.code = code;
        this.body = body;
    }
}

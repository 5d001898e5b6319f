package unnamed;

/**
 * The protocols an HTTP connection can speak, each with the name ALPN and logs use for it.
 * H2_PRIOR_KNOWLEDGE is HTTP/2 over plain text without negotiation; QUIC and HTTP_3 run over UDP.
 */
public enum HttpVersion {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    SPDY_3("spdy/3.1"),
    HTTP_2("h2"),
    H2_PRIOR_KNOWLEDGE("h2_prior_knowledge"),
    QUIC("quic"),
    HTTP_3("h3");

    public final String protocolName;

    HttpVersion(String protocolName) {
        this.protocolName = protocolName;
    }

    @Override
    public String toString() {
        return this.protocolName;
    }
}

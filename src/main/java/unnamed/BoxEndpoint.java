package unnamed;

/**
 * Where the default box's system endpoints are (baseUrl, "https://" + domain) and who is signed in
 * on it (userId).
 */
public final class BoxEndpoint {
    public final String domain;
    public final String baseUrl;
    public final String userId;

    public BoxEndpoint(String domain, String baseUrl, String userId) {
        this.domain = domain;
        this.baseUrl = baseUrl;
        this.userId = userId;
    }
}

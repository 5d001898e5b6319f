package unnamed;

/**
 * One cast member of a media item or an actor page: the credit id (the TMDB id when the server
 * gives none), the display name, the role played, the portrait URL and the person's TMDB id, which
 * opens the actor page.
 */
public final class CastCredit {
    public final String creditId;
    public final String name;
    public final String character;
    public final String profileUrl;
    public final String tmdbId;

    public CastCredit(String creditId, String name, String character, String profileUrl, String tmdbId) {
        this.creditId = creditId;
        this.name = name;
        this.character = character;
        this.profileUrl = profileUrl;
        this.tmdbId = tmdbId;
    }
}

/*
 * Holds one person's details in final public fields, each set once by the constructor and never
 * changed; nothing here parses, checks or converts them.
 */
package unnamed;

import java.util.List;

/** A person as api/media/cast/<id> describes them (its "person" object); the profile is an image URL. */
public final class PersonDetail {
    public final String tmdbId;
    public final String name;
    public final String originalName;
    /**
     * The constructor stores the caller's list itself rather than a copy, so later changes to that
     * list show through this field.
     */
    public final List alsoKnownAs;
    public final int gender;
    public final String knownForDepartment;
    public final String profilePath;
    public final double popularity;
    public final String biography;
    /**
     * Both dates stay the strings that were passed in, null included; nothing here parses them.
     */
    public final String birthday;
    public final String deathday;
    public final String placeOfBirth;
    public final String imdbId;
    public final String homepage;
    public final boolean adult;

    /**
     * Takes the fields in declaration order and stores each without checks, so null or
     * out-of-range values pass straight through.
     */
    public PersonDetail(String tmdbId, String name, String originalName, List alsoKnownAs, int gender,
                        String knownForDepartment, String profilePath, double popularity, String biography,
                        String birthday, String deathday, String placeOfBirth, String imdbId, String homepage,
                        boolean adult) {
        this.tmdbId = tmdbId;
        this.name = name;
        this.originalName = originalName;
        this.alsoKnownAs = alsoKnownAs;
        this.gender = gender;
        this.knownForDepartment = knownForDepartment;
        this.profilePath = profilePath;
        this.popularity = popularity;
        this.biography = biography;
        this.birthday = birthday;
        this.deathday = deathday;
        this.placeOfBirth = placeOfBirth;
        this.imdbId = imdbId;
        this.homepage = homepage;
        this.adult = adult;
    }
}

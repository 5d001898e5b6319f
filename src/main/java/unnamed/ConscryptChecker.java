package unnamed;

/** Tells whether the Conscrypt library on the class path is recent enough (2.1.0 or later). */
public final class ConscryptChecker {

    private ConscryptChecker() {
    }

    public static boolean isVersionSupported() {
        org.conscrypt.Conscrypt.Version version = org.conscrypt.Conscrypt.version();
        if (version.major() != 2) {
            return version.major() > 2;
        }
        return version.minor() >= 1;
    }
}

package unnamed;

/**
 * Which HTTP headers carry credentials, so that their values stay out of error messages and logs.
 */
public final class HeaderPolicy {
    private HeaderPolicy() {
    }

    public static boolean isSensitive(String name) {
        return name.equalsIgnoreCase("Authorization")
                || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization")
                || name.equalsIgnoreCase("Set-Cookie");
    }
}

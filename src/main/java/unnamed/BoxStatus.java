package unnamed;

/**
 * The default box's state as the core reports it in its box list (see HportalBoxManager). state is
 * the core's box status (0 disabled, 1 connecting, 2 ready, 3 failed, 4 enabled) and errorCode its
 * failure code (302 is a locked data disk). running says the core is up, configured that a default
 * box exists; a new BoxStatus describes neither. When the launch finds the movie app missing,
 * notInstalled says the app is not installed on the box (its admin is signed in) rather than
 * unavailable to the signed-in user, and appName names the app ("" when the box names none).
 */
public final class BoxStatus {
    public String name = "";
    public boolean available;
    public int state;
    public boolean admin;
    public boolean running;
    public boolean configured;
    public int errorCode;
    public String loginUser = "";
    public String appName = "";
    public boolean notInstalled;

    /**
     * The TV must log in when the core has no default box, as the launch finds, or when the box
     * has no signed-in user.
     */
    public static boolean isAuthRequired(BoxStatus box) {
        return !box.configured || StringUtils.isBlank(box.loginUser);
    }
}

/*
 * Checked exception carrying a DetailMessage; its text comes from DetailMessage.describe and its
 * cause is the detail's cause.
 */
package unnamed;

public final class DetailedException extends Exception {
    private static final long serialVersionUID = -660954903976144640L;

    public final DetailMessage detail;

    public DetailedException(DetailMessage detail) {
        super(DetailMessage.describe(detail), detail.cause);
        this.detail = detail;
    }
}

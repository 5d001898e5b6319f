/*
 * Checked exception that carries a cause together with a Format value.
 */
package unnamed;

public final class ErrorWithDetails extends Exception {
  public final Format details;

  public ErrorWithDetails(final Throwable e, final Format comparator) {
    super(e);
    details = comparator;
  }
}

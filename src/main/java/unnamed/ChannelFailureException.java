/*
 * Unchecked exception carrying a DetailMessage status and Headers2 metadata, with its message from
 * DetailMessage.describe and its cause taken from status.cause.
 */
package unnamed;

public final class ChannelFailureException extends RuntimeException {

  private static final long serialVersionUID = 1950934672280720624L;

  public final DetailMessage status;
  public final Headers2 metadata;

  public ChannelFailureException(DetailMessage status, Headers2 metadata) {
    super(DetailMessage.describe(status), status.cause);
    this.status = status;
    this.metadata = metadata;
  }

}

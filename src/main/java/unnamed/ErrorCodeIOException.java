/*
 * An InterruptedIOException that carries a ScanOutcome and uses the outcome's constant name as its
 * message.
 */
package unnamed;

import java.io.InterruptedIOException;

public final class ErrorCodeIOException extends InterruptedIOException {

  public final ScanOutcome errorCode;

  public ErrorCodeIOException(ScanOutcome errorCode) {
    super(errorCode.name());
    this.errorCode = errorCode;
  }
}

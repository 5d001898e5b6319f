/*
 * Passes every call to the wrapped input while remembering the last one-byte read: its unsigned
 * value and the wrapped input's position just after it. After a decode failure, the recovery code
 * calls describeFailureByte, which reports that byte if no read has moved the position since. Only
 * readFully, a successful tryReadFully and read record a byte; peeks and skips never do.
 */
package unnamed;

public final class RecordingExtractorInput implements PositionInput {
  /**
   * Typed as Object and cast to PositionInput on every call.
   */
  public Object delegate;
  /**
   * -1 means no byte has been recorded yet; otherwise the value is 0 to 255.
   */
  public int lastByte;
  /**
   * Position just after the recorded byte, or -1.
   */
  public long lastBytePosition;

  public RecordingExtractorInput(PositionInput extractorInput) {
    this.delegate = extractorInput;
    this.lastByte = -1;
    this.lastBytePosition = -1L;
  }

  /**
   * The byte is reported only when the recorded end still equals the current position. Example: a
   * one-byte read of 0x1A that ends at 1024, with the position still 1024, gives
   * singleByteEnd=1024 matchesFailurePosition=true failureBytePosition=1023 failureByteHex=1a.
   * After any further movement it gives failureBytePosition=-1 and unavailable.
   */
  public String describeFailureByte() {
    boolean singleByte = this.lastBytePosition == ((PositionInput) this.delegate).getPosition() && this.lastByte >= 0;
    long failurePos = this.lastBytePosition;
    long failurePos2 = singleByte ? failurePos - 1 : -1L;
    String failureByte;
    if (singleByte) {
      int value = this.lastByte;
      CharUtils.checkRadix(16);
      String hex = Integer.toString(value, 16);
      // Values below 16 give one hex digit, which is padded to two characters.
      failureByte = StringUtils.padStart(2, hex);
    } else {
      failureByte = "unavailable";
    }
    return "singleByteEnd=" + failurePos + " matchesFailurePosition=" + singleByte + " failureBytePosition=" + failurePos2 + " failureByteHex=" + failureByte;
  }

  @Override
  public final long getPeekPosition() {
    return ((PositionInput) this.delegate).getPeekPosition();
  }

  @Override
  public final void peekFully(byte[] bArr, int i, int i2) {
    bArr.getClass();
    ((PositionInput) this.delegate).peekFully(bArr, i, i2);
  }

  // Remembers the value and end position of the last single-byte read.
  public final void recordByte(byte[] buffer, int offset, int len) {
    // A multi-byte read leaves the previous record as it was, so only a read of exactly one byte
    // counts.
    if (len == 1) {
      this.lastByte = buffer[offset] & 0xFF;
      this.lastBytePosition = ((PositionInput) this.delegate).getPosition();
    }
  }

  @Override
  public void setRetryFailure(long failurePosition, Throwable throwable) {
    throwable.getClass();
    ((PositionInput) this.delegate).setRetryFailure(failurePosition, throwable);
  }

  @Override
  public final int skipUpTo(int i) {
    return ((PositionInput) this.delegate).skipUpTo(i);
  }

  @Override
  public final void skipFully(int i) {
    ((PositionInput) this.delegate).skipFully(i);
  }

  @Override
  public final boolean tryReadFully(byte[] bArr, int offset, int len, boolean z) {
    bArr.getClass();
    boolean tryReadFully = ((PositionInput) this.delegate).tryReadFully(bArr, offset, len, z);
    // Records only on success; a false result, e.g. at end of input, leaves the record unchanged.
    if (tryReadFully) {
      recordByte(bArr, offset, len);
    }
    return tryReadFully;
  }

  @Override
  public final boolean tryPeekFully(byte[] bArr, int i, int i2, boolean z) {
    bArr.getClass();
    return ((PositionInput) this.delegate).tryPeekFully(bArr, i, i2, z);
  }

  @Override
  public final long getPosition() {
    return ((PositionInput) this.delegate).getPosition();
  }

  @Override
  public final long length() {
    return ((PositionInput) this.delegate).length();
  }

  @Override
  public final boolean advancePeek(int i, boolean z) {
    return ((PositionInput) this.delegate).advancePeek(i, z);
  }

  @Override
  public final int readAvailable(byte[] buffer, int offset, int len) {
    buffer.getClass();
    return ((PositionInput) this.delegate).readAvailable(buffer, offset, len);
  }

  @Override
  public final void resetPeekPosition() {
    ((PositionInput) this.delegate).resetPeekPosition();
  }

  @Override
  public final boolean peekFully(int i, boolean z) {
    return ((PositionInput) this.delegate).peekFully(i, z);
  }

  @Override
  public final void advancePeekPosition(int i) {
    ((PositionInput) this.delegate).advancePeekPosition(i);
  }

  @Override
  public final void readFully(byte[] buffer, int offset, int len) {
    buffer.getClass();
    ((PositionInput) this.delegate).readFully(buffer, offset, len);
    recordByte(buffer, offset, len);
  }

  @Override
  public final int read(byte[] buffer, int offset, int len) {
    buffer.getClass();
    int read = ((PositionInput) this.delegate).read(buffer, offset, len);
    // Passes the count actually read, so a read that returns one byte is recorded even when more
    // were asked for; -1 or 0 records nothing.
    if (read > 0) {
      recordByte(buffer, offset, read);
    }
    return read;
  }

  public RecordingExtractorInput() {}
}

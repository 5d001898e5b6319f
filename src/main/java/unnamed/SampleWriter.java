package unnamed;

/**
 * A writer for media samples.
 */
public final class SampleWriter {

  public final TrackOutput output;

  public long baseOffset;

  public long currentOffset;
  public long startOffset;

  public boolean isPending;
  public boolean isDecodeOnly;
  public boolean isEndOfStream;
  public boolean hasSizeOverride;
  public int sizeBits;
  public boolean isKeyFrame;
  public boolean isEncrypted;
  public boolean useLegacyCrypto;
  public long sampleTimeUs;

  /**
   * @param output The output.
   */
  public SampleWriter(TrackOutput output) {
    this.output = output;
  }

  // Skipped while no sample time is set or no bytes were written.
  public final void flushSample(int sizeBits) {
    // -9223372036854775807 is Long.MIN_VALUE + 1 and marks an unset time. The size is the byte
    // span since baseOffset, truncated to int.
    if (sampleTimeUs != EnginePlayer.TIME_UNSET && currentOffset != baseOffset) {
      int size = (int) (currentOffset - baseOffset);
      int flags = isKeyFrame ? 1 : 0;
      // The sizeBits parameter is passed here, not the field of the same name. Flag 1 is set only
      // for key frames.
      output.sampleMetadata(sampleTimeUs, flags, size, sizeBits, null);
    }
  }
}

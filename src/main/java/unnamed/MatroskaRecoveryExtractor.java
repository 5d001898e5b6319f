/*
 * Wraps another sample source and, for Matroska input, recovers from a corrupt cluster instead of
 * failing playback. supportsInput and readSample both route the caller's input through one shared
 * RecordingExtractorInput. When the wrapped extractor is an MkvExtractor, that wrapper is shifted
 * by a start offset found in the first 64 KiB. When the wrapped readSample throws the
 * invalid-varint IllegalStateException, readSample logs diagnostics, stores the failure and calls
 * recoverCluster. recoverCluster scans forward for a usable position, seeks the wrapped extractor
 * there and reports it through the position holder. seekTo clears the per-input state and the
 * recovery state.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class MatroskaRecoveryExtractor implements SampleSource {
  public RecordingExtractorInput activeInput;
  /**
   * Identity of the last input seen. A different object causes the input to be rewrapped, which
   * drops the byte the old wrapper recorded.
   */
  public PositionInput lastInput;
  public RecordingExtractorInput recordingInput;
  /**
   * Found at most once per instance: once set it is never searched for again, and seekTo keeps it.
   */
  public Long startOffset;
  /**
   * Position and exception of a failure whose recovery has not completed. While this is set, the
   * next readSample retries recovery instead of reading.
   */
  public Pair2 pendingFailure;
  /**
   * Id of the last successful recovery, kept until the first read after that recovery has been
   * logged.
   */
  public Long pendingRecoveryId;
  public final Uri uri;
  public final SampleSource extractor;
  public final RequestTracker requestTracker;
  public final DispatchLambda pauseCallback;
  public final CacheSource cacheSource;
  public final CacheSource secondCacheSource;
  public final Transform transform;
  public final MovieActivityCallback activityCallback;
  public final boolean outputOption;
  public final boolean isMkv;

  public MatroskaRecoveryExtractor(Uri uri, SampleSource sampleSource, RequestTracker requestTracker, DispatchLambda dispatchLambda, CacheSource cacheSource, CacheSource cacheSource2, Transform function1, MovieActivityCallback movieActivityCallback, boolean z) {
    this.uri = uri;
    this.extractor = sampleSource;
    this.requestTracker = requestTracker;
    this.pauseCallback = dispatchLambda;
    this.cacheSource = cacheSource;
    this.secondCacheSource = cacheSource2;
    this.transform = function1;
    this.activityCallback = movieActivityCallback;
    this.outputOption = z;
    // Decided once, from the child that the wrapped source creates; every Matroska-specific path
    // checks this flag.
    this.isMkv = sampleSource.createChild() instanceof MkvExtractor;
  }

  /**
   * Stores a one-line summary in the tracker's lastEvent and logs the full scan state for one
   * stage. skippedBytes is the recovered position minus the failure position, e.g. recovered 10500
   * after a failure at 10000 gives 500; it stays null when nothing was recovered. elapsedMs is the
   * nanosecond difference divided by one million.
   */
  public static final void logRecoveryStage(MatroskaRecoveryExtractor extractor, long recoveryId, long failurePosition, long startTimeNs, PositionInput extractorInput, PositionInput positionInput, String stage, ScanResult scanResult) {
    RequestTracker requestTracker = extractor.requestTracker;
    Long validPosition = scanResult.recoveredPosition;
    long scannedPosition = scanResult.scanPosition;
    long scannedBytes = scanResult.scannedBytes;
    long zeroBytes = scanResult.zeroBytes;
    long candidateCount = scanResult.candidateCount;
    Object rawStopReason = scanResult.stopReason;
    // A scan that is still running has no stop reason. Only the lastEvent text shows it as
    // scanning; the log line passes the raw null.
    if (rawStopReason == null) {
      rawStopReason = "scanning";
    }
    String outcome = String.valueOf(rawStopReason);
    requestTracker.lastEvent = "recoveryId=" + recoveryId + " failurePosition=" + failurePosition + " recoveredPosition=" + validPosition + " scanPosition=" + scannedPosition + " scannedBytes=" + scannedBytes + " zeroBytes=" + zeroBytes + " candidateCount=" + candidateCount + " stopReason=" + outcome;
    LogEntry logger = MediaUtils.createWithUrl("NativeVideoSeek");
    Long skippedBytes = validPosition != null ? Long.valueOf(validPosition.longValue() - failurePosition) : null;
    Long elapsedMs = (System.nanoTime() - startTimeNs) / 1000000L;
    AtomicLong idCounter = MediaExtractorsFactory.idGenerator;
    logger.info("matroskaClusterRecovery stage=%s recoveryId=%s failurePosition=%s recoveredPosition=%s scannedBytes=%s skippedBytes=%s zeroBytes=%s elapsedMs=%s candidateCount=%s rejectionCounts=%s stopReason=%s inputLength=%s effectiveInputBoundary=%s uri=%s loadId=%s scanPosition=%s firstBytesHex=%s rejectedCandidates=%s cancelReason=%s", stage, Long.valueOf(recoveryId), Long.valueOf(failurePosition), validPosition, Long.valueOf(scannedBytes), skippedBytes, Long.valueOf(zeroBytes), elapsedMs, Long.valueOf(candidateCount), scanResult.rejectionCounts, scanResult.stopReason, DefaultHelper.formatOptionalLong(extractorInput.length()), DefaultHelper.formatOptionalLong(positionInput.length()), MediaUtils.redactUrl(extractor.uri.toString()), extractor.requestTracker.sequenceNumber, Long.valueOf(scannedPosition), scanResult.firstBytesHex, scanResult.rejectedCandidates, extractor.requestTracker.reason);
  }

  @Override
  public final void release() {
    this.extractor.release();
  }

  /**
   * Asks whether the wrapped source accepts the input. When needed, it first locates the Matroska
   * start offset, then wraps the input the same way readSample does.
   */
  @Override
  public final boolean supportsInput(PositionInput extractorInput) {
    // Fails with a NullPointerException on a null input.
    extractorInput.getClass();
    if (this.isMkv && this.startOffset == null) {
      Long valueOf = null;
      // The search runs only from the very beginning of the input; a probe that starts elsewhere
      // leaves the offset unknown for a later call.
      if (extractorInput.getPosition() == 0) {
        // Peek at most 64 KiB from the start to locate the start offset.
        int totalToRead = extractorInput.length() == -1 ? 65536 : (int) Math.min(extractorInput.length(), 65536L);
        // Sizes that result: an unknown length (-1) gives 65536, a 1000-byte input gives 1000, and
        // an empty input gives 0, which skips the search.
        if (totalToRead > 0) {
          byte[] bytes = new byte[totalToRead];
          extractorInput.resetPeekPosition();
          int forward = 0;
          try {
            while (true) {
              if (forward < totalToRead) {
                // Reads in chunks and retries the search after each chunk, so a match near the
                // start stops reading early.
                int bytesRead = extractorInput.readAvailable(bytes, forward, totalToRead - forward);
                if (bytesRead != -1 && bytesRead > 0) {
                  forward += bytesRead;
                  Long recoveredPosition2 = Buffers.findStartOffset(bytes, forward);
                  if (recoveredPosition2 != null) {
                    valueOf = recoveredPosition2;
                    break;
                  }
                  continue;
                }
              }
              // Reached when the buffer is full or the input returns -1 or 0; one final search is
              // run over whatever bytes arrived.
              valueOf = Buffers.findStartOffset(bytes, forward);
              break;
            }
          } finally {
            // Resets the peek position whether the search succeeded, failed or threw.
            extractorInput.resetPeekPosition();
          }
        }
      }
      if (valueOf != null) this.startOffset = valueOf;
    }
    PositionInput extractorInput2 = extractorInput;
    // A new input object gets a fresh wrapper, shifted by the start offset if one is known. The
    // same object keeps its wrapper and the byte that wrapper recorded.
    if (this.lastInput != extractorInput) {
      this.lastInput = extractorInput;
      Long recoveredPosition = this.startOffset;
      if (recoveredPosition != null) {
        long valueOf2 = (long) recoveredPosition;
        extractorInput2 = new OffsetExtractorInput(extractorInput, valueOf2, 0);
      }
      this.recordingInput = new RecordingExtractorInput(extractorInput2);
    }
    RecordingExtractorInput sourceInput = this.recordingInput;
    if (sourceInput != null) return this.extractor.supportsInput(sourceInput);
    TaskDispatcher.failIllegalState("Required value was null.");
    return false;
  }

  @Override
  public final SampleSource createChild() {
    return this.extractor.createChild();
  }

  /**
   * Scans forward from a decode failure for a position where reading can resume. The finally block
   * reads the scan result from resultHolder, which the ResultCallback is given, so the result is
   * logged even when the scan throws. On success, the wrapped extractor is seeked to the recovered
   * byte position with no time, the holder is set to that position, pendingFailure is cleared and
   * pendingRecoveryId is set. When no position is found, the failure is recorded on the input and
   * the original exception is rethrown, leaving pendingFailure set.
   */
  public final void recoverCluster(PositionInput extractorInput, PositionInput sourceInput, SeekPositionHolder positionHolder, long failurePos, IllegalStateException exception) throws IOException {
    // Ids come from a counter shared by all instances, so log lines from different recoveries can
    // be told apart.
    long recoveryId = MediaExtractorsFactory.idGenerator.incrementAndGet();
    long startTimeNs = System.nanoTime();
    ValueHolder resultHolder = new ValueHolder();
    // Under the tracker's lock, a pause requested before recovery starts is turned into a cancel
    // at once: the reason becomes pause, and paused and pauseSignaled are set.
    synchronized (this.requestTracker) {
      this.requestTracker.resumed = true;
      if (this.requestTracker.pauseRequested) {
        this.requestTracker.reason = "pause";
        this.requestTracker.paused = true;
        this.requestTracker.pauseSignaled = true;
      }
    }
    this.requestTracker.lastEvent = "recoveryId=" + recoveryId + " failurePosition=" + failurePos + " stopReason=scanning";
    LogEntry logger = MediaUtils.createWithUrl("NativeVideoSeek");
    AtomicLong idCounter = MediaExtractorsFactory.idGenerator;
    logger.info("matroskaClusterRecovery stage=start recoveryId=%s failurePosition=%s inputLength=%s effectiveInputBoundary=%s loadId=%s trigger=mkv_invalid_varint", Long.valueOf(recoveryId), Long.valueOf(failurePos), DefaultHelper.formatOptionalLong(extractorInput.length()), DefaultHelper.formatOptionalLong(sourceInput.length()), this.requestTracker.sequenceNumber);
    try {
      CancelSignal cancelSignal = new CancelSignal(this, 1);
      Long validPos = ByteBufferCodec.scan(sourceInput, cancelSignal, new ProgressCallback(this, recoveryId, failurePos, startTimeNs, extractorInput, sourceInput), new ResultCallback(11, resultHolder)).recoveredPosition;
      if (validPos == null) {
        sourceInput.setRetryFailure(failurePos, exception);
        throw exception;
      }
      // A pause or interrupt that arrived during the scan wins over a found position, so no seek
      // is made.
      if (this.requestTracker.pauseSignaled) throw new ErrorCodeIOException(ScanOutcome.canceled);
      if (Thread.currentThread().isInterrupted()) throw new ErrorCodeIOException(ScanOutcome.interrupted);
      // Recovery must move strictly forward; a position at or before the failure would read the
      // failing bytes again.
      if (validPos <= failurePos) throw new IllegalStateException("Check failed.");
      this.extractor.seekTo(validPos, EnginePlayer.TIME_UNSET);
      positionHolder.position = validPos;
      this.pendingFailure = null;
      this.pendingRecoveryId = recoveryId;
    }
    catch (IOException e) {
      // Only genuine I/O errors are recorded on the input; cancels and interrupts are rethrown
      // without recording them.
      if (ByteBufferCodec.classifyFailure(e, this.requestTracker.pauseSignaled) == ScanOutcome.io_error)
        sourceInput.setRetryFailure(failurePos, e);
      throw e;
    }
    finally {
      ScanResult scanResult = (ScanResult) resultHolder.value;
      if (scanResult != null) {
        // A pause, reported as canceled, overrides the logged stop reason first; an interrupt
        // comes next; otherwise the scan's own reason is kept.
        ScanResult finalResult = ScanResult.withStopReason(scanResult, this.requestTracker.pauseSignaled ? ScanOutcome.canceled : Thread.currentThread().isInterrupted() ? ScanOutcome.interrupted : scanResult.stopReason);
        logRecoveryStage(this, recoveryId, failurePos, startTimeNs, extractorInput, sourceInput, "end", finalResult);
      }
      // Runs on every exit. The pause callback fires once recovery has ended, if a pause was
      // recorded.
      this.requestTracker.finishRecovery();
      if (this.requestTracker.paused) this.pauseCallback.invoke();
    }
  }

  /**
   * Reads one sample through the shared wrapper. On Matroska input, an invalid-varint failure is
   * turned into a cluster recovery, which returns 1 with output.position set.
   */
  @Override
  public final int readSample(PositionInput input, SeekPositionHolder output) throws IOException, IllegalAccessException {
    input.getClass();
    output.getClass();
    // A pending pause or an interrupt stops reading before anything is touched, by throwing a
    // typed IOException.
    if (this.requestTracker.pauseSignaled) throw new ErrorCodeIOException(ScanOutcome.canceled);
    if (Thread.currentThread().isInterrupted()) throw new ErrorCodeIOException(ScanOutcome.interrupted);
    PositionInput sourceInput = input;
    if (this.lastInput != input) {
      this.lastInput = input;
      Long recoveredPosition = this.startOffset;
      if (recoveredPosition != null) {
        long valueOf2 = (long) recoveredPosition;
        sourceInput = new OffsetExtractorInput(input, valueOf2, 0);
      }
      this.recordingInput = new RecordingExtractorInput(sourceInput);
    }
    RecordingExtractorInput sourceInput3 = this.recordingInput;
    if (sourceInput3 == null) {
      TaskDispatcher.failIllegalState("Required value was null.");
      return 0;
    }
    this.activeInput = sourceInput3;
    try {
      Pair2 pendingFailure = this.pendingFailure;
      // A recovery that threw on the previous call is retried first, at the same failure position.
      if (pendingFailure != null) {
        recoverCluster(input, sourceInput3, output, ((Number) pendingFailure.first).longValue(), (IllegalStateException) pendingFailure.second);
        return 1;
      }
      IllegalStateException exception;
      long failurePosition;
      LogEntry logger;
      Long loadId;
      Long failurePositionLong;
      Long peekPosition;
      try {
        int result = this.extractor.readSample(sourceInput3, output);
        // After a recovery, the first successful read is logged once with its position and result,
        // and then the id is cleared.
        Number recoveryId = this.pendingRecoveryId;
        if (recoveryId == null) return result;
        long recoveryLong = recoveryId.longValue();
        MediaUtils.createWithUrl("NativeVideoSeek").info("matroskaRecoveryRead loadId=%s recoveryId=%s inputPosition=%s extractorResult=%s", this.requestTracker.sequenceNumber, Long.valueOf(recoveryLong), Long.valueOf(sourceInput3.getPosition()), Integer.valueOf(result));
        this.pendingRecoveryId = null;
        return result;
      } catch (IllegalStateException e) {
        exception = e;
        // Only an invalid EBML varint in an MKV stream triggers cluster recovery.
        if (!this.isMkv || !Intrinsics.areEqual(exception.getMessage(), "No valid varint length mask found")) {
          throw exception;
        }
        // Positions are taken from the wrapper's delegate, which is already shifted when a start
        // offset is in use.
        failurePosition = ((PositionInput) sourceInput3.delegate).getPosition();
        logger = MediaUtils.createWithUrl("NativeVideoSeek");
        loadId = this.requestTracker.sequenceNumber;
        failurePositionLong = failurePosition;
        peekPosition = ((PositionInput) sourceInput3.delegate).getPeekPosition();
      }
      Long inputLength = ((PositionInput) sourceInput3.delegate).length();
      String extractorName = this.extractor.createChild().getClass().getSimpleName();
      String threadName = Thread.currentThread().getName();
      StackTraceElement[] stackTraceElements = exception.getStackTrace();
      List top;
      // Only the top eight stack frames are logged; e.g. a 20-frame trace logs frames 0 to 7.
      if (8 < stackTraceElements.length) {
        ArrayList firstFrames = new ArrayList<>(8);
        int length = stackTraceElements.length;
        int count = 0;
        for (int index = 0; index < length; index++) {
          firstFrames.add(stackTraceElements[index]);
          count++;
          if (count == 8) {
            break;
          }
        }
        top = firstFrames;
      } else {
        top = Arrays.asList(stackTraceElements);
      }
      logger.info("matroskaFailureInput loadId=%s failurePosition=%s peekPosition=%s inputLength=%s extractor=%s thread=%s stack=%s", loadId, failurePositionLong, peekPosition, inputLength, extractorName, threadName, CollectionUtils.joinToString(top, " <- ", null, 62));
      MediaUtils.createWithUrl("NativeVideoSeek").info("matroskaFailureBytes loadId=%s failurePosition=%s layer=extractor_consumed %s", this.requestTracker.sequenceNumber, failurePosition, sourceInput3.describeFailureByte());
      // Each recent request description is logged on its own line.
      ArrayList recentRequests = this.requestTracker.describeRecentRequests();
      int size = recentRequests.size();
      int index = 0;
      while (index < size) {
        Object request = recentRequests.get(index);
        index++;
        String requestText = (String) request;
        MediaUtils.createWithUrl("NativeVideoSeek").info("matroskaFailureRequests loadId=%s failurePosition=%s recentRequest={%s}", this.requestTracker.sequenceNumber, failurePosition, requestText);
      }
      // Stored before recovery starts, so a recovery that throws is retried on the next read.
      this.pendingFailure = new Pair2(Long.valueOf(failurePosition), exception);
      recoverCluster(input, sourceInput3, output, failurePosition, exception);
      return 1;
    }
    catch (IOException e3) {
      // I/O errors are logged as read errors, with position and length. Anything classified
      // otherwise is logged as a cancel at level 3.
      if (ByteBufferCodec.classifyFailure(e3, this.requestTracker.pauseSignaled) == ScanOutcome.io_error) {
        String message = e3.getLocalizedMessage();
        if (message == null) message = e3.getClass().getSimpleName();
        MediaUtils.createWithUrl("NativeVideoSeek").info("extractorReadError name=%s inputPosition=%s inputLength=%s error=%s", this.extractor.createChild().getClass().getSimpleName(), Long.valueOf(input.getPosition()), DefaultHelper.formatOptionalLong(input.length()), message);
      } else {
        LogEntry error = MediaUtils.createWithUrl("NativeVideoSeek");
        Object[] nArray = new Object[]{this.extractor.createChild().getClass().getSimpleName(), Long.valueOf(input.getPosition())};
        error.log(3, "extractorReadCanceled name=%s inputPosition=%s", nArray);
      }
      throw e3;
    }
  }

  /**
   * Always returns an empty list.
   */
  @Override
  public final List getTracks() {
    IndexedIterableView emptyIterator = ImmutableList2.EMPTY_ITERATOR;
    return ArrayImmutableList.EMPTY;
  }

  /**
   * Wraps the caller's output in a CachingExtractorOutput, configured with this instance's URI,
   * caches, transform, callback and flags and with a cancel signal. The wrapped source then writes
   * into that output.
   */
  @Override
  public final void setListener(ExtractorOutput extractorOutput) {
    extractorOutput.getClass();
    SampleSource extractor = this.extractor;
    boolean expectsSeek = extractor.createChild() instanceof SeekAwareExtractor;
    CancelSignal cancelSignal = new CancelSignal(this, 0);
    boolean haveQueriedTracksIds = isMkv;
    Uri uri = this.uri;
    CacheSource l = this.cacheSource;
    CacheSource m = this.secondCacheSource;
    Transform tracker = this.transform;
    MovieActivityCallback registry = this.activityCallback;
    CachingExtractorOutput cachingOutput = new CachingExtractorOutput(extractorOutput, haveQueriedTracksIds, expectsSeek, uri, l, m, tracker, registry, outputOption, cancelSignal);
    extractor.setListener(cachingOutput);
  }

  @Override
  public final void seekTo(long bytePosition, long timeUs) {
    // Drops the wrapper, the pending failure and the pending id so that the next call rewraps the
    // input; startOffset is kept.
    this.lastInput = null;
    this.recordingInput = null;
    this.pendingFailure = null;
    this.pendingRecoveryId = null;
    this.extractor.seekTo(bytePosition, timeUs);
  }
}

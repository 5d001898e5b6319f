/*
 * Wraps another media period and forwards every call to it unchanged, except prepare and
 * selectTracks. prepare hands the delegate a CallbackDispatcher built from the caller's callback
 * and this wrapper. selectTracks remembers whether a selection has happened and whether it left
 * any stream; when a selection brings streams back after one that produced none, it seeks the
 * delegate away and back and sets the reset flag of every slot holding a stream.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ForwardingMediaPeriod implements MediaPeriod {
  public final MediaPeriod delegate;
  /** Whether tracks have been selected at least once. */
  public boolean previousSelectionHadTracks;
  /** Whether the last track selection produced at least one stream. */
  public boolean streamSelected;

  public ForwardingMediaPeriod(MediaPeriod delegate) {
    this.delegate = delegate;
  }

  @Override
  public TrackGroupArray getTrackGroups() {
    TrackGroupArray trackGroups = delegate.getTrackGroups();
    return trackGroups;
  }

  @Override
  public void prepare(MediaPeriodCallback callback, long positionUs) {
    CallbackDispatcher callback2 = new CallbackDispatcher(callback, 4, this);

    delegate.prepare(callback2, positionUs);
  }

  @Override
  public long selectTracks(
      TrackSelection[] selections,
      boolean[] mayRetainStreamFlags,
      SampleStream[] streams,
      boolean[] streamResetFlags,
      long positionUs) {
    // Read before the delegate call, so it reflects the previous selection: true only when one
    // happened and left no stream, e.g. after every track was disabled.
    boolean reselectingTracks = previousSelectionHadTracks && !streamSelected;
    long newPositionUs =
        delegate.selectTracks(
            selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);

    boolean streamSelectedInternal = false;
    for (SampleStream stream : streams) {
      if (stream != null) {
        streamSelectedInternal = true;
        break;
      }
    }

    streamSelected = streamSelectedInternal;
    previousSelectionHadTracks = true;

    if (reselectingTracks && streamSelected) {
      // Seek to a neighbouring position and back again.
      delegate.seekToUs(1L ^ newPositionUs);
      // The first seek went to the position with its lowest bit flipped, e.g. 1000 to 1001 or 1001
      // to 1000, one unit away; this second seek returns to the real position.
      delegate.seekToUs(newPositionUs);

      // Indexes 0 to streams.length - 1 with step 1, one for each slot of the streams array.
      SteppedSpan safeRange = new IntSpan(0, streams.length - 1, 1);
      ArrayList validIndexes = new ArrayList<>();
      Iterator iterator = safeRange.iterator();
      while (true) {
        RangeIterator rangeIterator = (RangeIterator) iterator;
        if (!rangeIterator.hasNext) {
          break;
        }

        Object index = rangeIterator.next();
        // Only slots holding a stream get their reset flag set below; the other flags keep
        // whatever the delegate wrote.
        if (streams[((Number) index).intValue()] != null) {
          validIndexes.add(index);
        }
      }

      Iterator iter = validIndexes.iterator();
      while (true) {
        boolean hasNext2 = iter.hasNext();
        if (!hasNext2) {
          break;
        }

        Object index2 = iter.next();
        streamResetFlags[((Number) index2).intValue()] = true;
      }
    }

    return newPositionUs;
  }

  @Override
  public void reevaluateBuffer(long positionUs) {
    delegate.reevaluateBuffer(positionUs);
  }

  @Override
  public boolean continueLoading(LoadingInfo loadingInfo) {
    return delegate.continueLoading(loadingInfo);
  }

  @Override
  public boolean isLoading() {
    return delegate.isLoading();
  }

  @Override
  public long getNextLoadPositionUs() {
    return delegate.getNextLoadPositionUs();
  }

  @Override
  public long getBufferedPositionUs() {
    return delegate.getBufferedPositionUs();
  }

  @Override
  public long seekToUs(long positionUs) {
    return delegate.seekToUs(positionUs);
  }

  @Override
  public long getAdjustedSeekPositionUs(long positionUs, ClampWindow seekParameters) {
    return delegate.getAdjustedSeekPositionUs(positionUs, seekParameters);
  }

  @Override
  public void discardBuffer(long positionUs) {
    delegate.discardBuffer(positionUs);
  }

  @Override
  public long readDiscontinuity() {
    return delegate.readDiscontinuity();
  }

  @Override
  public void maybeThrowPrepareError() {
    delegate.maybeThrowPrepareError();
  }
}

/*
 * Index that maps byte positions to times and back for seeking; it is filled with offered entries
 * and pruned by position.
 */
package unnamed;

public interface SeekIndex {
  boolean offerSeekEntry(Frame frame, long timePosition);

  long timeUsAt(long bytePosition);

  long floorPosition(long bytePosition);

  ImmutableList2 seekPointFor(long timePositionUs);

  void clear();

  void removeBefore(long bytePosition);
}

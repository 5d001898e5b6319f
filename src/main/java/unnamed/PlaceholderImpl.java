/*
 * An ExtractorOutput whose behaviour depends on type. With type 0, every callback throws
 * UnsupportedOperationException; with any other type, endTracks and seekMap do nothing and track
 * returns a DummyTrackOutput.
 */
package unnamed;

public final class PlaceholderImpl implements ExtractorOutput {

   public final int type;

   public PlaceholderImpl(int type) {
      super();
      this.type = type;
   }

   private final void clearState() {
   }

   private final void handleEvent(PlaybackClock seekMap) {
   }

   @Override
   public final void endTracks() {
      switch(this.type) {
      case 0:
         throw new UnsupportedOperationException();
      default:
      }
   }

   @Override
   public final TrackOutput track(int id, int trackType) {
      switch(this.type) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         // A new DummyTrackOutput is created on each call, even for an id already seen.
         return new DummyTrackOutput();
      }
   }

   @Override
   public final void seekMap(PlaybackClock seekMap) {
      switch(this.type) {
      case 0:
         throw new UnsupportedOperationException();
      default:
      }
   }
}

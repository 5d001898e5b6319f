/*
 * Wraps another ExtractorOutput and passes endTracks straight through. Each track from the
 * upstream output may be wrapped in a FormatTransformer that adds a per-id label, a type-hint
 * transform, or both. A seek map can be swapped for one loaded from a cache before it is forwarded
 * upstream.
 */
package unnamed;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class CachingExtractorOutput implements ExtractorOutput {
   public final ExtractorOutput upstream;
   public final boolean cacheEnabled;
   public final boolean cacheLookupOnly;
   public final Uri uri;
   public final CacheSource cacheReader;
   public final CacheSource cacheWriter;
   public final Transform typeHint;
   public final MovieActivityCallback adapter;
   public final boolean embeddedCuesEnabled;
   public final CancelSignal state;
   public final SearchNavigation embeddedIds;

   public CachingExtractorOutput(ExtractorOutput upstream, boolean cacheEnabled, boolean cacheLookupOnly, Uri uri, CacheSource cacheReader, CacheSource cacheWriter, Transform typeHint, MovieActivityCallback adapter, boolean embeddedCuesEnabled, CancelSignal state) {
      super();
      this.upstream = upstream;
      this.cacheEnabled = cacheEnabled;
      this.cacheLookupOnly = cacheLookupOnly;
      this.uri = uri;
      this.cacheReader = cacheReader;
      this.cacheWriter = cacheWriter;
      this.typeHint = typeHint;
      this.adapter = adapter;
      this.embeddedCuesEnabled = embeddedCuesEnabled;
      this.state = state;
      this.embeddedIds = new SearchNavigation(1);
   }

   @Override
   public void endTracks() {
      this.upstream.endTracks();
   }

   @Override
   public TrackOutput track(int id, int type) {
      TrackOutput upstreamTrack = this.upstream.track(id, type);
      String label;
      // Each new track id gets "embedded:" plus the number of ids seen before it, and a repeated
      // id reuses its first label. For ids 5, 7, 5 the labels are embedded:0, embedded:1,
      // embedded:0.
      if(this.embeddedCuesEnabled) {
         Integer key = id;
         LinkedHashMap ids = this.embeddedIds.map;
         Object existing = ids.get(key);
         if(existing == null) {
            int size = ids.size();

            if (size < 0) {
               TaskDispatcher.failIllegalArgument("streamIndex must be non-negative");
               return null;
            }

            existing = "embedded:" + size;
            ids.put(key, existing);
         }
         label = (String)existing;
      } else {
         label = null;
      }

      Transform transform;
      // Only type 2 tracks get typeHint applied.
      if(type == 2) {
         transform = this.typeHint;
      } else {
         transform = null;
      }

      TrackOutput result;
      // With neither a label nor a transform, the upstream track is returned unwrapped.
      if(label == null && transform == null) {
         result = upstreamTrack;
      } else {
         result = new DelegatingTrackOutput(upstreamTrack, new FormatTransformer(transform, label, this));
      }

      return result;
   }

   @Override
   public void seekMap(PlaybackClock chunk) {
      // The active input's length feeds both cache lookups. It is -1 when there is no active
      // input, which disables both.
      final PositionInput entry = this.state.holder.activeInput;
      long pos = chunk.position();
      long entryLength;
      if (entry != null) {
         entryLength = entry.length();
      } else {
         entryLength = -1L;
      }

      PlaybackClock candidate;

      // Because the load sits inside the condition, a null result here makes the whole test false,
      // and the cacheReader branch below is then tried. Both branches need a positive length and a
      // non-empty uri.
      if(this.cacheLookupOnly && chunk instanceof CacheableChunk && entryLength != -1L && entryLength > 0L && !Objects.equals(this.uri, Uri.EMPTY) && (candidate = (PlaybackClock)this.cacheWriter.load(this.uri, entryLength, chunk)) != null) {
         chunk = candidate;
      } else if(!chunk.isPaused() && this.cacheEnabled && entryLength != -1L && entryLength > 0L && pos != EnginePlayer.TIME_UNSET && pos > 0L && !Objects.equals(this.uri, Uri.EMPTY)) {
         candidate = (PlaybackClock)this.cacheReader.load(this.uri, entryLength, pos);
         if(candidate != null) {
            chunk = candidate;
         }
      }

      // When neither load gives a replacement, the original chunk is forwarded.
      this.upstream.seekMap(chunk);
   }
}

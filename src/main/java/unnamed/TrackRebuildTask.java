/*
 * Reloads the same source at a captured position, speed and play state with changed decoder
 * settings chosen by mode. run first checks that the NativeVideoPlayer still holds the captured
 * engine instance and media request, so a task queued before a newer load does nothing. It then
 * calls load and turns any Throwable into a ResultFailure. On failure it logs, clears buffering
 * and sends a PlaybackErrorEvent to the listener if one is set.
 */
package unnamed;

public final class TrackRebuildTask implements Runnable {
   /**
    * Passed unchanged as the last argument to load.
    */
   public final PlayerRestoreState rendererConfig;
   /**
    * 0, 1, or any other value for the default branch; it picks which decoder flags load receives.
    */
   public final int mode;
   public final NativeVideoPlayer player;
   /**
    * The engine instance that was live when the task was made; run compares it by identity.
    */
   public final EnginePlayer generation;
   public final PlaybackSource track;
   public final long positionUs;
   public final boolean playWhenReady;
   public final float playbackSpeed;
   /**
    * Arguments arrive in a different order than the fields: the two players first and mode last.
    */
   public TrackRebuildTask(NativeVideoPlayer player, EnginePlayer player2, PlaybackSource track,   long positionUs, boolean readyPlay, float speedRate, PlayerRestoreState config, int mode_id){
   super();
   this.mode = mode_id;
   this.rendererConfig = config;
   this.player = player;
   this.generation = player2;
   this.track = track; this.positionUs= positionUs;
      this.playWhenReady = readyPlay;
   this.playbackSpeed = speedRate;
   }
   @Override
	public final void run() {
      int modeId = this.mode;
      Object outcome;
      switch (modeId){
         case 0: {
            PlayerRestoreState config = this.rendererConfig;
            NativeVideoPlayer player = this.player;
            // Identity checks on both the engine and the request keep a task from reloading media
            // the player has since replaced.
            if (player.player == this.generation && player.mediaRequest == this.track) {
               outcome = Unit2.INSTANCE;
               try {
                  // Mode 0 passes true in the fifth slot, where the other modes pass
                  // ffmpegAudioEnabled, and keeps ffmpegVideoEnabled in the sixth. The seventh
                  // argument is false in every mode.
                  player.load(this.track, this.positionUs, this.playWhenReady, this.playbackSpeed, true, player.ffmpegVideoEnabled, false, config);
               } catch (Throwable error) {
                  // Catching Throwable means even an Error from load ends here as a reported
                  // failure rather than propagating out of run.
                  outcome = new ResultFailure(error);
               }

               Throwable cause = ResultUtils.exceptionOrNull(outcome);
               if (cause != null) {
                  LogEntry log = MediaUtils.createWithUrl("NativeVideoExoTracks");
                  ErrorKind kind = ErrorKind.OTHER;
                  String reason = cause.getLocalizedMessage();
                  if (reason == null) {
                     // Falls back to the class name so the log line never shows null.
                     reason = cause.getClass().getSimpleName();
                  }

                  log.error("unable to rebuild player with FFmpeg audio error=%s", reason);
                  player.setBuffering(false);
                  PlayerEventListener sink = player.listener;
                  if (sink != null) {
                     String message = cause.getLocalizedMessage();
                     // The event text prefers the exception's message and otherwise names the
                     // failed fallback.
                     String text = message != null? message: "audio decoder fallback failed";
                     PlaybackErrorEvent playbackError = new PlaybackErrorEvent(kind, text);
                     sink.onEvent(playbackError);
                  }
               }
            }
            break;
         }
         case 1:{
            PlayerRestoreState config = this.rendererConfig;
            NativeVideoPlayer player = this.player;
            if (player.player == this.generation && player.mediaRequest == this.track) {
               outcome = Unit2.INSTANCE;
               try {
                  // Mode 1 keeps ffmpegAudioEnabled and passes false in the sixth slot, the
                  // opposite of the default branch.
                  player.load(this.track, this.positionUs, this.playWhenReady, this.playbackSpeed, player.ffmpegAudioEnabled, false, false, config);
               } catch (Throwable error) {
                  outcome = new ResultFailure(error);
               }

               Throwable cause = ResultUtils.exceptionOrNull(outcome);
               if (cause != null) {
                  // This branch logs a warning with the throwable attached instead of a formatted
                  // error reason.
                  MediaUtils.createWithUrl("NativeVideoExoTracks").warn("DV P7 HEVC recovery failed", cause);
                  ErrorKind kind = ErrorKind.OTHER;
                  player.setBuffering(false);
                  PlayerEventListener sink = player.listener;
                  if (sink != null) {
                     String message = cause.getLocalizedMessage();
                     String text = message != null? message: "Dolby Vision recovery failed";
                     PlaybackErrorEvent playbackError = new PlaybackErrorEvent(kind, text);
                     sink.onEvent(playbackError);
                  }
               }
            }
            break;
         }
         default:{
            PlayerRestoreState config = this.rendererConfig;
            NativeVideoPlayer player = this.player;
            if (player.player == this.generation && player.mediaRequest == this.track) {
               outcome = Unit2.INSTANCE;
               try {
                  // The default branch keeps ffmpegAudioEnabled and forces the sixth slot to true.
                  player.load(this.track, this.positionUs, this.playWhenReady, this.playbackSpeed, player.ffmpegAudioEnabled, true, false, config);
               } catch (Throwable error) {
                  outcome = new ResultFailure(error);
               }

               Throwable cause = ResultUtils.exceptionOrNull(outcome);
               if (cause != null) {
                  LogEntry log = MediaUtils.createWithUrl("NativeVideoExoTracks");
                  ErrorKind kind = ErrorKind.OTHER;
                  String reason = cause.getLocalizedMessage();
                  if (reason == null) {
                     reason = cause.getClass().getSimpleName();
                  }

                  log.error("FFmpeg software decoding fallback failed: %s.", reason);
                  player.setBuffering(false);
                  PlayerEventListener sink = player.listener;
                  if (sink != null) {
                     String message = cause.getLocalizedMessage();
                     String text = message != null? message: "video decoder fallback failed";
                     PlaybackErrorEvent playbackError = new PlaybackErrorEvent(kind, text);
                     sink.onEvent(playbackError);
                  }
               }
            }
            break;
         }
      }

   }
}

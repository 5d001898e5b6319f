/*
 * Runs a full-screen TV video player whose controls are driven entirely by remote-control keys and
 * by progress reported from the static engine in ActivityLauncher.engine. Key presses and engine
 * updates become PlayerEvents. reduceState turns each event into a new PlayerState plus a list of
 * PlaybackCommands, stores the state, runs the commands through handleEffect, and then calls
 * render. render sets overlay visibility, the settings action row, the side-panel list and the
 * completion or error screen, and ends by moving focus with focusCurrentControl. updateMenus
 * rebuilds the available actions, side-panel sections and error actions from currentMedia and the
 * engine, and feeds them back in as an UpdateStateEvent, so it has to run again whenever the
 * media, tracks or selections change. Timers for hiding controls, status, hints and toasts all run
 * on mainHandler, and onPause and onDestroy remove them there.
 */
package com.lorrevex.app.nativevideo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import cloud.lazycat.app.movie.tv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionBarCompat;
import unnamed.ActivityHandlerTask;
import unnamed.ActivityLauncher;
import unnamed.Api23WindowInsets;
import unnamed.Api26WindowInsets;
import unnamed.Api30WindowInsets;
import unnamed.Api35WindowInsets;
import unnamed.AppContext;
import unnamed.CollectionOps;
import unnamed.ArtworkLoadTask;
import unnamed.AudioTrackInfo;
import unnamed.AudioTrackOption;
import unnamed.AutoHideAction;
import unnamed.BackPressCallback;
import unnamed.BufferingChanged;
import unnamed.CenteringSmoothScroller;
import unnamed.CodecSupportLevel;
import unnamed.CollectionSizes;
import unnamed.CollectionUtils;
import unnamed.CompletedEvent;
import unnamed.CompletionAction;
import unnamed.ControlItem;
import unnamed.ControllerResult;
import unnamed.ControlsShowEvent;
import unnamed.ControlsState;
import unnamed.ControlsToggleEvent;
import unnamed.HportalBoxManager;
import unnamed.EventDispatcher2;
import unnamed.CoreUtils;
import unnamed.Intrinsics;
import unnamed.DecoderClassification;
import unnamed.DeclaredSubtitle;
import unnamed.DiffCallbackImpl;
import unnamed.ClickListenerA;
import unnamed.DpadEvent;
import unnamed.EmptyList2;
import unnamed.ErrorAction;
import unnamed.ErrorKind;
import unnamed.Preconditions;
import unnamed.ExitCommand;
import unnamed.ExitToastCommand;
import unnamed.FailedEvent;
import unnamed.Format;
import unnamed.HardwareAttempt;
import unnamed.HardwareAttemptState;
import unnamed.HardwareAttemptTask;
import unnamed.HardwareDecodeAttemptChangedEvent;
import unnamed.HardwareRequestCommand;
import unnamed.HardwareRequestResult;
import unnamed.FloatParser;
import unnamed.IntSpan;
import unnamed.KeyDirection;
import unnamed.TypedDelegate;
import unnamed.LegacyWindowInsets;
import unnamed.SubtitleTracks;
import unnamed.ListDiff;
import unnamed.CollectionUtils2;
import unnamed.LocaleHelper;
import unnamed.LocaleListHolder;
import unnamed.LocaleListWrapper;
import unnamed.StringPadder;
import unnamed.MapUtils;
import unnamed.MediaCodecInventoryTask;
import unnamed.CodecFormatter;
import unnamed.PlaybackSource;
import unnamed.MenuOpenCommand;
import unnamed.MenuToggleEvent;
import unnamed.MathUtils;
import unnamed.NativeVideoPlaybackInfo;
import unnamed.NativeVideoPlayer;
import unnamed.NextCommand;
import unnamed.NumberParsing;
import unnamed.Pair2;
import unnamed.ResolvedCookie;
import unnamed.PauseCommand;
import unnamed.PausedProgressEvent;
import unnamed.PlaybackCommand;
import unnamed.PlaybackInfoDismissListener;
import unnamed.PlaybackInfoKeyListener;
import unnamed.PlaybackInfoRefreshTask;
import unnamed.PlaybackStartedEvent;
import unnamed.PlayerControlClickListener;
import unnamed.EnginePlayer;
import unnamed.PlayerEvent;
import unnamed.PlayerEventListener;
import unnamed.PlayerRestoreState;
import unnamed.PlayerState;
import unnamed.PlayingProgressEvent;
import unnamed.PlaylistEntry;
import unnamed.PositionTickEvent;
import unnamed.ProgressUpdateTask;
import unnamed.QualityLabels;
import unnamed.QualityOption;
import unnamed.RangeIterator;
import unnamed.Registry;
import unnamed.ReplayCommand;
import unnamed.RestartCommand;
import unnamed.ResultFailure;
import unnamed.ResumeCommand;
import unnamed.ResumeEvent;
import unnamed.ScrollPositionCallback;
import unnamed.ScrubPreviewEvent;
import unnamed.SidePanelPresentation;
import unnamed.SeekDirection;
import unnamed.SeekHintCommand;
import unnamed.SeekTo;
import unnamed.SettingsAction;
import unnamed.ShowControlsEvent;
import unnamed.SidePanelAdapter;
import unnamed.SidePanelFocus;
import unnamed.ActivityRunnable;
import unnamed.SidePanelItem;
import unnamed.SidePanelKind;
import unnamed.SidePanelSection;
import unnamed.SidePanelSelectCommand;
import unnamed.StateUtils;
import unnamed.StringMatchUtil;
import unnamed.StringUtils;
import unnamed.SubtitleOff;
import unnamed.LogEntry;
import unnamed.MediaUtils;
import unnamed.ObjectUtil;
import unnamed.TimeFormat;
import unnamed.TrackLabels;
import unnamed.UpdateStateEvent;
import unnamed.ValueHolder;
import unnamed.VideoTrackInfo;
import unnamed.ClickListener;
import unnamed.ViewportMetrics;
import unnamed.WindowInsetsImpl;
import unnamed.GlLog;
import unnamed.PanelType;
import unnamed.AudioTrackInfo;

/**
 * The activity holds one PlayerState at a time in `state`. Views only ever reflect that state
 * through render, so code that changes what is shown should send an event to reduceState rather
 * than touch views directly.
 */
public final class NativeVideoPlayerActivity extends AppContext {
    /**
     * The speeds offered in the rate side panel and in the SPEED section. Each speed's
     * String.valueOf form, such as "0.5" or "1.25", is the item id that handleEffect parses back
     * into a float. The entry within 0.01 of the engine's current speed is marked as selected.
     */
    public static final List PLAYBACK_SPEEDS = CollectionOps.listOf(new Float[]{0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F});
    /**
     * The side-panel kind that the adapter last showed. render compares it, together with
     * sidePanelSelectedIndex, against the current focus to decide whether the list must be rebuilt
     * or scrolled. It is reset to null when the side panel hides.
     */
    public SidePanelKind sidePanelType;
    /**
     * Incremented by every scrollSidePanelTo call and whenever the side panel hides. Posted scroll
     * callbacks carry the generation they started with, and isSidePanelFocused rejects them once
     * this counter has moved on, so an older delayed scroll cannot take focus from a newer one.
     */
    public int sidePanelGeneration;
    public FrameLayout videoHost;
    public View controlsContainer;
    /**
     * True between onResume and onPause. scheduleStatusHide only lets the status countdown run
     * while it is true.
     */
    public boolean resumed;
    public View topControls;
    /**
     * The pending task that hides exitToast. Each ExitToastCommand replaces it, and reduceState
     * cancels it and hides the view once state.exitToastAt goes back to null.
     */
    public ActivityHandlerTask exitToastHider;
    public View bottomControls;
    /**
     * The pending task that hides seekHintView. showSeekHint cancels the previous task before
     * posting a new one, so only the newest hint's deadline takes effect.
     */
    public ActivityHandlerTask seekHintHider;
    public View topScrim;
    public boolean hasPendingIntent;
    public View bottomScrim;
    /**
     * The media last bound through bindMedia. Its declared title, playlist entries, selected track
     * ids and subtitle switch take priority over what the engine reports in getAudioTracks,
     * render, updateMenus and updateCompletionText.
     */
    public PlaybackSource currentMedia;
    public TextView titleView;
    public TextView episodeTitleView;
    /**
     * When this is UNSUPPORTED_FORMAT, updateMenus disables RETRY and enables NEXT only if a later
     * playlist item exists, and the error screen's primary button reads "next item". Any other
     * value keeps retry as the primary action.
     */
    public ErrorKind errorKind;
    public TextView positionView;
    /**
     * Drawn as the progress bar's secondary progress. render clamps it to the range 0 to max on
     * every pass.
     */
    public int bufferedPosition;
    public TextView durationView;
    public ImageButton playPauseButton;
    /**
     * Metrics computed in attachBaseContext. It is null when the display reports a zero width or
     * height, and in that case the configuration is not overridden and onCreate logs no viewport
     * line.
     */
    public ViewportMetrics viewport;
    public NativeVideoTvProgressView progressView;
    /**
     * Set when a menu-type key goes down and cleared when it goes up or on onPause, together with
     * longPressFired.
     */
    public boolean centerKeyDown;
    public View restartRow;
    /**
     * dispatchKeyEvent reads this flag at key-up. When it is true, the short-press action (showing
     * the settings row) is skipped. It is reset on every fresh key-down, every key-up and onPause.
     */
    public boolean longPressFired;
    public View restartButton;
    /**
     * The open media-info dialog. showPlaybackInfoDialog returns early while it is showing, and
     * onDestroy dismisses it.
     */
    public Dialog playbackInfoDialog;
    public View actionRow;
    /**
     * The last toast shown by showToast. It is cancelled before the next one appears, so messages
     * replace each other instead of queuing behind one another.
     */
    public Toast activeToast;
    public View nextButton;
    public View playlistButton;
    public View rateButton;
    public View subtitleButton;
    public View mediaInfoButton;
    public View audioButton;
    public TextView rateValueView;
    public TextView subtitleValueView;
    public TextView audioValueView;
    public View sidePanel;
    public TextView sidePanelTitle;
    public RecyclerView sidePanelList;
    public View loadingOverlay;
    public TextView loadingSpeedView;
    public View pausedScrim;
    public View pausedOverlay;
    public View completionOverlay;
    public TextView completionTitle;
    public ShapeableImageView completionArtwork;
    public TextView completionMediaTitle;
    public TextView completionDuration;
    public View replayButton;
    public TextView replayButtonText;
    public View exitButton;
    public TextView exitButtonText;
    public View exitToast;
    public TextView seekHintView;
    /**
     * Built in onCreate in the fixed order NEXT, EPISODES, SPEED, SUBTITLES, AUDIO, MEDIA_INFO.
     * render relies on this insertion order as the on-screen order when it assigns start margins
     * and chains left and right focus.
     */
    public LinkedHashMap settingsViewByAction;
    /**
     * A main-looper handler that runs every hide timer, the long-press timeout, the seek and exit
     * hint hiders and the media-info refresh. onPause and onDestroy remove their callbacks from
     * this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The handler the completion screen's auto-next countdown runs on: the main handler. */
    public final Handler uiHandler = mainHandler;
    /** Seconds left before the completion screen plays completionNextRequest; 0 when none is counting. */
    public int completionCountdown;
    /** The playlist item the auto-next countdown plays when it runs out, or null. */
    public PlaybackSource completionNextRequest;
    /**
     * One second of the auto-next countdown, posted on uiHandler: counts completionCountdown down
     * and, when it runs out, plays completionNextRequest. ActivityLauncher cancels it when playback
     * starts, closes, or moves to another item.
     */
    public final Runnable autoNextRunnable = this::runAutoNext;
    /**
     * A single background thread for completion-artwork loads, so loads run one at a time in
     * submission order. onDestroy stops it with shutdownNow.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    /**
     * Registered with the back-pressed dispatcher in onCreate, scoped to this activity's
     * lifecycle.
     */
    public final BackPressCallback onBackPressedCallback = new BackPressCallback(this, 9);
    /**
     * Its payload holds the presentation rows of the side panel currently shown. render diffs each
     * freshly built list against that payload before replacing it.
     */
    public final SidePanelAdapter sidePanelAdapter = new SidePanelAdapter(this);
    /**
     * -1 means no row has been selected yet or the panel is hidden. Any other value is the row
     * index render last scrolled to for sidePanelType.
     */
    public int sidePanelSelectedIndex = -1;
    /**
     * Posted 4000 ms after controls are shown or interacted with, by scheduleAutoHide and
     * onResume.
     */
    public final ActivityHandlerTask controlsAutoHideTask = new ActivityHandlerTask(this, 4);
    /**
     * Posted by scheduleStatusHide with whatever time is left in hideTimer, rather than a fixed
     * delay.
     */
    public final ActivityHandlerTask statusHideTask = new ActivityHandlerTask(this, 5);
    /**
     * A pausable countdown for the status display. remainingMs is the budget still left, and
     * startedAt is the elapsedRealtime at which counting last resumed, or null while paused.
     * scheduleStatusHide charges elapsed time against the budget on each call, and resume and
     * playback-start events refill it to 4000 ms.
     */
    public final Registry hideTimer;
    /**
     * The poster URL last sent for loading into the completion artwork. updateCompletionText
     * starts a new load only when the poster differs from it, and "" means no poster is shown.
     */
    public String artworkUrl;
    /**
     * The current PlayerState. Only reduceState and setPlaybackState assign it.
     */
    public PlayerState state;
    /**
     * Posted 3000 ms after a menu-type key goes down. It is removed on key-up, onPause and
     * onDestroy.
     */
    public final ActivityHandlerTask backPressTimeoutTaskRunnable;

    /**
     * Field initialisers run first, then this sets up the status countdown and an initial state in
     * the LOADING panel with an empty ControlsState. As a result, the first render in onCreate
     * shows the loading overlay before any media or engine is known.
     */
    public NativeVideoPlayerActivity() {
        Registry timer = new Registry(6);
        // The same 4000 ms budget that reduceState and scheduleStatusHide refill to.
        timer.remainingMs = 4000L;
        hideTimer = timer;
        artworkUrl = "";
        ControlsState controls = new ControlsState(false, null, null, null, 31);
        // The initial state passes through StateUtils.finalizeState, just like every state
        // reduceState builds, so the first render sees a state shaped the same way as later ones.
        state = StateUtils.finalizeState(new PlayerState(PanelType.LOADING, controls, false, false, 0, 0, false, false, 0,
                false, null, null, null, null, null, null));
        backPressTimeoutTaskRunnable = new ActivityHandlerTask(this, 6);
    }

    /**
     * Shows one decimal when the speed is a whole number of tenths, and two decimals otherwise.
     * For 1.25, scaled is 12.5, which is 0.5 away from its rounding, so the result is "1.25x". For
     * 1.5, scaled is 15.0, so the result is "1.5x", and 2.0 gives "2.0x". Locale.US keeps the
     * decimal separator a dot whatever the device language.
     */
    public static String formatSpeed(float speed) {
        float scaled = 10.0F * speed;
        // The 0.001 tolerance absorbs float error in 10 × speed. For example, 0.75 × 10 is treated
        // as 7.5, not as a whole tenth.
        return (Math.abs(scaled - MathUtils.roundToInt(scaled)) < 0.001F
                ? String.format(Locale.US, "%.1f", speed)
                : String.format(Locale.US, "%.2f", speed)).concat("x");
    }

    /**
     * Clears both columns and refills them from holder.value, with one header per column followed
     * by label and value rows. It is static and reads the holder every time it runs, so a caller
     * can put a fresh NativeVideoPlaybackInfo into the same holder and call it again to redraw.
     * Every missing field is shown with the localized "unknown" string.
     */
    public static final void fillPlaybackInfo(LinearLayout video, LinearLayout audio, NativeVideoPlayerActivity activity,
            ValueHolder holder) {
        // Clearing first makes a repeated fill replace the rows instead of appending a second copy
        // below them.
        video.removeAllViews();
        audio.removeAllViews();
        activity.addSectionHeader(video, R.string.native_video_playback_info_video_section);
        Long fileSizeBytes = ((NativeVideoPlaybackInfo) holder.value).fileSizeBytes;
        String fileSize;
        // Sizes use binary units: 1.073741824E9 bytes per GB and 1.048576E6 per MB. For example,
        // 1,610,612,736 bytes gives "1.50 GB", 5,242,880 gives "5.0 MB", and 3000 gives "3 KB"
        // because 2.93 rounds at %.0f. A null size or one of zero or less shows as unknown.
        if (fileSizeBytes != null && fileSizeBytes > 0L) {
            double bytes = fileSizeBytes.longValue();
            if (bytes >= 1.073741824E09) {
                fileSize = String.format(Locale.US, "%.2f GB", bytes / 1.073741824E09);
            } else if (bytes >= 1.048576E06) {
                fileSize = String.format(Locale.US, "%.1f MB", bytes / 1.048576E06);
            } else {
                fileSize = String.format(Locale.US, "%.0f KB", bytes / 1024.0);
            }
        } else {
            fileSize = activity.getString(R.string.native_video_playback_info_unknown);
        }
        activity.addInfoRow(video, R.string.native_video_playback_info_file_size, fileSize);
        String container = ((NativeVideoPlaybackInfo) holder.value).containerMimeType;
        if (container == null) {
            container = activity.getString(R.string.native_video_playback_info_unknown);
        }
        activity.addInfoRow(video, R.string.native_video_playback_info_container, container);
        NativeVideoPlaybackInfo info = (NativeVideoPlaybackInfo) holder.value;
        Integer width = info.videoWidth;
        Integer height;
        String resolution;
        // Resolution needs both dimensions. currentPlaybackInfo already turned zero or negative
        // sizes into null, so a format with only a width still shows unknown.
        if (width != null && (height = info.videoHeight) != null) {
            resolution = width + " x " + height;
        } else {
            resolution = activity.getString(R.string.native_video_playback_info_unknown);
        }
        activity.addInfoRow(video, R.string.native_video_playback_info_video_resolution, resolution);
        activity.addInfoRow(video, R.string.native_video_playback_info_video_bitrate,
                activity.formatBitrate(((NativeVideoPlaybackInfo) holder.value).videoBitrate));
        NativeVideoPlaybackInfo info1 = (NativeVideoPlaybackInfo) holder.value;
        activity.addInfoRow(video, R.string.native_video_playback_info_video_codec,
                activity.formatCodec(info1.videoMimeType, info1.videoCodecs));
        String dynamicRange = ((NativeVideoPlaybackInfo) holder.value).videoHdr;
        if (dynamicRange == null) {
            dynamicRange = activity.getString(R.string.native_video_playback_info_unknown);
        }
        activity.addInfoRow(video, R.string.native_video_playback_info_dynamic_range, dynamicRange);
        Number frameRate = ((NativeVideoPlaybackInfo) holder.value).videoFrameRate;
        String frameRateText;
        if (frameRate != null) {
            // %.3g keeps three significant digits: 59.94 becomes "59.9 fps", 23.976 becomes "24.0
            // fps" and 120 becomes "120 fps".
            frameRateText = String.format(Locale.US, "%.3g fps", frameRate.floatValue());
        } else {
            frameRateText = activity.getString(R.string.native_video_playback_info_unknown);
        }
        activity.addInfoRow(video, R.string.native_video_playback_info_frame_rate, frameRateText);
        NativeVideoPlaybackInfo info2 = (NativeVideoPlaybackInfo) holder.value;
        activity.addInfoRow(video, R.string.native_video_playback_info_video_decode,
                activity.formatDecodeMode(info2.videoDecodeMode, info2.videoDecoderName));
        NativeVideoPlaybackInfo info3 = (NativeVideoPlaybackInfo) holder.value;
        // softwareReasonText returns null unless the decode mode is "software", so the reason row
        // only appears for software-decoded tracks.
        String videoReason = activity.softwareReasonText(info3.videoDecodeMode, info3.videoDecodeReason);
        if (videoReason != null) {
            activity.addInfoRow(video, R.string.native_video_playback_info_software_reason, videoReason);
        }
        activity.addSectionHeader(audio, R.string.native_video_playback_info_audio_section);
        Number channels = ((NativeVideoPlaybackInfo) holder.value).audioChannelCount;
        String channelsText;
        // Zero or negative channel counts are treated as missing. Counts of 1, 2, 6 and 8 get
        // layout names, and any other count is shown as a bare number, so 4 shows as "4".
        if (channels != null) {
            if (channels.intValue() <= 0) {
                channels = null;
            }
            if (channels != null) {
                int count = channels.intValue();
                if (count != 1) {
                    if (count != 2) {
                        if (count != 6) {
                            if (count != 8) {
                                channelsText = String.valueOf(count);
                            } else {
                                channelsText = "8 (7.1)";
                            }
                        } else {
                            channelsText = "6 (5.1)";
                        }
                    } else {
                        channelsText = "2 (Stereo)";
                    }
                } else {
                    channelsText = "1 (Mono)";
                }
                if (channelsText == null) {
                    channelsText = activity.getString(R.string.native_video_playback_info_unknown);
                }
            } else {
                channelsText = activity.getString(R.string.native_video_playback_info_unknown);
            }
        } else {
            channelsText = activity.getString(R.string.native_video_playback_info_unknown);
        }
        activity.addInfoRow(audio, R.string.native_video_playback_info_audio_channels, channelsText);
        NativeVideoPlaybackInfo info4 = (NativeVideoPlaybackInfo) holder.value;
        activity.addInfoRow(audio, R.string.native_video_playback_info_audio_codec,
                activity.formatCodec(info4.audioMimeType, info4.audioCodecs));
        activity.addInfoRow(audio, R.string.native_video_playback_info_audio_bitrate,
                activity.formatBitrate(((NativeVideoPlaybackInfo) holder.value).audioBitrate));
        Number sampleRate = ((NativeVideoPlaybackInfo) holder.value).audioSampleRate;
        String sampleRateText;
        if (sampleRate != null) {
            // Shown in whole hertz, for example "48000 Hz". currentPlaybackInfo already nulls
            // rates of zero or less.
            sampleRateText = sampleRate.intValue() + " Hz";
        } else {
            sampleRateText = activity.getString(R.string.native_video_playback_info_unknown);
        }
        activity.addInfoRow(audio, R.string.native_video_playback_info_audio_sample_rate, sampleRateText);
        NativeVideoPlaybackInfo info5 = (NativeVideoPlaybackInfo) holder.value;
        activity.addInfoRow(audio, R.string.native_video_playback_info_audio_decode,
                activity.formatDecodeMode(info5.audioDecodeMode, info5.audioDecoderName));
        NativeVideoPlaybackInfo info6 = (NativeVideoPlaybackInfo) holder.value;
        String audioReason = activity.softwareReasonText(info6.audioDecodeMode, info6.audioDecodeReason);
        if (audioReason != null) {
            activity.addInfoRow(audio, R.string.native_video_playback_info_software_reason, audioReason);
        }
    }

    /**
     * Takes a snapshot of what the engine is playing, for the media-info dialog. For each track it
     * prefers the format the player reports as active, falling back to the selected track's
     * format. It adds the decoder names, software-decode reasons and hardware-attempt status the
     * engine recorded. Without an engine every field is null.
     */
    public static final NativeVideoPlaybackInfo currentPlaybackInfo() {
        NativeVideoPlayer engine = ActivityLauncher.engine;
        if (engine != null) {
            VideoTrackInfo videoTrack = engine.getSelectedVideoTrack();
            Format selectedVideoFormat;
            if (videoTrack != null) {
                selectedVideoFormat = videoTrack.format;
            } else {
                selectedVideoFormat = null;
            }
            EnginePlayer player = engine.player;
            Format playerVideoFormat;
            if (player != null) {
                player.verifyApplicationThread();
                playerVideoFormat = player.videoFormat;
            } else {
                playerVideoFormat = null;
            }
            // The player's active format wins. The selected track's format only fills in before
            // the player has reported one.
            Format videoFormat = CoreUtils.firstNonNull(playerVideoFormat, selectedVideoFormat);
            EnginePlayer player1 = engine.player;
            Format playerAudioFormat;
            if (player1 != null) {
                player1.verifyApplicationThread();
                playerAudioFormat = player1.audioFormat;
            } else {
                playerAudioFormat = null;
            }
            AudioTrackInfo audioTrack = engine.getSelectedAudioTrack();
            // The audio side uses the same preference: the player's active audio format first,
            // then the selected audio track's input format.
            Format audioFormat = CoreUtils.firstNonNull(playerAudioFormat, audioTrack != null ? audioTrack.inputFormat : null);
            // Decoder classification combines the decoder name the engine recorded with the
            // track's sample MIME type. Either may be null, and the result is then passed to
            // CodecFormatter.getDeviceFallbackReason.
            DecoderClassification videoClassification = NativeVideoPlayer.classifyDecoder(engine.videoDecoderName,
                    videoFormat != null ? videoFormat.sampleMimeType : null);
            DecoderClassification audioClassification = NativeVideoPlayer.classifyDecoder(engine.audioDecoderName,
                    audioFormat != null ? audioFormat.sampleMimeType : null);
            Long fileSizeBytes = engine.fileSizeBytes;
            String container;
            // The container comes from the video format's container MIME first, then the audio
            // format's, and finally from the file extension of the media URI.
            if (videoFormat == null || (container = videoFormat.containerMimeType) == null) {
                if (audioFormat != null) {
                    container = audioFormat.containerMimeType;
                } else {
                    container = null;
                }
                if (container == null) {
                    PlaybackSource media = engine.mediaRequest;
                    if (media != null) {
                        // The extension is the text after the last dot of the URI's last path
                        // segment, lower-cased with Locale.ROOT. For example, ".../Show.M3U8"
                        // gives "m3u8", which maps to "HLS". A segment with no dot gives "", which
                        // falls to the default branch, so the container stays null and shows as
                        // unknown.
                        String lastPathSegment = Uri.parse(media.uri).getLastPathSegment();
                        String extension;
                        if (lastPathSegment != null) {
                            String suffix = StringUtils.substringAfterLast(lastPathSegment, '.', "");
                            Locale locale = Locale.ROOT;
                            extension = StringPadder.lowercase(locale, suffix, locale);
                        } else {
                            extension = null;
                        }
                        if (extension != null) {
                            switch (extension) {
                                case "ts":
                                    container = "MPEG-TS";
                                    break;
                                case "avi":
                                    container = "AVI";
                                    break;
                                case "flv":
                                    container = "FLV";
                                    break;
                                case "m4v":
                                    container = "MP4";
                                    break;
                                case "mkv":
                                    container = "Matroska (MKV)";
                                    break;
                                case "mp4":
                                    container = "MP4";
                                    break;
                                case "mov":
                                    container = "MP4";
                                    break;
                                case "mpd":
                                    container = "DASH";
                                    break;
                                case "mts":
                                    container = "MPEG-TS";
                                    break;
                                case "m2ts":
                                    container = "MPEG-TS";
                                    break;
                                case "m3u8":
                                    container = "HLS";
                                    break;
                                case "webm":
                                    container = "WebM";
                                    break;
                                default:
                                    container = null;
                                    break;
                            }
                        } else {
                            container = null;
                        }
                    } else {
                        container = null;
                    }
                }
            }
            // Format fields of zero or less are reported as null, so fillPlaybackInfo shows
            // unknown instead of "0 x 0" or "0 kbps".
            Integer width;
            if (videoFormat != null) {
                int value = videoFormat.width;
                width = value;
                if (value <= 0) {
                    width = null;
                }
            } else {
                width = null;
            }
            Integer height;
            if (videoFormat != null) {
                int value = videoFormat.height;
                height = value;
                if (value <= 0) {
                    height = null;
                }
            } else {
                height = null;
            }
            Integer videoBitrate;
            if (videoFormat != null) {
                int value = videoFormat.bitrate;
                videoBitrate = value;
                if (value <= 0) {
                    videoBitrate = null;
                }
            } else {
                videoBitrate = null;
            }
            String videoMime = videoFormat != null ? videoFormat.sampleMimeType : null;
            String videoCodecs = videoFormat != null ? videoFormat.codecs : null;
            // Dynamic range reverses the usual preference: the selected track's format is checked
            // first, and the player's active format only when that gives no label.
            String selectedDynamicRange = CoreUtils.dynamicRangeLabel(selectedVideoFormat);
            String dynamicRange = selectedDynamicRange == null ? CoreUtils.dynamicRangeLabel(videoFormat) : selectedDynamicRange;
            Float frameRate;
            if (videoFormat != null) {
                float value = videoFormat.frameRate;
                frameRate = value;
                // Frame rate is kept only when it is finite and positive. NaN and infinity fail
                // the comparison, so they also become null.
                if (!(Math.abs(value) <= Float.MAX_VALUE) || !(value > 0.0F)) {
                    frameRate = null;
                }
            } else {
                frameRate = null;
            }
            String videoDecoderName = engine.videoDecoderName;
            String videoDecodeMode = videoClassification != null ? videoClassification.level.label : null;
            // The video reason uses engine.videoFailureReason, while the audio reason below uses
            // engine.failureMessage.
            String videoReason = CodecFormatter.getDeviceFallbackReason(videoClassification,
                    videoFormat != null ? videoFormat.sampleMimeType : null, engine.videoFailureReason);
            String hardwareAttemptState = engine.hardwareState.label;
            String hardwareAttemptError = engine.lastErrorMessage;
            Integer channelCount;
            if (audioFormat != null) {
                int value = audioFormat.channelCount;
                channelCount = value;
                if (value <= 0) {
                    channelCount = null;
                }
            } else {
                channelCount = null;
            }
            Integer audioBitrate;
            if (audioFormat != null) {
                int value = audioFormat.bitrate;
                audioBitrate = value;
                if (value <= 0) {
                    audioBitrate = null;
                }
            } else {
                audioBitrate = null;
            }
            String audioMime = audioFormat != null ? audioFormat.sampleMimeType : null;
            String audioCodecs = audioFormat != null ? audioFormat.codecs : null;
            Integer sampleRate;
            if (audioFormat != null) {
                int value = audioFormat.sampleRate;
                sampleRate = value;
                if (value <= 0) {
                    sampleRate = null;
                }
            } else {
                sampleRate = null;
            }
            String audioDecoderName = engine.audioDecoderName;
            String audioDecodeMode = audioClassification != null ? audioClassification.level.label : null;
            String audioReason = CodecFormatter.getDeviceFallbackReason(audioClassification,
                    audioFormat != null ? audioFormat.sampleMimeType : null, engine.failureMessage);
            return new NativeVideoPlaybackInfo(fileSizeBytes, container, width, height, videoBitrate, videoMime,
                    videoCodecs, dynamicRange, frameRate, videoDecoderName, videoDecodeMode, videoReason,
                    hardwareAttemptState, hardwareAttemptError, channelCount, audioBitrate, audioMime, audioCodecs,
                    sampleRate, audioDecoderName, audioDecodeMode, audioReason);
        }
        // Without an engine every one of the fields is null, and fillPlaybackInfo then renders the
        // dialog as a list of unknown values.
        return new NativeVideoPlaybackInfo(null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * The single entry point for state changes. First it builds a ControllerResult, which holds
     * the next state and the commands to run. Then it applies it in a fixed order: hide a stale
     * exit toast, store the state, reschedule the status timer, run the commands, render, and
     * reschedule auto-hide. A command can itself call reduceState again (selecting a side-panel
     * item calls updateMenus), so every step after the commands reads activity.state and not the
     * local result.
     */
    public static void reduceState(NativeVideoPlayerActivity activity, PlayerEvent event) {
        ControlsShowEvent openSettings = ControlsShowEvent.INSTANCE;
        ShowControlsEvent showControls = ShowControlsEvent.INSTANCE;
        // Only D-pad presses, show-controls and open-settings count as user interaction. For
        // these, scheduleAutoHide restarts the 4000 ms countdown even if controls were already
        // visible.
        boolean userInteraction = event instanceof DpadEvent || event.equals(showControls) || event.equals(openSettings);
        ResumeEvent resumeEvent = ResumeEvent.INSTANCE;
        // Resuming or starting playback refills the status countdown to a full 4000 ms and leaves
        // it paused. scheduleStatusHide decides later whether it runs.
        if (event.equals(resumeEvent) || event instanceof PlaybackStartedEvent) {
            Registry timer = activity.hideTimer;
            timer.remainingMs = 4000L;
            timer.startedAt = null;
        }
        // Values are read from the previous state up front because several branches decide on
        // them, and the clean-up after the switch compares the new exitToastAt against the old
        // one.
        PlayerState previous = activity.state;
        Long exitToastAt = previous.exitToastAt;
        PanelType previousPanel = previous.panel;
        int duration = previous.duration;
        SidePanelFocus sidebarFocus = previous.sidebarFocus;
        PanelType settingsPanel = PanelType.SETTINGS;
        PanelType loadingPanel = PanelType.LOADING;
        PanelType mainPanel = PanelType.MAIN;
        PanelType sidebarPanel = PanelType.SIDEBAR;
        PanelType completionPanel = PanelType.COMPLETION;
        PanelType errorPanel = PanelType.ERROR;
        ControllerResult result;
        // Resuming returns to the LOADING panel with buffering set, so the loading overlay shows
        // until a buffering-ended or progress event moves it on.
        if (event.equals(resumeEvent)) {
            PlayerState next = PlayerState.copy(previous, loadingPanel, null, false, false, 0, 0, false, true, 0, false,
                    null, null, null, null, null, null, 23554);
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof PlaybackStartedEvent) {
            // The start token is stored with negative values clamped to 0. scheduleStatusHide only
            // counts down while the token is positive.
            int token = ((PlaybackStartedEvent) event).token;
            PlayerState next = PlayerState.copy(previous, loadingPanel, null, false, false, 0, 0, false, true,
                    token < 0 ? 0 : token, false, null, null, null, null, null, null, 23554);
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof BufferingChanged) {
            // Buffering ending moves LOADING to MAIN only when a positive duration is already
            // known. For example, if no progress event has reported a duration yet, the panel
            // stays on LOADING after buffering stops.
            boolean buffering = ((BufferingChanged) event).buffering;
            PlayerState next = StateUtils.finalizeState(PlayerState.copy(previous,
                    !buffering && previousPanel == loadingPanel && duration > 0 ? mainPanel : previousPanel, null, false,
                    false, 0, 0, false, buffering, 0, false, null, null, null, null, null, null, 65406));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof PlayingProgressEvent) {
            // A playing tick moves the panel at ordinal 6 to MAIN, or to LOADING if the state was
            // still buffering. Ordinals 7 and 8 go to MAIN, and every other panel is kept.
            int ordinal = previousPanel.ordinal();
            PanelType panel;
            if (ordinal != 6) {
                if (ordinal != 7 && ordinal != 8) {
                    panel = previousPanel;
                } else {
                    panel = mainPanel;
                }
            } else if (!previous.buffering) {
                panel = mainPanel;
            } else {
                panel = loadingPanel;
            }
            PlayingProgressEvent progress = (PlayingProgressEvent) event;
            int total = progress.duration;
            int position = progress.position;
            // Position is clamped into the duration when one is known. Duration 60000 with
            // position 61000 gives 60000. With no duration, only negatives are fixed, so -5
            // becomes 0 and 500 stays 500. Seeking is allowed only when the source says so and the
            // duration is positive.
            int max = total < 0 ? 0 : total;
            if (max > 0) {
                position = MediaUtils.coerceIn(position, 0, max);
            } else if (position < 0) {
                position = 0;
            }
            // Side-panel focus survives only while the panel stays SIDEBAR, so a tick arriving in
            // another panel drops it.
            PlayerState next = StateUtils.normalizeState(StateUtils.finalizeState(PlayerState.copy(previous, panel, null,
                    true, false, position, total < 0 ? 0 : total, progress.seekable && total > 0, false, 0, false, null,
                    null, null, panel == sidebarPanel ? sidebarFocus : null, null, null, 24450)));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof ScrubPreviewEvent) {
            ScrubPreviewEvent scrub = (ScrubPreviewEvent) event;
            int total = scrub.duration;
            int position = scrub.position;
            int max = total < 0 ? 0 : total;
            if (max > 0) {
                position = MediaUtils.coerceIn(position, 0, max);
            } else if (position < 0) {
                position = 0;
            }
            PlayerState next = StateUtils.normalizeState(PlayerState.copy(previous, null, null, false, false, position,
                    total < 0 ? 0 : total, scrub.seekable && total > 0, false, 0, false, null, null, null, null, null,
                    null, 65423));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof PausedProgressEvent) {
            // Paused progress uses the same clamping as playing progress, but marks the state as
            // paused instead of playing and keeps the current panel.
            PausedProgressEvent paused = (PausedProgressEvent) event;
            int total = paused.duration;
            int position = paused.position;
            int max = total < 0 ? 0 : total;
            if (max > 0) {
                position = MediaUtils.coerceIn(position, 0, max);
            } else if (position < 0) {
                position = 0;
            }
            PlayerState next = StateUtils.normalizeState(StateUtils.finalizeState(PlayerState.copy(previous, null, null,
                    false, true, position, total < 0 ? 0 : total, paused.seekable && total > 0, false, 0, false, null,
                    null, null, null, null, null, 65411)));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event.equals(CompletedEvent.INSTANCE)) {
            PlayerState next = StateUtils.finalizeState(PlayerState.copy(previous, completionPanel, null, false, false, 0,
                    0, false, false, 0, false, null, null, null, null, null, null, 57202));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof FailedEvent) {
            PlayerState next = StateUtils.finalizeState(PlayerState.copy(previous, errorPanel, null, false, false, 0, 0,
                    false, false, 0, false, null, null, null, null, null, ((FailedEvent) event).message, 24434));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event.equals(showControls)) {
            // Show-controls has no effect on the completion and error screens, which keep their
            // own buttons.
            if (previousPanel != completionPanel && previousPanel != errorPanel) {
                PlayerState next = StateUtils.finalizeState(PlayerState.copy(previous, mainPanel, null, false, false, 0,
                        0, false, false, 0, false, null, null, null, null, null, null, 40958));
                result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
            } else {
                result = new ControllerResult(previous, CollectionOps.listOf(new PlaybackCommand[0]));
            }
        } else if (event.equals(openSettings)) {
            // Opening settings is ignored while loading and on the completion and error screens.
            // When it comes back from a side panel, the focus returns to the action that opened
            // that panel, and otherwise the previous settings focus is kept.
            if (previousPanel != loadingPanel && previousPanel != completionPanel && previousPanel != errorPanel) {
                PlayerState next = StateUtils.finalizeState(PlayerState.copy(previous, settingsPanel, null, false, false,
                        0, 0, false, false, 0, false,
                        sidebarFocus != null ? sidebarFocus.settingsAction : previous.settingsFocus, null, null, null,
                        null, null, 39934));
                result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
            } else {
                result = new ControllerResult(previous, CollectionOps.listOf(new PlaybackCommand[0]));
            }
        } else if (event.equals(ControlsToggleEvent.INSTANCE)) {
            // The toggle only hides controls. When they are already hidden, the state is returned
            // unchanged.
            if (previous.controlsVisible()) {
                PlayerState next = PlayerState.copy(previous, PanelType.HIDDEN, null, false, false, 0, 0, false, false,
                        0, true, null, null, null, null, null, null, 65022);
                result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
            } else {
                result = new ControllerResult(previous, CollectionOps.listOf(new PlaybackCommand[0]));
            }
        } else if (event.equals(MenuToggleEvent.INSTANCE)) {
            PlayerState next = StateUtils.normalizeState(PlayerState.copy(previous, null, null, false, false, 0, 0, false,
                    false, 0, true, null, null, null, null, null, null, 65023));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof UpdateStateEvent) {
            // New controls arrive from updateMenus. If a side panel is open, its focus is carried
            // over into the matching new section.
            ControlsState controls = ((UpdateStateEvent) event).controls;
            SidePanelFocus newFocus;
            // Worked through: if the old focus was index 2 on id "b" and "b" now sits at index 1,
            // the focus moves to 1. If "b" is gone, index 2 is clamped to the new last index. If
            // the section no longer exists, the focus is dropped.
            if (sidebarFocus != null) {
                int index = sidebarFocus.index;
                SidePanelSection oldSection = sidebarFocus.section;
                SidePanelSection section = (SidePanelSection) controls.sections.get(oldSection.kind);
                if (section != null) {
                    List items = section.items;
                    SidePanelItem previousItem = (SidePanelItem) CollectionUtils.getOrNull(index, oldSection.items);
                    String previousId = previousItem != null ? previousItem.id : null;
                    // Keep the focus on the same item if it is still present in the new list.
                    Iterator iterator = items.iterator();
                    // found counts items until the old id matches. It ends as -1 when no item in
                    // the new list has that id.
                    int found = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = -1;
                            break;
                        }
                        if (Intrinsics.areEqual(((SidePanelItem) iterator.next()).id, previousId)) {
                            break;
                        }
                        found++;
                    }
                    Integer foundIndex = found;
                    if (found < 0) {
                        foundIndex = null;
                    }
                    if (foundIndex != null) {
                        index = foundIndex;
                    }
                    int target;
                    // When the clamped row is disabled, the code searches forward to the end of
                    // the list, then backward from just before the clamped row. For example, with
                    // enabled flags [true, false, false] and a target of 2, the forward search
                    // finds nothing and the backward search stops at 0. An empty list or one with
                    // no enabled item yields -1.
                    search: {
                        if (!items.isEmpty()) {
                            target = MediaUtils.coerceIn(index, 0, items.size() - 1);
                            if (!((SidePanelItem) items.get(target)).enabled) {
                                int size = items.size();
                                for (int forward = target; forward < size; forward++) {
                                    if (((SidePanelItem) items.get(forward)).enabled) {
                                        target = forward;
                                        break search;
                                    }
                                }
                                target--;
                                for (; -1 < target; target--) {
                                    if (((SidePanelItem) items.get(target)).enabled) {
                                        break search;
                                    }
                                }
                                target = -1;
                            }
                        } else {
                            target = -1;
                        }
                    }
                    if (target >= 0) {
                        newFocus = SidePanelFocus.copy(sidebarFocus, section, target, 4);
                    } else {
                        newFocus = null;
                    }
                } else {
                    newFocus = null;
                }
            } else {
                newFocus = null;
            }
            PanelType panel;
            // A SIDEBAR panel whose focus could not be carried over falls back to SETTINGS instead
            // of showing an empty list.
            if (previousPanel == sidebarPanel && newFocus == null) {
                panel = settingsPanel;
            } else {
                panel = previousPanel;
            }
            // Seeking needs the new controls, the previous state and a positive duration to all
            // agree. If not, a PROGRESS or RESTART panel falls back to MAIN, because both depend
            // on seeking.
            boolean seekable = controls.seekable && previous.seekable && duration > 0;
            PlayerState next = StateUtils.normalizeState(StateUtils.finalizeState(PlayerState.copy(previous,
                    CollectionUtils2.setOf(new PanelType[]{PanelType.PROGRESS, PanelType.RESTART}).contains(panel)
                            && !seekable ? mainPanel : panel,
                    controls, false, false, 0, 0, false, false, 0, false, null, null, null, newFocus, null, null,
                    57340)));
            result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
        } else if (event instanceof DpadEvent) {
            // D-pad handling lives in StateUtils.handleDpad. Its result may carry commands, such
            // as seeks, side-panel selections or exit, that the loop below runs.
            result = StateUtils.handleDpad(previous, (DpadEvent) event);
        } else if (event instanceof PositionTickEvent) {
            // A position tick clears the exit-toast state once 2000 ms have passed since
            // exitToastAt. Both values are on the same clock the ticks use.
            long timestamp = ((PositionTickEvent) event).timestamp;
            if (exitToastAt != null && timestamp - exitToastAt >= 2000L) {
                PlayerState next = PlayerState.copy(previous, null, null, false, false, 0, 0, false, false, 0, false,
                        null, null, null, null, null, null, 49151);
                result = new ControllerResult(next, CollectionOps.listOf(new PlaybackCommand[0]));
            } else {
                result = new ControllerResult(previous, CollectionOps.listOf(new PlaybackCommand[0]));
            }
        } else {
            // An event type not handled above returns before any state, timer or view changes.
            Preconditions.noWhenBranchMatched();
            return;
        }
        PlayerState next = result.state;
        // When the new state drops exitToastAt, the hider is cancelled and the toast view hidden
        // right away, so the view never outlives its state.
        if (exitToastAt != null && next.exitToastAt == null) {
            ActivityHandlerTask hider = activity.exitToastHider;
            if (hider != null) {
                activity.mainHandler.removeCallbacks(hider);
            }
            activity.exitToastHider = null;
            activity.exitToast.setVisibility(8);
        }
        // The state is stored before the commands run, so commands that read activity.state, or
        // that reduce again, start from this state.
        activity.state = next;
        // The status timer is rescheduled for every event, because visibility, buffering, panel or
        // exit-toast changes can each start or pause it.
        activity.scheduleStatusHide(next);
        // Commands run in list order. A nested reduceState from a command has already rendered its
        // own state by the time this loop continues.
        Iterator iterator = result.effects.iterator();
        while (iterator.hasNext()) {
            activity.handleEffect((PlaybackCommand) iterator.next());
        }
        PanelType currentPanel = activity.state.panel;
        // Moving left or right inside the settings row only moves focus. The full render and the
        // auto-hide rescheduling are skipped for these presses.
        if (previousPanel == settingsPanel && currentPanel == settingsPanel && event instanceof DpadEvent) {
            KeyDirection key = ((DpadEvent) event).key;
            if (key == KeyDirection.LEFT || key == KeyDirection.RIGHT) {
                activity.focusCurrentControl(activity.state);
                return;
            }
        }
        PlayerState rendered = activity.state;
        boolean stateUpdate = event instanceof UpdateStateEvent;
        PanelType renderedPanel = rendered.panel;
        // The settings row is rebuilt when new controls arrive or when settings have just opened.
        // Other renders leave its views alone.
        boolean refreshSettings = stateUpdate || renderedPanel == settingsPanel && previousPanel != settingsPanel;
        DpadEvent dpad;
        if (event instanceof DpadEvent) {
            dpad = (DpadEvent) event;
        } else {
            dpad = null;
        }
        // Only the first press of a key (repeat count 0) may animate the side-panel scroll. Held
        // keys jump straight to the row, so repeated moves do not queue animations.
        activity.render(rendered, stateUpdate, refreshSettings, dpad != null && dpad.repeatCount == 0);
        // Auto-hide compares the state from before this event with the state after all commands
        // have run.
        activity.scheduleAutoHide(previous, activity.state, userInteraction);
    }

    /**
     * A title that is blank (only whitespace) counts as missing, so the fallback title is used
     * instead. The fallback may itself be null.
     */
    public static String displayTitle(PlaybackSource media) {
        String title = media.title;
        if (title != null && StringUtils.isBlank(title)) {
            title = null;
        }
        if (title == null) {
            return media.fallbackTitle;
        }
        return title;
    }

    /**
     * Builds one row per index from 0 to total - 1, whether or not an entry exists for that index.
     * The row id is the index as a string, so the playlist selection can parse it back. For
     * example, with total 3 and entries only for 0 and 2, row "1" is titled with the resource
     * string for item 2, because numbering is 1-based. Rows are marked selected when their index
     * equals media.index.
     */
    public final ArrayList buildPlaylistItems(PlaybackSource media) {
        Iterable entries = media.entries;
        int capacity = MapUtils.mapCapacity(CollectionSizes.sizeOrDefault(entries));
        // The map starts with a capacity of at least 16. If two entries share an index, the later
        // one replaces the earlier.
        LinkedHashMap entryByIndex = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Object entry : entries) {
            entryByIndex.put(((PlaylistEntry) entry).index, entry);
        }
        // A total of zero or less gives an empty range and an empty list, which makes render skip
        // the playlist panel.
        IntSpan range = MediaUtils.until(0, media.total);
        ArrayList items = new ArrayList<>(CollectionSizes.sizeOrDefault(range));
        Iterator iterator = range.iterator();
        while (true) {
            RangeIterator cursor = (RangeIterator) iterator;
            if (!cursor.hasNext) {
                return items;
            }
            int index = cursor.nextInt();
            PlaylistEntry entry = (PlaylistEntry) entryByIndex.get(index);
            String id = String.valueOf(index);
            String title;
            if (entry != null) {
                title = entry.title;
                if (title != null) {
                    if (StringUtils.isBlank(title)) {
                        title = null;
                    }
                    if (title == null) {
                        title = getString(R.string.native_video_playlist_item, Integer.valueOf(index + 1));
                    }
                } else {
                    title = getString(R.string.native_video_playlist_item, Integer.valueOf(index + 1));
                }
            } else {
                title = getString(R.string.native_video_playlist_item, Integer.valueOf(index + 1));
            }
            boolean selected = index == media.index;
            items.add(new SidePanelPresentation(id, title, null, selected, 12));
        }
    }

    /**
     * Carries out one command produced by reduceState or by a key handler. Commands that need the
     * engine do nothing when ActivityLauncher.engine is null.
     */
    public final void handleEffect(PlaybackCommand command) {
        if (Intrinsics.areEqual(command, ResumeCommand.INSTANCE)) {
            NativeVideoPlayer engine = ActivityLauncher.engine;
            if (engine != null) {
                engine.play();
            }
        } else if (Intrinsics.areEqual(command, PauseCommand.INSTANCE)) {
            NativeVideoPlayer engine = ActivityLauncher.engine;
            if (engine != null) {
                engine.pause();
            }
        } else if (Intrinsics.areEqual(command, NextCommand.INSTANCE)) {
            // Next is sent only when a later item exists. With index 4 of total 5, 5 is not below
            // 5, so nothing happens. The JSON playPlaylistIndex message goes through
            // ActivityLauncher.handleCommand, the same route the playlist side panel uses.
            PlaybackSource media = currentMedia;
            if (media != null) {
                int index = media.index + 1;
                if (index < media.total) {
                    ActivityLauncher.handleCommand("{\"action\":\"playPlaylistIndex\",\"data\":{\"index\":" + index + "}}",
                            this);
                }
            }
        } else if (Intrinsics.areEqual(command, RestartCommand.INSTANCE)) {
            // Restart seeks to the beginning first and then starts playback, so playing resumes
            // from 0.
            NativeVideoPlayer engine = ActivityLauncher.engine;
            if (engine != null) {
                engine.seekTo(0);
                engine.play();
            }
        } else if (Intrinsics.areEqual(command, ReplayCommand.INSTANCE)) {
            NativeVideoPlayer engine = ActivityLauncher.engine;
            if (engine != null) {
                engine.play();
            }
        } else if (Intrinsics.areEqual(command, ExitCommand.INSTANCE)) {
            ActivityLauncher.closeFromActivity();
        } else if (command instanceof SeekTo) {
            NativeVideoPlayer engine = ActivityLauncher.engine;
            if (engine != null) {
                engine.seekTo(((SeekTo) command).positionMs);
            }
        } else if (command instanceof SeekHintCommand) {
            SeekHintCommand hint = (SeekHintCommand) command;
            showSeekHint(hint.direction, hint.positionMs, hint.untilMs);
        } else if (command instanceof MenuOpenCommand) {
            SettingsAction action = ((MenuOpenCommand) command).action;
            switch (action) {
                case MEDIA_INFO:
                    showPlaybackInfoDialog();
                    return;
                default:
                    break;
            }
        } else if (Intrinsics.areEqual(command, HardwareRequestCommand.INSTANCE)) {
            // Tries to switch a software-decoded video to a hardware decoder. It reports one of
            // the request results as a toast, and does nothing but log when called off the main
            // thread or without an engine.
            boolean onMainThread = Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper());
            HardwareRequestResult outcome = HardwareRequestResult.UNAVAILABLE;
            if (!onMainThread) {
                MediaUtils.createWithUrl("NativeVideoPlayback").warn("requestHardwareVideo ignored reason=off-main-thread");
            } else {
                NativeVideoPlayer engine = ActivityLauncher.engine;
                if (engine == null) {
                    MediaUtils.createWithUrl("NativeVideoPlayback").warn("requestHardwareVideo ignored reason=unsupported-engine");
                } else if (!engine.hardwareRetryPending) {
                    HardwareAttemptState attemptState = engine.hardwareState;
                    HardwareAttemptState inProgress = HardwareAttemptState.IN_PROGRESS;
                    if (attemptState != inProgress) {
                        if (attemptState == HardwareAttemptState.FAILED) {
                            outcome = HardwareRequestResult.ALREADY_ATTEMPTED;
                        } else {
                            // The current decoder is classified by its name and the current video
                            // MIME type. A blank name or an exception in the lookup leaves the
                            // level null, and the outcome stays UNAVAILABLE.
                            String decoderName = engine.videoDecoderName;
                            CodecSupportLevel level;
                            if (decoderName != null) {
                                if (StringUtils.isBlank(decoderName)) {
                                    decoderName = null;
                                }
                                if (decoderName != null) {
                                    Object classified;
                                    try {
                                        Format format = engine.getCurrentVideoFormat();
                                        classified = CodecFormatter.lookupDecoder(decoderName,
                                                format != null ? format.sampleMimeType : null).classification;
                                    } catch (Throwable error) {
                                        classified = new ResultFailure(error);
                                    }
                                    DecoderClassification classification =
                                            (DecoderClassification) (classified instanceof ResultFailure ? null : classified);
                                    if (classification != null) {
                                        level = classification.level;
                                    } else {
                                        level = null;
                                    }
                                } else {
                                    level = null;
                                }
                            } else {
                                level = null;
                            }
                            // HARDWARE means nothing to do. Only SOFTWARE continues, and any other
                            // level leaves the outcome UNAVAILABLE.
                            if (level == CodecSupportLevel.HARDWARE) {
                                outcome = HardwareRequestResult.ALREADY_HARDWARE;
                            } else if (level == CodecSupportLevel.SOFTWARE) {
                                PlaybackSource media = engine.mediaRequest;
                                if (media != null) {
                                    EnginePlayer player = engine.player;
                                    if (player != null) {
                                        Format format = engine.getCurrentVideoFormat();
                                        if (format != null) {
                                            String mime = format.sampleMimeType;
                                            // An attempt starts only for a video MIME type with no
                                            // encryption and no DRM init data, and only when at
                                            // least one decoder is listed for that MIME type.
                                            // Failing any of these leaves UNAVAILABLE.
                                            if (mime != null && StringMatchUtil.startsWithOptionalCase(mime, "video/", true)
                                                    && format.cryptoType == 0 && format.drmInitData == null
                                                    && !engine.findDecoderInfos(mime).isEmpty()) {
                                                LogEntry log = MediaUtils.createWithUrl("NativeVideoExoTracks");
                                                String codecs = format.codecs;
                                                String codecsText = codecs == null ? "<none>" : codecs;
                                                Integer width = format.width;
                                                Integer height = format.height;
                                                String currentDecoder = engine.videoDecoderName;
                                                log.info("manual hardware video attempt requested mime=%s codecs=%s size=%sx%s decoder=%s positionMs=%s",
                                                        mime, codecsText, width, height,
                                                        currentDecoder != null ? currentDecoder : "<none>",
                                                        player.getPosition());
                                                // Quality, audio and subtitle choices are captured
                                                // so that the attempt can restore them on the new
                                                // pipeline.
                                                PlayerRestoreState restoreState = new PlayerRestoreState(
                                                        engine.requestedVideoQualityId, engine.qualityLocked,
                                                        engine.requestedAudioId, engine.subtitleSelection, false);
                                                // A negative player position is replaced by 0 as the
                                                // start point.
                                                long startMs = 0L;
                                                long positionMs = player.getPosition();
                                                if (positionMs >= 0L) {
                                                    startMs = positionMs;
                                                }
                                                boolean playWhenReady = player.getPlayWhenReady();
                                                float speed = player.getPlaybackParams().a;
                                                boolean softwareOnly = engine.fallbackSoftwareOnly;
                                                boolean softwareDecoderActive;
                                                // softwareDecoderActive is true when the
                                                // surface-reuse fallback is on. Otherwise it is true
                                                // when the active decoder name starts with the
                                                // prefix checked below, compared case-insensitively.
                                                if (!engine.fallbackReuseSurface) {
                                                    String activeDecoder = engine.videoDecoderName;
                                                    softwareDecoderActive = activeDecoder != null
                                                            && StringMatchUtil.startsWithOptionalCase(activeDecoder, "ffmpeg", true);
                                                } else {
                                                    softwareDecoderActive = true;
                                                }
                                                boolean previousSoftwareOnly = engine.fallbackSoftwareOnly;
                                                boolean previousReuseSurface = engine.fallbackReuseSurface;
                                                HardwareAttempt attempt = new HardwareAttempt(media, startMs,
                                                        playWhenReady, speed, softwareOnly, softwareDecoderActive,
                                                        previousSoftwareOnly, previousReuseSurface, restoreState, format);
                                                // Engine flags are set before the task is posted, so
                                                // a second request in between sees
                                                // hardwareRetryPending and reports IN_PROGRESS. Each
                                                // attempt gets a fresh, increasing token that is
                                                // handed to the task.
                                                engine.pendingHardwareAttempt = attempt;
                                                engine.hardwareRetryPending = true;
                                                engine.hardwareAttemptPending = true;
                                                engine.hardwareState = inProgress;
                                                engine.lastErrorMessage = null;
                                                engine.fallbackSoftwareOnly = previousSoftwareOnly;
                                                engine.fallbackReuseSurface = false;
                                                engine.fallbackDecoderName = null;
                                                long token = ++engine.hardwareAttemptToken;
                                                PlayerEventListener listener = engine.listener;
                                                // Listeners hear of the IN_PROGRESS state before the
                                                // attempt task runs on the engine's handler.
                                                if (listener != null) {
                                                    listener.onEvent(new HardwareDecodeAttemptChangedEvent(inProgress, null));
                                                }
                                                engine.handler.post(new HardwareAttemptTask(token, engine, player,
                                                        media, attempt, format));
                                                outcome = HardwareRequestResult.STARTED;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        outcome = HardwareRequestResult.IN_PROGRESS;
                    }
                } else {
                    outcome = HardwareRequestResult.IN_PROGRESS;
                }
            }
            // The toast is chosen by the result's ordinal. Ordinal 0 shows no toast and does not
            // reload. Every other result shows its message and then reloadEngineState re-syncs the
            // panel and position with the engine.
            int ordinal = outcome.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                Preconditions.noWhenBranchMatched();
                                return;
                            }
                            showToast(getString(R.string.native_video_tv_hardware_already_attempted));
                            reloadEngineState();
                        } else {
                            showToast(getString(R.string.native_video_tv_hardware_unavailable));
                            reloadEngineState();
                        }
                    } else {
                        showToast(getString(R.string.native_video_tv_hardware_attempting));
                        reloadEngineState();
                    }
                } else {
                    showToast(getString(R.string.native_video_tv_hardware_already_active));
                    reloadEngineState();
                }
            }
        } else if (command instanceof SidePanelSelectCommand) {
            // A side-panel row was picked. The kind's ordinal selects the action: 0 playlist
            // index, 1 speed, 2 video quality, 3 audio track, 4 subtitle track.
            SidePanelSelectCommand select = (SidePanelSelectCommand) command;
            SidePanelKind kind = select.kind;
            String itemId = select.itemId;
            int ordinal = kind.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                Preconditions.noWhenBranchMatched();
                                return;
                            }
                            // The "__off__" row turns subtitles off, which is passed as a null
                            // track id. Any other id selects that subtitle.
                            ActivityLauncher.selectSubtitleTrack(!Intrinsics.areEqual(itemId, "__off__") ? itemId : null);
                        } else {
                            ActivityLauncher.selectAudioTrack(itemId);
                        }
                    } else {
                        // The quality id is applied with the second argument set to true.
                        NativeVideoPlayer engine = ActivityLauncher.engine;
                        if (engine != null) {
                            engine.selectVideoQuality(itemId, true);
                        }
                    }
                } else {
                    // Rate ids are String.valueOf of a PLAYBACK_SPEEDS entry, e.g. "1.25". Ids that
                    // fail to parse are logged and ignored.
                    Number number;
                    try {
                        if (FloatParser.isFloatLiteral(itemId)) {
                            number = Float.parseFloat(itemId);
                        } else {
                            number = null;
                        }
                    } catch (NumberFormatException e) {
                        number = null;
                    }
                    // The parsed speed is logged with the engine's speed before and after setting
                    // it, so a rate that the engine adjusts shows up in the logs.
                    if (number != null) {
                        float speed = number.floatValue();
                        NativeVideoPlayer engine = ActivityLauncher.engine;
                        Object before = "<none>";
                        MediaUtils.createWithUrl("NativeVideoPlayerTV")
                                .info("playbackRateSelect itemId=%s parsed=%s index=%s engine=%s before=%s", itemId,
                                        speed, select.index,
                                        engine != null ? NativeVideoPlayer.class.getSimpleName() : "<none>",
                                        engine != null ? Float.valueOf(engine.getPlaybackSpeed()) : before);
                        if (engine == null) {
                            MediaUtils.createWithUrl("NativeVideoPlayerTV").warn("playbackRateSelect ignored reason=noRatableEngine");
                        } else {
                            engine.setPlaybackSpeed(speed);
                            MediaUtils.createWithUrl("NativeVideoPlayerTV")
                                    .info("playbackRateSelect returned current=%s", engine.getPlaybackSpeed());
                        }
                    } else {
                        MediaUtils.createWithUrl("NativeVideoPlayerTV")
                                .info("playbackRateSelect ignored reason=invalidItemId itemId=%s", itemId);
                    }
                }
            } else {
                // Playlist row ids are decimal indexes from buildPlaylistItems. A non-numeric id
                // is ignored.
                Number number = NumberParsing.parseIntOrNull(10, itemId);
                if (number != null) {
                    int index = number.intValue();
                    ActivityLauncher.handleCommand("{\"action\":\"playPlaylistIndex\",\"data\":{\"index\":" + index + "}}",
                            this);
                }
            }
            // Menus are rebuilt after every selection so the selected marks follow the new choice.
            // This reduces an UpdateStateEvent inside the current reduceState.
            updateMenus();
        } else if (command instanceof ExitToastCommand) {
            // untilMs is on the elapsedRealtime clock. The hide is posted for the time left, and a
            // deadline already in the past hides on the next loop.
            long untilMs = ((ExitToastCommand) command).untilMs;
            exitToast.setVisibility(0);
            ActivityHandlerTask hider = exitToastHider;
            Handler handler = mainHandler;
            if (hider != null) {
                handler.removeCallbacks(hider);
            }
            // Any earlier hider is removed first, so only the newest deadline hides the toast.
            ActivityHandlerTask newHider = exitToastHider = new ActivityHandlerTask(this, 1);
            long delay = untilMs - SystemClock.elapsedRealtime();
            handler.postDelayed(newHider, delay < 0L ? 0L : delay);
        } else {
            Preconditions.noWhenBranchMatched();
        }
    }

    /**
     * Bitrates of 1,000,000 or more are shown in Mbps with two decimals, and smaller ones in
     * rounded kbps. For example, 2,500,000 gives "2.50 Mbps", 128,000 gives "128 kbps" and 999
     * gives "1 kbps". Null or values of zero or less give unknown.
     */
    public final String formatBitrate(Integer bitrate) {
        if (bitrate != null) {
            if (bitrate.intValue() <= 0) {
                bitrate = null;
            }
            if (bitrate != null) {
                int value = bitrate.intValue();
                if (value >= 1000000) {
                    return String.format(Locale.US, "%.2f Mbps", value / 1E06F);
                }
                return String.format(Locale.US, "%.0f kbps", value / 1000.0F);
            }
        }
        return getString(R.string.native_video_playback_info_unknown);
    }

    /**
     * Joins the upper-cased MIME subtype and the codecs string with " · ". For example,
     * "video/avc" with "avc1.640028" gives "AVC · avc1.640028". A MIME type without a slash is
     * upper-cased whole. When both parts are missing, unknown is shown.
     */
    public final String formatCodec(String mimeType, String codecs) {
        String format;
        if (mimeType != null) {
            format = StringUtils.substringAfterLast(mimeType, '/', mimeType).toUpperCase(Locale.ROOT);
        } else {
            format = null;
        }
        String text = CollectionUtils.joinToString(CollectionOps.filterNotNull(
                new String[]{format, codecs == null || StringUtils.isBlank(codecs) ? null : codecs}), " \u00b7 ", null, 62);
        if (StringUtils.isBlank(text)) {
            text = getString(R.string.native_video_playback_info_unknown);
        }
        return text;
    }

    public final String formatDecodeMode(String mode, String decoderName) {
        String modeText;
        if (mode != null) {
            switch (mode) {
                case "software":
                    modeText = getString(R.string.native_video_playback_info_software);
                    break;
                case "hardware":
                    modeText = getString(R.string.native_video_playback_info_hardware);
                    break;
                case "unknown":
                    modeText = getString(R.string.native_video_playback_info_unknown);
                    break;
                default:
                    modeText = null;
                    break;
            }
        } else {
            modeText = null;
        }
        if (modeText == null) {
            modeText = getString(R.string.native_video_playback_info_unknown);
        }
        // The result is the localized mode, joined with the decoder name when that is not blank,
        // such as "<hardware label> · <decoder name>". An unrecognised or null mode shows the
        // unknown label.
        return CollectionUtils.joinToString(CollectionOps.filterNotNull(
                new String[]{modeText, decoderName == null || StringUtils.isBlank(decoderName) ? null : decoderName}),
                " \u00b7 ", null, 62);
    }

    /**
     * Returns null for any mode other than "software", which callers take as "no reason row".
     * Known reason codes map to their own strings, while unknown or null codes give the
     * "unrecorded" string.
     */
    public final String softwareReasonText(String mode, String reason) {
        if (!Intrinsics.areEqual(mode, "software")) {
            return null;
        }
        int resId;
        if (reason != null) {
            switch (reason) {
                case "decoder-init-failed":
                    resId = R.string.native_video_playback_info_reason_init;
                    break;
                case "hardware-timeout":
                    resId = R.string.native_video_playback_info_reason_timeout;
                    break;
                case "decoder-failed":
                    resId = R.string.native_video_playback_info_reason_failed;
                    break;
                case "no-hardware-decoder":
                    resId = R.string.native_video_playback_info_reason_no_hardware;
                    break;
                case "device-no-hardware-decoder":
                    resId = R.string.native_video_playback_info_reason_device_no_hardware;
                    break;
                default:
                    resId = R.string.native_video_playback_info_reason_unrecorded;
                    break;
            }
        } else {
            resId = R.string.native_video_playback_info_reason_unrecorded;
        }
        return getString(resId);
    }

    /**
     * Lets delayed scroll work confirm it still applies. The generation must be current, the panel
     * must still be SIDEBAR, and the focus must still be on the same section kind and row.
     */
    public final boolean isSidePanelFocused(SidePanelKind kind, int index, int generation) {
        PlayerState current = state;
        SidePanelFocus focus = current.sidebarFocus;
        return generation == sidePanelGeneration && current.panel == PanelType.SIDEBAR
                && (focus != null ? focus.section.kind : null) == kind && focus.index == index;
    }

    /**
     * Projects a state onto the views. rebuildList forces the side-panel list to be rebuilt,
     * refreshSettings rebuilds the settings row and its value labels, and jumpFocus allows an
     * animated side-panel scroll. Visibility uses 0 for visible and 8 for gone.
     */
    public final void render(PlayerState state, boolean rebuildList, boolean refreshSettings, boolean jumpFocus) {
        PanelType restartPanel = PanelType.RESTART;
        // MAIN, PROGRESS and RESTART all show the main bars. They differ only in which control
        // render and focusCurrentControl focus.
        Set mainPanels = CollectionUtils2.setOf(new PanelType[]{PanelType.MAIN, PanelType.PROGRESS, restartPanel});
        PanelType panel = state.panel;
        ControlsState controls = state.controls;
        Iterable settingsActions = controls.settingsActions;
        int duration = state.duration;
        boolean mainVisible = mainPanels.contains(panel);
        boolean settingsVisible = panel == PanelType.SETTINGS;
        boolean sidebarVisible = panel == PanelType.SIDEBAR;
        boolean loading = panel == PanelType.LOADING;
        boolean paused = state.paused;
        boolean finished = CollectionUtils2.setOf(new PanelType[]{PanelType.COMPLETION, PanelType.ERROR}).contains(panel);
        // The loading overlay stays hidden on the completion and error screens, even if the state
        // is still buffering.
        boolean loadingVisible = !finished && (state.buffering || loading);
        // The top and bottom bars show on the main panels and while loading. The bottom scrim also
        // shows behind the settings row.
        boolean barsVisible = mainVisible || loading;
        // The restart button can take focus only in the RESTART panel, and only when the state
        // allows a restart.
        restartButton.setFocusable(panel == restartPanel && state.canRestart());
        controlsContainer.setVisibility(0);
        topControls.setVisibility(barsVisible ? 0 : 8);
        topScrim.setVisibility(barsVisible ? 0 : 8);
        bottomScrim.setVisibility(!barsVisible && !settingsVisible ? 8 : 0);
        bottomControls.setVisibility(barsVisible ? 0 : 8);
        restartRow.setVisibility(mainVisible && state.canRestart() ? 0 : 8);
        episodeTitleView.setVisibility(settingsVisible ? 0 : 8);
        actionRow.setVisibility(settingsVisible ? 0 : 8);
        sidePanel.setVisibility(sidebarVisible ? 0 : 8);
        loadingOverlay.setVisibility(loadingVisible ? 0 : 8);
        pausedScrim.setVisibility(paused ? 0 : 8);
        pausedOverlay.setVisibility(paused ? 0 : 8);
        completionOverlay.setVisibility(finished ? 0 : 8);
        ImageView playPause = playPauseButton;
        playPause.setImageResource(state.playing ? R.drawable.ic_native_video_pause : R.drawable.ic_native_video_play);
        int position = state.position;
        NativeVideoTvProgressView progress = progressView;
        // The bar's max is at least 1, so it has a valid range while the duration is still 0.
        // Position and buffered position are then clamped into that range.
        progress.setMax(duration < 1 ? 1 : duration);
        progress.setProgress(MediaUtils.coerceIn(position, 0, progress.getMax()));
        progress.setSecondaryProgress(MediaUtils.coerceIn(bufferedPosition, 0, progress.getMax()));
        // The bar is enabled only on the main panels, when both the controls and the state allow
        // seeking and a positive duration is known. focusCurrentControl checks the same enabled
        // flag.
        progress.setEnabled(mainVisible && controls.seekable && state.seekable && duration > 0);
        positionView.setText(TimeFormat.format(position));
        durationView.setText(TimeFormat.format(duration));
        // The settings row is rebuilt only while it is visible and a refresh was requested, so
        // D-pad moves within the row do not rebuild it.
        if (settingsVisible && refreshSettings) {
            int capacity = MapUtils.mapCapacity(CollectionSizes.sizeOrDefault(settingsActions));
            LinkedHashMap itemByAction = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            for (Object item : settingsActions) {
                itemByAction.put((SettingsAction) ((ControlItem) item).action, item);
            }
            LinkedHashMap viewByAction = settingsViewByAction;
            int gap = getResources().getDimensionPixelSize(R.dimen.native_video_tv_action_gap);
            boolean hasPrevious = false;
            // Walks the views in their fixed on-screen order. Actions without a ControlItem are
            // hidden, and the gap is added only after the first visible view. For example, when
            // NEXT is absent, EPISODES becomes first with a start margin of 0.
            for (Map.Entry entry : (Set<Map.Entry>) viewByAction.entrySet()) {
                SettingsAction key = (SettingsAction) entry.getKey();
                View value = (View) entry.getValue();
                ControlItem item = (ControlItem) itemByAction.get(key);
                value.setEnabled(item != null && item.enabled);
                value.setVisibility(item == null ? 8 : 0);
                if (item != null) {
                    int marginStart = hasPrevious ? gap : 0;
                    ViewGroup.LayoutParams layoutParams = value.getLayoutParams();
                    ViewGroup.MarginLayoutParams params;
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        params = (ViewGroup.MarginLayoutParams) layoutParams;
                    } else {
                        params = null;
                    }
                    // Layout params are reassigned only when the margin actually changes, which
                    // avoids requesting a layout on every render.
                    if (params != null && params.getMarginStart() != marginStart) {
                        params.setMarginStart(marginStart);
                        value.setLayoutParams(params);
                    }
                    hasPrevious = true;
                }
            }
            // The focus order lists the views of enabled items, in the order of settingsActions.
            ArrayList enabledItems = new ArrayList<>();
            for (Object item : settingsActions) {
                if (((ControlItem) item).enabled) {
                    enabledItems.add(item);
                }
            }
            ArrayList focusOrder = new ArrayList<>();
            int size = enabledItems.size();
            int index = 0;
            while (index < size) {
                Object item = enabledItems.get(index);
                index++;
                View view = (View) viewByAction.get(((ControlItem) item).action);
                if (view != null) {
                    focusOrder.add(view);
                }
            }
            // Chain left/right focus through the enabled actions only.
            for (View view : (Collection<View>) viewByAction.values()) {
                // The first and last views in the chain, and every view not in it, point left or
                // right at themselves. This way left or right never moves focus onto a disabled or
                // hidden action.
                int indexOf = focusOrder.indexOf(view);
                view.setFocusable(indexOf >= 0);
                if (indexOf >= 0) {
                    View left = (View) CollectionUtils.getOrNull(indexOf - 1, focusOrder);
                    view.setNextFocusLeftId(left != null ? left.getId() : view.getId());
                    View right = (View) CollectionUtils.getOrNull(indexOf + 1, focusOrder);
                    view.setNextFocusRightId(right != null ? right.getId() : view.getId());
                    continue;
                }
                view.setNextFocusLeftId(view.getId());
                view.setNextFocusRightId(view.getId());
            }
            ControlItem firstEnabled = null;
            for (Object item : settingsActions) {
                if (((ControlItem) item).enabled) {
                    firstEnabled = (ControlItem) item;
                    break;
                }
            }
            SettingsAction firstAction;
            View firstView;
            int downId;
            // Pressing down from the progress bar goes to the first enabled action. When no action
            // is enabled, -1 leaves the choice to the framework.
            if (firstEnabled != null && (firstAction = (SettingsAction) firstEnabled.action) != null
                    && (firstView = (View) viewByAction.get(firstAction)) != null) {
                downId = firstView.getId();
            } else {
                downId = -1;
            }
            progressView.setNextFocusDownId(downId);
            NativeVideoPlayer speedEngine = ActivityLauncher.engine;
            // Without an engine, the rate label shows the normal speed "1.0x".
            rateValueView.setText(formatSpeed(speedEngine != null ? speedEngine.getPlaybackSpeed() : 1.0F));
            NativeVideoPlayer audioEngine = ActivityLauncher.engine;
            PlaybackSource media = currentMedia;
            String selectedAudioId;
            // The audio value shows the track whose id matches: the media's declared selection
            // when present, otherwise the engine's. If no listed track matches, the label is
            // hidden.
            if (media == null || (selectedAudioId = media.selectedAudioId) == null) {
                selectedAudioId = audioEngine != null ? audioEngine.getSelectedAudioId() : null;
            }
            AudioTrackOption selectedAudio = null;
            for (Object track : getAudioTracks()) {
                if (Intrinsics.areEqual(((AudioTrackOption) track).id, selectedAudioId)) {
                    selectedAudio = (AudioTrackOption) track;
                    break;
                }
            }
            if (selectedAudio != null) {
                audioValueView.setText(formatAudioTrackLabel(selectedAudio));
                audioValueView.setVisibility(0);
            } else {
                audioValueView.setVisibility(8);
            }
            PlaybackSource media2 = currentMedia;
            DeclaredSubtitle selectedSubtitle;
            // When the media has subtitles turned off, no subtitle value is shown at all.
            if (media2 == null || media2.subtitlesEnabled) {
                NativeVideoPlayer subtitleEngine = ActivityLauncher.engine;
                String selectedSubtitleId;
                if (media2 == null || (selectedSubtitleId = media2.selectedSubtitleId) == null) {
                    if (subtitleEngine != null) {
                        selectedSubtitleId = subtitleEngine.getSelectedSubtitleId();
                    } else {
                        selectedSubtitleId = null;
                    }
                }
                selectedSubtitle = null;
                for (Object track : getSubtitleTracks()) {
                    if (Intrinsics.areEqual(((DeclaredSubtitle) track).id, selectedSubtitleId)) {
                        selectedSubtitle = (DeclaredSubtitle) track;
                        break;
                    }
                }
            } else {
                selectedSubtitle = null;
            }
            if (selectedSubtitle != null) {
                String label = selectedSubtitle.label;
                String language = selectedSubtitle.language;
                Locale locale = currentLocale();
                String unknown = getString(R.string.native_video_subtitle_unknown);
                subtitleValueView.setText(TrackLabels.subtitleLabel(label, label, language, locale, unknown));
                subtitleValueView.setVisibility(0);
            } else {
                subtitleValueView.setVisibility(8);
            }
        }
        // Labelled block so that an empty rebuilt list can leave side-panel handling early, while
        // the completion text and focus steps after the block still run.
        sidePanelBlock: {
            if (sidebarVisible) {
                SidePanelFocus focus = state.sidebarFocus;
                if (focus != null) {
                    SidePanelSection section = focus.section;
                    SidePanelKind kind = section.kind;
                    List sectionItems = section.items;
                    int ordinal = kind.ordinal();
                    int titleRes;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    if (ordinal != 4) {
                                        Preconditions.noWhenBranchMatched();
                                        return;
                                    }
                                    titleRes = R.string.native_video_menu_subtitles;
                                } else {
                                    titleRes = R.string.native_video_menu_audio_tracks;
                                }
                            } else {
                                titleRes = R.string.native_video_tv_quality_label;
                            }
                        } else {
                            titleRes = R.string.native_video_tv_rate_label;
                        }
                    } else {
                        titleRes = R.string.native_video_playlist;
                    }
                    sidePanelTitle.setText(getString(titleRes));
                    if (!sectionItems.isEmpty()) {
                        // The focused index is clamped to the section's last row, so a shorter
                        // list never scrolls past its end.
                        int selectedIndex = Math.min(focus.index, CollectionOps.lastIndex(sectionItems));
                        SidePanelKind previousKind = sidePanelType;
                        int previousIndex = sidePanelSelectedIndex;
                        SidePanelAdapter adapter = sidePanelAdapter;
                        boolean listChanged;
                        // The rows are rebuilt when forced, when the kind changed, or when the row
                        // count differs from the adapter's. Moving the selection within the same
                        // list reuses the existing rows.
                        if (rebuildList || previousKind != kind || ((List) adapter.payload).size() != sectionItems.size()) {
                            PlaybackSource media = currentMedia;
                            NativeVideoPlayer engine = ActivityLauncher.engine;
                            int kindOrdinal = kind.ordinal();
                            List items = EmptyList2.EMPTY;
                            if (kindOrdinal != 0) {
                                if (kindOrdinal != 1) {
                                    if (kindOrdinal != 2) {
                                        if (kindOrdinal != 3) {
                                            if (kindOrdinal != 4) {
                                                Preconditions.noWhenBranchMatched();
                                                return;
                                            }
                                            // Subtitle rows: the "__off__" row first, then one row
                                            // per merged subtitle track. When subtitles are off on
                                            // the media, no track row is selected.
                                            Iterable subtitles = getSubtitleTracks();
                                            String selectedId;
                                            if (media == null || media.subtitlesEnabled) {
                                                if (media == null || (selectedId = media.selectedSubtitleId) == null) {
                                                    if (engine != null) {
                                                        selectedId = engine.getSelectedSubtitleId();
                                                    } else {
                                                        selectedId = null;
                                                    }
                                                }
                                            } else {
                                                selectedId = null;
                                            }
                                            String offLabel = getString(R.string.native_video_tv_subtitles_off);
                                            boolean offSelected = media != null && !media.subtitlesEnabled;
                                            // The off row here is selected only when the media
                                            // disables subtitles. updateMenus also treats the
                                            // engine's SubtitleOff selection as off.
                                            List offItems = Collections.singletonList(
                                                    new SidePanelPresentation("__off__", offLabel, null, offSelected, 12));
                                            ArrayList subtitleItems = new ArrayList<>(CollectionSizes.sizeOrDefault(subtitles));
                                            for (DeclaredSubtitle subtitle : (Iterable<DeclaredSubtitle>) subtitles) {
                                                String id = subtitle.id;
                                                String language = subtitle.language;
                                                String subtitleLabel = subtitle.label;
                                                Locale locale = currentLocale();
                                                String unknown = getString(R.string.native_video_subtitle_unknown);
                                                String title = TrackLabels.subtitleLabel(subtitleLabel, subtitleLabel,
                                                        language, locale, unknown);
                                                String languageText;
                                                if (language != null) {
                                                    languageText = language.toUpperCase(Locale.ROOT);
                                                } else {
                                                    languageText = null;
                                                }
                                                String mime = TrackLabels.normalizedMime(subtitle.mimeType);
                                                String baseMime;
                                                String formatText;
                                                // The format label comes from the MIME subtype.
                                                // Parameters after ';' are dropped, the rest is
                                                // lower-cased, the part after '/' is taken, an "x-"
                                                // prefix is removed and '_' becomes '-'. For
                                                // example, "application/x-subrip" gives "subrip",
                                                // shown as "SRT", and "text/vtt; charset=utf-8"
                                                // gives "vtt", shown as "WebVTT".
                                                if (mime != null && (baseMime = StringUtils
                                                        .trim(StringUtils.substringBefore(mime, ';')).toString()) != null) {
                                                    Locale rootLocale = Locale.ROOT;
                                                    String lower = baseMime.toLowerCase(rootLocale);
                                                    String subtype = StringUtils.removePrefix(
                                                            StringUtils.substringAfterLast(lower, '/', lower), "x-")
                                                            .replace('_', '-');
                                                    switch (subtype) {
                                                        case "quicktime-tx3g":
                                                            formatText = "TX3G";
                                                            break;
                                                        case "eia-608":
                                                            formatText = "CEA-608";
                                                            break;
                                                        case "cea608":
                                                            formatText = "CEA-608";
                                                            break;
                                                        case "cea708":
                                                            formatText = "CEA-708";
                                                            break;
                                                        case "dvb-subtitle":
                                                            formatText = "DVB";
                                                            break;
                                                        case "mp4vtt":
                                                            formatText = "MP4VTT";
                                                            break;
                                                        case "hdmv-pgs-subtitle":
                                                            formatText = "PGS";
                                                            break;
                                                        case "ttml+xml":
                                                            formatText = "TTML";
                                                            break;
                                                        case "subrip":
                                                            formatText = "SRT";
                                                            break;
                                                        case "webvtt":
                                                            formatText = "WebVTT";
                                                            break;
                                                        case "ass":
                                                            formatText = "ASS";
                                                            break;
                                                        case "dvb":
                                                            formatText = "DVB";
                                                            break;
                                                        case "pgs":
                                                            formatText = "PGS";
                                                            break;
                                                        case "srt":
                                                            formatText = "SRT";
                                                            break;
                                                        case "ssa":
                                                            formatText = "ASS";
                                                            break;
                                                        case "sup":
                                                            formatText = "PGS";
                                                            break;
                                                        case "vtt":
                                                            formatText = "WebVTT";
                                                            break;
                                                        case "dfxp":
                                                            formatText = "TTML";
                                                            break;
                                                        case "ttml":
                                                            formatText = "TTML";
                                                            break;
                                                        case "tx3g":
                                                            formatText = "TX3G";
                                                            break;
                                                        case "cea-608":
                                                            formatText = "CEA-608";
                                                            break;
                                                        case "cea-708":
                                                            formatText = "CEA-708";
                                                            break;
                                                        case "mp4-vtt":
                                                            formatText = "MP4VTT";
                                                            break;
                                                        case "dvbsubs":
                                                            formatText = "DVB";
                                                            break;
                                                        // Unlisted subtypes are shown upper-cased, so "foo"
                                                        // becomes "FOO". A blank subtype gives no format
                                                        // label.
                                                        default:
                                                            formatText = subtype.toUpperCase(rootLocale);
                                                            if (StringUtils.isBlank(formatText)) {
                                                                formatText = null;
                                                            }
                                                            break;
                                                    }
                                                } else {
                                                    formatText = null;
                                                }
                                                // The detail line joins the language code, the
                                                // format and the source label with duplicates
                                                // removed, for example "EN · SRT · <source>". When
                                                // the joined text is blank, the row has no second
                                                // line.
                                                String details = CollectionUtils.joinToString(
                                                        CollectionUtils.distinct(CollectionOps.filterNotNull(new String[]{
                                                                languageText, formatText, trackSourceLabel(subtitle.source)})),
                                                        " \u00b7 ", null, 62);
                                                String subtitleText = !StringUtils.isBlank(details) ? details : null;
                                                boolean selected = Intrinsics.areEqual(subtitle.id, selectedId);
                                                subtitleItems.add(new SidePanelPresentation(id, title, subtitleText, selected, 8));
                                            }
                                            items = CollectionUtils.plus(offItems, subtitleItems);
                                        } else {
                                            // Audio rows use the same selection rule as the audio
                                            // value label: the media's declared id first, then the
                                            // engine's.
                                            Iterable audioTracks = getAudioTracks();
                                            String selectedId;
                                            if (media == null || (selectedId = media.selectedAudioId) == null) {
                                                if (engine != null) {
                                                    selectedId = engine.getSelectedAudioId();
                                                } else {
                                                    selectedId = null;
                                                }
                                            }
                                            ArrayList audioItems = new ArrayList<>(CollectionSizes.sizeOrDefault(audioTracks));
                                            items = audioItems;
                                            for (AudioTrackOption track : (Iterable<AudioTrackOption>) audioTracks) {
                                                String id = track.id;
                                                String title = formatAudioTrackLabel(track);
                                                String codec = track.codec;
                                                String source = track.source;
                                                String codecText;
                                                if (codec != null) {
                                                    codecText = codec.toUpperCase(Locale.ROOT);
                                                    if (StringUtils.isBlank(codecText)) {
                                                        codecText = null;
                                                    }
                                                } else {
                                                    codecText = null;
                                                }
                                                // Audio detail lines combine the upper-cased codec
                                                // and the source label, with duplicates removed.
                                                // Blank codecs are left out.
                                                String details = CollectionUtils.joinToString(
                                                        CollectionUtils.distinct(CollectionOps.filterNotNull(
                                                                new String[]{codecText, trackSourceLabel(source)})),
                                                        " \u00b7 ", null, 62);
                                                String subtitleText = !StringUtils.isBlank(details) ? details : null;
                                                boolean selected = Intrinsics.areEqual(track.id, selectedId);
                                                audioItems.add(new SidePanelPresentation(id, title, subtitleText, selected, 8));
                                            }
                                        }
                                    } else {
                                        ArrayList qualityItems;
                                        if (engine != null) {
                                            Iterable options = engine.qualities.options;
                                            qualityItems = new ArrayList<>(CollectionSizes.sizeOrDefault(options));
                                            for (QualityOption option : (Iterable<QualityOption>) options) {
                                                String id = option.id;
                                                String name = option.name;
                                                String title;
                                                // An option flagged as original, or whose trimmed
                                                // lower-case name is in
                                                // QualityLabels.ORIGINAL_NAMES, is titled with the
                                                // localized "original" string. Others use
                                                // QualityLabels.label from the name and height,
                                                // falling back to "original" when that gives null.
                                                if (!option.original) {
                                                    String trimmed;
                                                    boolean originalName;
                                                    if (name != null && (trimmed = StringUtils.trim(name).toString()) != null) {
                                                        Locale locale = Locale.ROOT;
                                                        String lower = StringPadder.lowercase(locale, trimmed, locale);
                                                        originalName = QualityLabels.ORIGINAL_NAMES.contains(lower);
                                                    } else {
                                                        originalName = false;
                                                    }
                                                    if (!originalName) {
                                                        title = QualityLabels.label(name, option.height);
                                                        if (title == null) {
                                                            title = getString(R.string.native_video_quality_original);
                                                        }
                                                    } else {
                                                        title = getString(R.string.native_video_quality_original);
                                                    }
                                                } else {
                                                    title = getString(R.string.native_video_quality_original);
                                                }
                                                String optionId = option.id;
                                                // Which option counts as current: the requested id
                                                // if it is still among the options. Otherwise, the
                                                // selected video track's quality key looked up in
                                                // idByKey. Otherwise, the first option flagged as
                                                // original, then the first option, or none. This is
                                                // worked out again for every row, with the same
                                                // result each time.
                                                String currentId = engine.requestedVideoQualityId;
                                                resolved: {
                                                    if (currentId != null) {
                                                        List all = engine.qualities.options;
                                                        known: {
                                                            notFound: {
                                                                if (!all.isEmpty()) {
                                                                    Iterator iterator = all.iterator();
                                                                    do {
                                                                        if (!iterator.hasNext()) {
                                                                            break notFound;
                                                                        }
                                                                    } while (!((QualityOption) iterator.next()).id.equals(currentId));
                                                                    break known;
                                                                }
                                                            }
                                                            currentId = null;
                                                        }
                                                        if (currentId != null) {
                                                            break resolved;
                                                        }
                                                    }
                                                    VideoTrackInfo videoTrack = engine.getSelectedVideoTrack();
                                                    if (videoTrack == null || (currentId = (String) engine.qualities.idByKey
                                                            .get(videoTrack.qualityKey)) == null) {
                                                        QualityOption originalOption = null;
                                                        for (Object candidate : engine.qualities.options) {
                                                            if (((QualityOption) candidate).original) {
                                                                originalOption = (QualityOption) candidate;
                                                                break;
                                                            }
                                                        }
                                                        if (originalOption != null) {
                                                            currentId = originalOption.id;
                                                        } else {
                                                            QualityOption firstOption = (QualityOption) CollectionUtils
                                                                    .firstOrNull(engine.qualities.options);
                                                            if (firstOption != null) {
                                                                currentId = firstOption.id;
                                                            } else {
                                                                currentId = null;
                                                            }
                                                        }
                                                    }
                                                }
                                                boolean selected = optionId.equals(currentId);
                                                qualityItems.add(new SidePanelPresentation(id, title, null, selected, 12));
                                            }
                                        } else {
                                            qualityItems = null;
                                        }
                                        if (qualityItems != null) {
                                            items = qualityItems;
                                        }
                                    }
                                } else {
                                    // Rate rows reuse the PLAYBACK_SPEEDS ids and mark the speed
                                    // within 0.01 of the engine's, or of 1.0 without an engine.
                                    Iterable rates = PLAYBACK_SPEEDS;
                                    ArrayList rateItems = new ArrayList<>(CollectionSizes.sizeOrDefault(rates));
                                    items = rateItems;
                                    for (Number rate : (Iterable<Number>) rates) {
                                        float value = rate.floatValue();
                                        String id = String.valueOf(value);
                                        String title = formatSpeed(value);
                                        boolean selected = Math.abs(value - (engine != null ? engine.getPlaybackSpeed() : 1.0F)) < 0.01F;
                                        rateItems.add(new SidePanelPresentation(id, title, null, selected, 12));
                                    }
                                }
                            } else {
                                // Without media the playlist stays empty, and the check below then
                                // leaves the side panel untouched.
                                List playlistItems;
                                if (media != null) {
                                    playlistItems = buildPlaylistItems(media);
                                } else {
                                    playlistItems = null;
                                }
                                if (playlistItems != null) {
                                    items = playlistItems;
                                }
                            }
                            // An empty list stops side-panel handling here, so the adapter,
                            // sidePanelType and the selected index all keep their previous values.
                            if (items.isEmpty()) {
                                break sidePanelBlock;
                            }
                            // The payload is replaced before the diff is dispatched, so rebinds
                            // read the new rows. An equal list skips the diff and counts as
                            // unchanged.
                            if (!Intrinsics.areEqual((List) adapter.payload, items)) {
                                List oldItems = (List) adapter.payload;
                                adapter.payload = items;
                                ListDiff.calculateDiff(new DiffCallbackImpl(2, oldItems, items)).dispatchUpdatesTo(adapter);
                                listChanged = true;
                            } else {
                                listChanged = false;
                            }
                        } else {
                            listChanged = false;
                        }
                        // A selection change means a different kind or a different row from the
                        // last one render handled.
                        boolean selectionChanged = !(previousKind == kind && previousIndex == selectedIndex);
                        if (listChanged || selectionChanged) {
                            sidePanelType = kind;
                            sidePanelSelectedIndex = selectedIndex;
                            if (selectionChanged) {
                                // Animation is used only for a fresh key press that moves within a
                                // list that already had a selection. A held key within the same
                                // list jumps at once, and only while the focus still belongs to
                                // that row. A first open or a change of kind is posted to run
                                // after the next layout.
                                boolean animate = jumpFocus && previousKind == kind && previousIndex != -1;
                                if (!animate && previousKind == kind && previousIndex != -1) {
                                    if (isSidePanelFocused(kind, selectedIndex, sidePanelGeneration)) {
                                        scrollSidePanelTo(kind, selectedIndex, false);
                                    }
                                } else {
                                    sidePanelList.post(new ActivityRunnable(this, kind, selectedIndex, animate));
                                }
                            }
                        }
                    }
                }
            } else if (sidePanelType != null || sidePanelSelectedIndex != -1) {
                // Leaving the side panel clears the remembered kind and row and bumps the
                // generation so pending scroll callbacks stop. The scroll is halted. The
                // surrounding check makes this happen once, not on every render.
                sidePanelType = null;
                sidePanelSelectedIndex = -1;
                sidePanelGeneration++;
                sidePanelList.stopScroll();
            }
        }
        // The completion or error screen text is refreshed on every render while it is visible, so
        // it picks up new error messages and enabled states.
        if (finished) {
            updateCompletionText(state);
        }
        // Focus is moved last, after every visibility and focusability change above has been
        // applied.
        focusCurrentControl(state);
    }

    /**
     * Clears the image and padding and sets center-crop scaling, so a new poster starts from a
     * blank frame.
     */
    public final void resetCompletionArtwork() {
        ShapeableImageView artwork = completionArtwork;
        artwork.setImageDrawable(null);
        artwork.setScaleType(ImageView.ScaleType.CENTER_CROP);
        artwork.setPadding(0, 0, 0, 0);
    }

    /**
     * Reduces a buffering-ended event, which can move LOADING to MAIN once a duration is known,
     * then pulls position and duration from the engine.
     */
    public final void reloadEngineState() {
        reduceState(this, new BufferingChanged(false));
        syncPlaybackPosition();
    }

    /**
     * Scrolls the list so that a row is centered. Each call bumps the generation, which
     * invalidates earlier pending callbacks. Without animation: a row that is already laid out is
     * centered at once, otherwise the list jumps near it and finishes on a posted frame. With
     * animation: the row takes focus if bound, then a centering smooth scroller runs.
     */
    public final void scrollSidePanelTo(SidePanelKind kind, int index, boolean animate) {
        RecyclerView list = sidePanelList;
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        LinearLayoutManager manager;
        if (layoutManager instanceof LinearLayoutManager) {
            manager = (LinearLayoutManager) layoutManager;
        } else {
            manager = null;
        }
        // A layout manager that is not linear leaves the list as it is, and the generation is not
        // bumped.
        if (manager == null) {
            return;
        }
        int generation = sidePanelGeneration + 1;
        sidePanelGeneration = generation;
        list.stopScroll();
        SidePanelAdapter adapter = sidePanelAdapter;
        if (!animate) {
            View view = adapter.findViewAtPosition(index);
            if (view != null) {
                scrollToSidePanelItem(kind, index, generation, 0);
                return;
            }
            int paddingTop = list.getPaddingTop();
            int bottom = list.getHeight() - list.getPaddingBottom();
            View childAt = list.getChildAt(0);
            // Center the target row inside the padded list area.
            int offset = (bottom - paddingTop - (childAt != null ? manager.getDecoratedMeasuredHeight(childAt) : 0)) / 2;
            // For example, with a list height of 600, paddings of 40 and 40, and a first child 80
            // tall, the offset is (560 - 40 - 80) / 2 = 220. The row is placed at 260 px, whose
            // center of 300 matches the padded area's center. The first child's height is only an
            // estimate for rows that are not yet bound.
            manager.scrollToPositionWithOffset(index, paddingTop + (offset >= 0 ? offset : 0));
            // The follow-up runs on the next animation frame, carries this generation and starts
            // at attempt 0.
            list.postOnAnimation(new ProgressUpdateTask(this, kind, index, generation, 0));
            return;
        }
        View view = adapter.findViewAtPosition(index);
        if (view != null) {
            view.requestFocus();
        }
        RecyclerView.SmoothScroller scroller = new CenteringSmoothScroller(this,
                new ScrollPositionCallback(this, kind, index, generation));
        scroller.setTargetPosition(index);
        manager.startSmoothScroll(scroller);
    }

    /**
     * Seeks relative to the engine position, clamped into 0 to duration. For example, position
     * 5000 with an offset of -10000 seeks to 0. Nothing happens when the source is not seekable or
     * has no positive duration. The hint stays for 1500 ms, and an offset of 0 shows the backward
     * hint.
     */
    public final void seekBy(int offsetMs) {
        NativeVideoPlayer engine = ActivityLauncher.engine;
        if (engine != null && engine.isSeekable() && engine.getDurationMs() > 0) {
            int target = MediaUtils.coerceIn(engine.getPositionMs() + offsetMs, 0, engine.getDurationMs());
            engine.seekTo(target);
            showSeekHint(offsetMs > 0 ? SeekDirection.FORWARD : SeekDirection.BACKWARD, target,
                    SystemClock.elapsedRealtime() + 1500L);
        }
    }

    /**
     * Always clears the old image before showing the view, so a stale poster never flashes while a
     * new one loads.
     */
    public final void showCompletionArtwork() {
        resetCompletionArtwork();
        completionArtwork.setVisibility(0);
    }

    /**
     * Uses the long toast duration. Only one toast of this activity is visible at a time.
     */
    public final void showToast(String message) {
        Toast toast = activeToast;
        if (toast != null) {
            toast.cancel();
        }
        Toast newToast = Toast.makeText(this, message, 1);
        newToast.show();
        activeToast = newToast;
    }

    /**
     * Builds the media-info dialog in code: a bold title, two columns for video and audio
     * separated by a thin divider inside a scroll container, and a close button. The snapshot sits
     * in a ValueHolder shared with a refresh task, which is first posted 1000 ms after showing.
     * The dismiss listener receives the same task.
     */
    public final void showPlaybackInfoDialog() {
        Dialog dialog = playbackInfoDialog;
        // A request while the dialog is already showing does nothing, so repeated key presses
        // cannot stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // The holder is shared by fillPlaybackInfo and the refresh task, so a refresh can swap in
        // a new snapshot without rebuilding the dialog.
        ValueHolder holder = new ValueHolder();
        holder.value = currentPlaybackInfo();
        Dialog infoDialog = new Dialog(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(1);
        root.setPadding(dp(24), dp(20), dp(24), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(25, 27, 32));
        background.setCornerRadius(dp(10));
        root.setBackground(background);
        TextView title = new TextView(this);
        title.setText(getString(R.string.native_video_playback_info_title));
        title.setTextColor(-1);
        title.setTextSize(21.0F);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setIncludeFontPadding(true);
        root.addView(title, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout columns = new LinearLayout(this);
        columns.setOrientation(0);
        columns.setPadding(0, dp(10), 0, dp(10));
        LinearLayout videoColumn = new LinearLayout(this);
        videoColumn.setOrientation(1);
        columns.addView(videoColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
        View divider = new View(this);
        divider.setBackgroundColor(Color.rgb(70, 70, 70));
        ViewGroup.MarginLayoutParams dividerParams = new LinearLayout.LayoutParams(dp(1), -1);
        dividerParams.setMarginStart(dp(18));
        dividerParams.setMarginEnd(dp(18));
        columns.addView(divider, dividerParams);
        LinearLayout audioColumn = new LinearLayout(this);
        audioColumn.setOrientation(1);
        // The columns are filled before the audio column is added. The views are then ordered
        // video, divider, audio.
        fillPlaybackInfo(videoColumn, audioColumn, this, holder);
        columns.addView(audioColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
        NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1 scroll = new NativeVideoPlayerActivity$showPlaybackInfoDialog$scroll$1(this);
        scroll.setFocusable(false);
        scroll.addView(columns, new ViewGroup.LayoutParams(-1, -2));
        root.addView(scroll, new LinearLayout.LayoutParams(-1, -2));
        TextView closeButton = new TextView(this);
        closeButton.setText(getString(R.string.native_video_playback_info_close));
        closeButton.setGravity(17);
        closeButton.setMinHeight(dp(42));
        closeButton.setTextColor(-16777216);
        closeButton.setTextSize(16.0F);
        closeButton.setFocusable(true);
        closeButton.setFocusableInTouchMode(true);
        closeButton.setClickable(true);
        closeButton.setBackground(getDrawable(R.drawable.bg_native_video_tv_action));
        closeButton.setOnClickListener(new ClickListenerA(12, infoDialog));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(-1, -2);
        closeParams.topMargin = dp(12);
        root.addView(closeButton, closeParams);
        infoDialog.setOnKeyListener(new PlaybackInfoKeyListener(scroll, this));
        infoDialog.setContentView(root);
        PlaybackInfoRefreshTask refreshTask = new PlaybackInfoRefreshTask(infoDialog, holder, this, videoColumn, audioColumn);
        infoDialog.setOnDismissListener(new PlaybackInfoDismissListener(this, refreshTask, infoDialog));
        Window window = infoDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners of the root's background
            // drawable show.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        Window window1 = infoDialog.getWindow();
        if (window1 != null) {
            window1.addFlags(2);
        }
        // The dialog is stored before show(), so a re-entrant request hits the isShowing guard.
        playbackInfoDialog = infoDialog;
        infoDialog.show();
        mainHandler.postDelayed(refreshTask, 1000L);
        Window window2 = infoDialog.getWindow();
        if (window2 != null) {
            // Width is fixed at 760 dp with wrapped height. It is set after show(), together with
            // a 0.72 dim behind the dialog.
            window2.setLayout(dp(760), -2);
        }
        Window window3 = infoDialog.getWindow();
        if (window3 != null) {
            window3.setDimAmount(0.72F);
        }
        // Focus starts on the close button, and the key listener receives the scroll container
        // along with the activity.
        closeButton.requestFocus();
    }

    /**
     * Shows a forward or backward hint with the target time, and hides it at untilMs on the
     * elapsedRealtime clock. A deadline already passed hides it on the next loop.
     */
    public final void showSeekHint(SeekDirection direction, int positionMs, long untilMs) {
        TextView hint = seekHintView;
        hint.setText(getString(direction == SeekDirection.FORWARD ? R.string.native_video_tv_seek_forward_hint
                : R.string.native_video_tv_seek_backward_hint, TimeFormat.format(positionMs)));
        hint.setVisibility(0);
        ActivityHandlerTask hider = seekHintHider;
        Handler handler = mainHandler;
        if (hider != null) {
            handler.removeCallbacks(hider);
        }
        ActivityHandlerTask newHider = seekHintHider = new ActivityHandlerTask(this, 3);
        long delay = untilMs - SystemClock.elapsedRealtime();
        handler.postDelayed(newHider, delay < 0L ? 0L : delay);
    }

    public final void syncPlaybackPosition() {
        NativeVideoPlayer engine = ActivityLauncher.engine;
        if (engine == null) {
            return;
        }
        // Buffering counts as playing here. Only a player that is neither playing nor buffering
        // reduces a paused event, so the paused overlay never covers a stall.
        reduceState(this, !engine.isPlaying() && !engine.isBuffering()
                ? new PausedProgressEvent(engine.getPositionMs(), engine.getDurationMs(), engine.isSeekable())
                : new PlayingProgressEvent(engine.getPositionMs(), engine.getDurationMs(), engine.isSeekable()));
    }

    /**
     * currentMedia is set before updateMenus, because every menu and section built there reads it.
     * The window title takes the raw title, while the on-screen views use displayTitle.
     */
    public final void bindMedia(PlaybackSource media) {
        currentMedia = media;
        setTitle(media.title);
        titleView.setText(displayTitle(media));
        episodeTitleView.setText(displayTitle(media));
        updateMenus();
    }

    /**
     * "embedded" and "external", trimmed and compared in lower case, map to localized labels. For
     * example, "Embedded " gives the embedded label. Any other source is upper-cased as given, so
     * "hls" gives "HLS", and a blank source gives null.
     */
    public final String trackSourceLabel(String source) {
        String trimmed = StringUtils.trim(source).toString();
        String lower;
        if (trimmed != null) {
            Locale locale = Locale.ROOT;
            lower = StringPadder.lowercase(locale, trimmed, locale);
        } else {
            lower = null;
        }
        if (Intrinsics.areEqual(lower, "embedded")) {
            return getString(R.string.native_video_track_source_embedded);
        }
        if (Intrinsics.areEqual(lower, "external")) {
            return getString(R.string.native_video_track_source_external);
        }
        String upper = source.toUpperCase(Locale.ROOT);
        if (!StringUtils.isBlank(upper)) {
            return upper;
        }
        return null;
    }

    public final void scheduleAutoHide(PlayerState previous, PlayerState next, boolean userInteraction) {
        // No visible controls cancels. Controls that were already visible with no user interaction
        // keep their running countdown. Anything else schedules a fresh one.
        int ordinal = (!next.controlsVisible() ? AutoHideAction.CANCEL
                : previous.controlsVisible() && !userInteraction ? AutoHideAction.KEEP : AutoHideAction.SCHEDULE).ordinal();
        // By ordinal: 0 leaves the timer alone, 1 restarts the 4000 ms countdown, 2 removes it.
        if (ordinal != 0) {
            ActivityHandlerTask task = controlsAutoHideTask;
            Handler handler = mainHandler;
            if (ordinal != 1) {
                if (ordinal == 2) {
                    handler.removeCallbacks(task);
                    return;
                }
                Preconditions.noWhenBranchMatched();
                return;
            }
            handler.removeCallbacks(task);
            handler.postDelayed(task, 4000L);
        }
    }

    /**
     * Rebuilds every action list and side-panel section from currentMedia and the engine, then
     * hands them to reduceState as one ControlsState. The check on actionRow returns early when
     * the views have not been inflated yet.
     */
    public final void updateMenus() {
        SubtitleOff subtitleOff = SubtitleOff.OFF;
        if (actionRow == null) {
            return;
        }
        PlaybackSource media = currentMedia;
        NativeVideoPlayer engine = ActivityLauncher.engine;
        boolean hasNext = media != null && media.index + 1 < media.total;
        int itemCount;
        // A missing media or a negative total is treated as zero items.
        if (media == null || (itemCount = media.total) < 0) {
            itemCount = 0;
        }
        SettingsAction episodesAction = SettingsAction.EPISODES;
        List playlistActions;
        // Playlist actions appear only when there are two or more items. NEXT is disabled on the
        // last item. For example, index 2 of total 3 gets NEXT disabled and EPISODES enabled.
        if (media != null && itemCount > 1) {
            ArrayList actions = new ArrayList<>();
            playlistActions = actions;
            boolean nextEnabled = media.index + 1 < itemCount;
            actions.add(new ControlItem(SettingsAction.NEXT, nextEnabled));
            actions.add(new ControlItem(episodesAction, true));
        } else {
            playlistActions = EmptyList2.EMPTY;
        }
        // EPISODES is always added as enabled, so this flag is true exactly when the playlist
        // actions are present.
        boolean episodesEnabled = false;
        for (Object item : playlistActions) {
            ControlItem control = (ControlItem) item;
            if (control.action == episodesAction && control.enabled) {
                episodesEnabled = true;
                break;
            }
        }
        List audioTracks = getAudioTracks();
        Iterable subtitleTracks = getSubtitleTracks();
        // Speed, subtitles and media info need an engine. Audio needs at least one track, whether
        // declared on the media or reported by the engine.
        ControlItem speedItem = new ControlItem(SettingsAction.SPEED, engine != null);
        ControlItem subtitlesItem = new ControlItem(SettingsAction.SUBTITLES, engine != null);
        ControlItem audioItem = new ControlItem(SettingsAction.AUDIO, !audioTracks.isEmpty());
        ArrayList settingsActions = CollectionUtils.plus(playlistActions, CollectionOps.listOf(
                new ControlItem[]{speedItem, subtitlesItem, audioItem, new ControlItem(SettingsAction.MEDIA_INFO, engine != null)}));
        LinkedHashMap sections = new LinkedHashMap<>();
        // The EPISODES section reuses the playlist rows, with every row enabled and the current
        // index selected.
        if (media != null && episodesEnabled) {
            ArrayList playlistItems = buildPlaylistItems(media);
            ArrayList items = new ArrayList<>(CollectionSizes.sizeOrDefault(playlistItems));
            int size = playlistItems.size();
            int index = 0;
            while (index < size) {
                SidePanelPresentation item = (SidePanelPresentation) playlistItems.get(index);
                index++;
                items.add(new SidePanelItem(item.id, true, item.selected));
            }
            SidePanelKind kind = SidePanelKind.EPISODES;
            sections.put(kind, new SidePanelSection(kind, items, true));
        }
        // The SPEED, AUDIO and SUBTITLES sections exist only with an engine. Without one, those
        // side panels have no section to open.
        if (engine != null) {
            Iterable rates = PLAYBACK_SPEEDS;
            ArrayList items = new ArrayList<>(CollectionSizes.sizeOrDefault(rates));
            for (Number rate : (Iterable<Number>) rates) {
                float value = rate.floatValue();
                String id = String.valueOf(value);
                boolean selected = Math.abs(value - engine.getPlaybackSpeed()) < 0.01F;
                items.add(new SidePanelItem(id, true, selected));
            }
            SidePanelKind kind = SidePanelKind.SPEED;
            sections.put(kind, new SidePanelSection(kind, items, true));
        }
        if (engine != null) {
            ArrayList items = new ArrayList<>(CollectionSizes.sizeOrDefault(audioTracks));
            Iterator iterator = audioTracks.iterator();
            while (iterator.hasNext()) {
                String id = ((AudioTrackOption) iterator.next()).id;
                String selectedId;
                // The media's declared audio selection wins. The engine's selected id is used only
                // when the media declares none.
                if (media == null || (selectedId = media.selectedAudioId) == null) {
                    selectedId = engine.getSelectedAudioId();
                }
                items.add(new SidePanelItem(id, true, Intrinsics.areEqual(id, selectedId)));
            }
            SidePanelKind kind = SidePanelKind.AUDIO;
            sections.put(kind, new SidePanelSection(kind, items, true));
        }
        if (engine != null) {
            // Off is selected when the media disables subtitles or when the engine's selection is
            // SubtitleOff.OFF. In both cases no track row is marked as selected.
            boolean offSelected = media != null && !media.subtitlesEnabled
                    || Intrinsics.areEqual(engine.subtitleSelection, subtitleOff);
            List offItems = Collections.singletonList(new SidePanelItem("__off__", true, offSelected));
            ArrayList items = new ArrayList<>(CollectionSizes.sizeOrDefault(subtitleTracks));
            for (DeclaredSubtitle subtitle : (Iterable<DeclaredSubtitle>) subtitleTracks) {
                String id = subtitle.id;
                boolean selected;
                if ((media == null || media.subtitlesEnabled)
                        && !Intrinsics.areEqual(engine.subtitleSelection, subtitleOff)) {
                    String selectedId;
                    if (media == null || (selectedId = media.selectedSubtitleId) == null) {
                        selectedId = engine.getSelectedSubtitleId();
                    }
                    selected = Intrinsics.areEqual(subtitle.id, selectedId);
                } else {
                    selected = false;
                }
                items.add(new SidePanelItem(id, true, selected));
            }
            ArrayList allItems = CollectionUtils.plus(offItems, items);
            SidePanelKind kind = SidePanelKind.SUBTITLES;
            sections.put(kind, new SidePanelSection(kind, allItems, true));
        }
        // The same seeking rule as seekBy: the engine must report seekable and a positive
        // duration.
        boolean seekable = engine != null && engine.isSeekable() && engine.getDurationMs() > 0;
        // The error actions are RETRY, NEXT and EXIT, with EXIT always enabled. For an unsupported
        // format, retry is disabled and NEXT depends on a later playlist item existing. For any
        // other error, retry is enabled and NEXT disabled.
        List errorActions = errorKind == ErrorKind.UNSUPPORTED_FORMAT
                ? CollectionOps.listOf(new ControlItem[]{new ControlItem(ErrorAction.RETRY, false),
                        new ControlItem(ErrorAction.NEXT, hasNext), new ControlItem(ErrorAction.EXIT, true)})
                : CollectionOps.listOf(new ControlItem[]{new ControlItem(ErrorAction.RETRY, true),
                        new ControlItem(ErrorAction.NEXT, false), new ControlItem(ErrorAction.EXIT, true)});
        ControlsState controls = new ControlsState(seekable, settingsActions, errorActions, sections, 4);
        reduceState(this, new UpdateStateEvent(controls));
    }

    /**
     * Runs or pauses the status countdown kept in hideTimer. It counts only while the activity is
     * resumed, a restart is possible, nothing is buffering, no exit toast is up and a main panel
     * is shown. It only matters while the status is pending, meaning a positive token that has not
     * been dismissed.
     */
    public final void scheduleStatusHide(PlayerState state) {
        Handler handler = mainHandler;
        ActivityHandlerTask task = statusHideTask;
        handler.removeCallbacks(task);
        boolean running = resumed && state.canRestart() && !state.buffering && state.exitToastAt == null
                && CollectionUtils2.setOf(new PanelType[]{PanelType.MAIN, PanelType.PROGRESS, PanelType.RESTART})
                        .contains(state.panel);
        boolean pending = state.statusToken > 0 && !state.statusDismissed;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Registry timer = hideTimer;
        // Elapsed time since the last start is charged to the budget first, never going below 0.
        // For example, a budget of 4000 started at t=10000 and checked at t=11500 leaves 2500,
        // which is then paused.
        Number startedAt = (Long) timer.startedAt;
        if (startedAt != null) {
            long elapsed = elapsedRealtime - startedAt.longValue();
            long remaining = timer.remainingMs - (elapsed < 0L ? 0L : elapsed);
            timer.remainingMs = remaining >= 0L ? remaining : 0L;
        }
        Long delay = null;
        timer.startedAt = null;
        // With nothing pending the budget is refilled. When pending and running, counting restarts
        // from now with what is left. When pending but not running, the budget stays paused at its
        // remaining value.
        if (!pending) {
            timer.remainingMs = 4000L;
            timer.startedAt = null;
        } else if (running) {
            timer.startedAt = elapsedRealtime;
            delay = timer.remainingMs;
        }
        if (delay != null) {
            handler.postDelayed(task, delay.longValue());
        }
    }

    /** See autoNextRunnable. The next item is played as the Next command plays it. */
    public final void runAutoNext() {
        PlaybackSource next = completionNextRequest;
        if (next == null) {
            return;
        }
        // For example, a countdown of 3 decrements to 2 and then to 1 on the first two runs, and
        // the third run plays the next item.
        if (completionCountdown > 1) {
            completionCountdown--;
            uiHandler.postDelayed(autoNextRunnable, 1000L);
            return;
        }
        // Both fields are cleared before the play command, so nothing left over can fire a second
        // time.
        completionCountdown = 0;
        completionNextRequest = null;
        ActivityLauncher.handleCommand("{\"action\":\"playPlaylistIndex\",\"data\":{\"index\":" + next.index + "}}", this);
    }

    /**
     * Fills the completion or error screen: title, media title, duration, poster and the two
     * buttons. The error screen hides the artwork, media title and duration.
     */
    public final void updateCompletionText(PlayerState state) {
        boolean isError = state.panel == PanelType.ERROR;
        // The primary button becomes "next item" only on an error screen for an unsupported
        // format.
        boolean nextAvailable = isError && errorKind == ErrorKind.UNSUPPORTED_FORMAT;
        String title;
        if (isError) {
            title = state.errorMessage;
            if (title == null) {
                title = "";
            }
            if (StringUtils.isBlank(title)) {
                title = getString(R.string.native_video_tv_error_title);
            }
        } else {
            title = getString(R.string.native_video_tv_completion_title);
        }
        completionTitle.setText(title);
        if (isError) {
            completionArtwork.setVisibility(8);
            completionMediaTitle.setVisibility(8);
            completionDuration.setVisibility(8);
        } else {
            PlaybackSource media = currentMedia;
            String mediaTitle;
            if (media != null) {
                mediaTitle = displayTitle(media);
            } else {
                mediaTitle = null;
            }
            TextView mediaTitleView = completionMediaTitle;
            mediaTitleView.setText(mediaTitle == null ? "" : mediaTitle);
            CharSequence text = mediaTitleView.getText();
            mediaTitleView.setVisibility(text != null && !StringUtils.isBlank(text) ? 0 : 8);
            // The state duration is in milliseconds and is turned into whole seconds. If it is 0
            // or less, the media's declared duration is used instead, and that may be a Number or
            // a String.
            int seconds = state.duration / 1000;
            Integer stateSeconds = seconds;
            if (seconds <= 0) {
                stateSeconds = null;
            }
            String durationText;
            durationBlock: {
                int totalSeconds;
                if (stateSeconds != null) {
                    totalSeconds = stateSeconds;
                } else {
                    Object declared;
                    if (media != null) {
                        declared = media.duration;
                    } else {
                        declared = null;
                    }
                    Integer declaredSeconds;
                    parsed: {
                        if (declared instanceof Number) {
                            double doubleValue = ((Number) declared).doubleValue();
                            Double finite = doubleValue;
                            // Numbers must be finite and are truncated toward zero, so 95.9
                            // becomes 95. Results of zero or less are treated as missing.
                            if (!(Math.abs(doubleValue) <= Double.MAX_VALUE)) {
                                finite = null;
                            }
                            if (finite != null) {
                                int value = (int) finite.doubleValue();
                                declaredSeconds = value;
                                if (value <= 0) {
                                    declaredSeconds = null;
                                }
                            } else {
                                declaredSeconds = null;
                            }
                        } else if (declared instanceof String) {
                            String trimmed = StringUtils.trim((String) declared).toString();
                            // Strings are tried as a plain number first, so "95.5" gives 95. Colon
                            // forms are used when that fails: "12:30" gives 750 and "1:02:03"
                            // gives 3723. Parts that fail to parse are left out, and any count of
                            // parts other than 2 or 3 gives no duration.
                            Double number = FloatParser.parseDoubleOrNull(trimmed);
                            if (number != null) {
                                int value = (int) number.doubleValue();
                                declaredSeconds = value;
                                if (value <= 0) {
                                    declaredSeconds = null;
                                }
                                if (declaredSeconds != null) {
                                    break parsed;
                                }
                            }
                            // Accept "mm:ss" and "hh:mm:ss" durations.
                            Iterable parts = StringUtils.split(trimmed, new String[]{":"});
                            ArrayList numbers = new ArrayList<>();
                            for (String part : (Iterable<String>) parts) {
                                Integer partValue = NumberParsing.parseIntOrNull(10, part);
                                if (partValue != null) {
                                    numbers.add(partValue);
                                }
                            }
                            int size = numbers.size();
                            if (size != 2) {
                                if (size == 3) {
                                    int hours = ((Number) numbers.get(0)).intValue() * 3600;
                                    int minutes = ((Number) numbers.get(1)).intValue() * 60 + hours;
                                    int total = ((Number) numbers.get(2)).intValue() + minutes;
                                    declaredSeconds = total;
                                    if (total <= 0) {
                                        declaredSeconds = null;
                                    }
                                } else {
                                    declaredSeconds = null;
                                }
                            } else {
                                int minutes = ((Number) numbers.get(0)).intValue() * 60;
                                int total = ((Number) numbers.get(1)).intValue() + minutes;
                                declaredSeconds = total;
                                if (total <= 0) {
                                    declaredSeconds = null;
                                }
                            }
                        } else {
                            declaredSeconds = null;
                        }
                    }
                    // No usable duration leaves the text empty, and the view is hidden below.
                    if (declaredSeconds == null) {
                        durationText = "";
                        break durationBlock;
                    }
                    totalSeconds = declaredSeconds;
                }
                // Chinese UIs show localized hours and minutes, everything else the clock format
                // from TimeFormat. For example, 3723 s gives 1 hour 2 minutes, 750 s gives 12
                // minutes, and 30 s is rounded up to 1 minute.
                if (!Intrinsics.areEqual(currentLocale().getLanguage(), Locale.CHINESE.getLanguage())) {
                    durationText = TimeFormat.format(totalSeconds * 1000L);
                } else {
                    int hours = totalSeconds / 3600;
                    int minutes = totalSeconds % 3600 / 60;
                    if (hours > 0) {
                        durationText = getString(R.string.native_video_completion_duration_hours_minutes,
                                Integer.valueOf(hours), Integer.valueOf(minutes));
                    } else {
                        durationText = getString(R.string.native_video_completion_duration_minutes,
                                Integer.valueOf(minutes < 1 ? 1 : minutes));
                    }
                }
            }
            TextView durationView = completionDuration;
            durationView.setText(durationText);
            CharSequence durationValue = durationView.getText();
            durationView.setVisibility(durationValue != null && !StringUtils.isBlank(durationValue) ? 0 : 8);
            // The poster of the playlist entry at the current index wins over the media's own
            // poster. Blank URLs count as missing.
            if (media != null) {
                PlaylistEntry currentEntry = null;
                for (Object entry : media.entries) {
                    if (((PlaylistEntry) entry).index == media.index) {
                        currentEntry = (PlaylistEntry) entry;
                        break;
                    }
                }
                String poster;
                posterBlock: {
                    if (currentEntry != null) {
                        poster = currentEntry.posterUrl;
                        if (poster != null) {
                            if (StringUtils.isBlank(poster)) {
                                poster = null;
                            }
                            if (poster != null) {
                                break posterBlock;
                            }
                        }
                    }
                    poster = media.posterUrl;
                    if (poster == null || StringUtils.isBlank(poster)) {
                        poster = null;
                    }
                }
                // With no poster, the artwork view stays visible but empty, and artworkUrl is
                // reset so that a later poster loads.
                if (poster == null) {
                    artworkUrl = "";
                    showCompletionArtwork();
                } else {
                    completionArtwork.setVisibility(0);
                    // A load starts only when the poster URL changed, so repeated renders of the
                    // completion screen do not reload it.
                    if (!Intrinsics.areEqual(artworkUrl, poster)) {
                        artworkUrl = poster;
                        showCompletionArtwork();
                        String fallbackTitle = media.fallbackTitle;
                        // Request headers start as a copy of media.headers. Cookie, Referer and
                        // User-Agent from the media are added only when no header of that name is
                        // present, compared case-insensitively, so explicit headers win.
                        LinkedHashMap headers = new LinkedHashMap<>(media.headers);
                        String cookie = media.cookie;
                        if (cookie != null && !StringUtils.isBlank(cookie) && !hasHeader(headers, "Cookie")) {
                            headers.put("Cookie", cookie);
                        }
                        String referer = media.referer;
                        if (referer != null && !StringUtils.isBlank(referer) && !hasHeader(headers, "Referer")) {
                            headers.put("Referer", referer);
                        }
                        String userAgent = media.userAgent;
                        if (userAgent != null && !StringUtils.isBlank(userAgent) && !hasHeader(headers, "User-Agent")) {
                            headers.put("User-Agent", userAgent);
                        }
                        // When EventDispatcher2.connection.host is set, the non-blank value
                        // HportalBoxManager.findProxyAddress returns for the poster URL is wrapped
                        // in ResolvedCookie. It is sent as Cookie unless a Cookie header already
                        // exists.
                        if (EventDispatcher2.connection.host != null) {
                            String storedCookie = HportalBoxManager.findProxyAddress(poster);
                            if (StringUtils.isBlank(storedCookie)) {
                                storedCookie = null;
                            }
                            ResolvedCookie parsed;
                            if (storedCookie != null) {
                                parsed = new ResolvedCookie(storedCookie);
                            } else {
                                parsed = null;
                            }
                            if (parsed != null) {
                                String value = parsed.value;
                                if (StringUtils.isBlank(value)) {
                                    value = null;
                                }
                                if (value != null && !hasHeader(headers, "Cookie")) {
                                    headers.put("Cookie", value);
                                }
                            }
                        }
                        // The load runs on the single IO thread. The artwork was reset just
                        // before, so the previous poster is not visible while this one loads.
                        ioExecutor.execute(new ArtworkLoadTask(this, poster, headers, fallbackTitle, 4));
                    }
                }
            } else {
                artworkUrl = "";
                showCompletionArtwork();
            }
        }
        replayButtonText.setText(nextAvailable ? R.string.native_video_next_item
                : isError ? R.string.native_video_retry : R.string.native_video_replay);
        // The content description follows the visible label, so both always describe the same
        // action.
        replayButton.setContentDescription(replayButtonText.getText());
        exitButtonText.setText(R.string.native_video_exit);
        exitButton.setContentDescription(getString(R.string.native_video_exit));
        ErrorAction primaryAction = nextAvailable ? ErrorAction.NEXT : ErrorAction.RETRY;
        boolean enabled = true;
        // On the error screen the button is enabled only when its primary action, NEXT or RETRY,
        // is enabled in the state's completion actions. The completion screen's replay button is
        // always enabled.
        if (isError) {
            enabled = false;
            List actions = state.controls.completionActions;
            for (Object item : actions) {
                ControlItem control = (ControlItem) item;
                if (control.action == primaryAction && control.enabled) {
                    enabled = true;
                    break;
                }
            }
        }
        replayButton.setEnabled(enabled);
    }

    /**
     * Header names are compared case-insensitively, so "cookie" blocks another "Cookie".
     */
    private static boolean hasHeader(Map headers, String name) {
        for (Object key : headers.keySet()) {
            if (StringMatchUtil.equalsIgnoreCaseNullable((String) key, name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overrides the density and dp sizes before the activity's resources exist, so every layout
     * and dp value is scaled to the screen.
     */
    @Override
    public final void attachBaseContext(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        ViewportMetrics metrics;
        if (widthPixels > 0 && heightPixels > 0) {
            // Scale the UI as if the screen were 1920x1080 at 320 dpi.
            float scale = Math.min(widthPixels / 1920.0F, heightPixels / 1080.0F);
            // For example, 3840x2160 gives scale 2.0, density 640 and 960x540 dp. 1280x720 gives
            // scale 0.667, density 213 and 961x540 dp. For 1920x1200 the smaller axis ratio, 1.0,
            // wins, so density is 320 and the height becomes 600 dp.
            int densityDpi = MathUtils.roundToInt(320.0F * scale);
            if (densityDpi < 1) {
                densityDpi = 1;
            }
            double density = densityDpi;
            // dp sizes use the rounded density and are floored, then kept at least 1.
            int widthDp = (int) Math.floor(widthPixels * 160.0 / density);
            if (widthDp < 1) {
                widthDp = 1;
            }
            int heightDp = (int) Math.floor(heightPixels * 160.0 / density);
            if (heightDp < 1) {
                heightDp = 1;
            }
            metrics = new ViewportMetrics(widthPixels, heightPixels, scale, densityDpi, widthDp, heightDp,
                    Math.min(widthDp, heightDp));
        } else {
            metrics = null;
        }
        viewport = metrics;
        if (metrics != null) {
            int smallestWidthDp = metrics.smallestWidthDp;
            int heightDp = metrics.heightDp;
            int widthDp = metrics.widthDp;
            Configuration configuration = context.getResources().getConfiguration();
            int densityDpi = metrics.densityDpi;
            // An override context is created only when a value differs, so a screen that already
            // matches passes through unchanged.
            if (configuration.densityDpi != densityDpi || configuration.screenWidthDp != widthDp
                    || configuration.screenHeightDp != heightDp || configuration.smallestScreenWidthDp != smallestWidthDp) {
                Configuration overridden = new Configuration(configuration);
                overridden.densityDpi = densityDpi;
                overridden.screenWidthDp = widthDp;
                overridden.screenHeightDp = heightDp;
                overridden.smallestScreenWidthDp = smallestWidthDp;
                context = context.createConfigurationContext(overridden);
            }
        }
        super.attachBaseContext(context);
    }

    /**
     * Routes remote keys. Menu-type keys use a short or long press, volume keys go to the system
     * after a posted task, D-pad, enter, back and escape become DpadEvents, and media keys act
     * directly. Almost every key is consumed. Only key-ups outside the navigation sets can report
     * false, when the framework does not handle them either.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        Integer menuKey = 82;
        Integer button1Key = 256;
        Integer button2Key = 257;
        // KEYCODE_MENU (82) and two further codes share the short or long press handling.
        boolean isMenuKey = CollectionUtils2.setOf(new Integer[]{menuKey, button1Key, button2Key}).contains(keyCode);
        Handler handler = mainHandler;
        if (isMenuKey) {
            int action = event.getAction();
            ActivityHandlerTask longPressTask = backPressTimeoutTaskRunnable;
            // On the first ACTION_DOWN, the 3000 ms long-press task is scheduled. Repeats of the
            // down event are consumed without rescheduling.
            if (action == 0) {
                if (event.getRepeatCount() == 0) {
                    centerKeyDown = true;
                    longPressFired = false;
                    handler.removeCallbacks(longPressTask);
                    handler.postDelayed(longPressTask, 3000L);
                    return true;
                }
            } else if (event.getAction() == 1) {
                // On ACTION_UP the long-press task is cancelled. If it has not fired, the press
                // counts as short and opens the settings row.
                handler.removeCallbacks(longPressTask);
                boolean fired = longPressFired;
                centerKeyDown = false;
                longPressFired = false;
                if (!fired) {
                    reduceState(this, ControlsShowEvent.INSTANCE);
                    return true;
                }
            }
        } else {
            // On key-up of volume up, volume down or mute, a task is posted and the event still
            // goes to the framework, so the system volume keeps working.
            if (event.getAction() == 1 && CollectionUtils2.setOf(new Integer[]{24, 25, 164}).contains(event.getKeyCode())) {
                handler.post(new ActivityHandlerTask(this, 2));
                return super.dispatchKeyEvent(event);
            }
            // Key-ups of menu-type and navigation keys are consumed here, because their action
            // already happened on key-down. Other key-ups go to the framework.
            if (event.getAction() != 0) {
                int code = event.getKeyCode();
                if (!CollectionUtils2.setOf(new Integer[]{menuKey, button1Key, button2Key}).contains(code)
                        && !CollectionUtils2.setOf(new Integer[]{19, 20, 21, 22, 23, 66, 160, 96, 4, 111}).contains(code)
                        && !super.dispatchKeyEvent(event)) {
                    return false;
                }
            } else {
                // The hold time is measured from the key's down time, never negative. The seek
                // step below uses it.
                long heldMs = event.getEventTime() - event.getDownTime();
                if (heldMs < 0L) {
                    heldMs = 0L;
                }
                int code = event.getKeyCode();
                KeyDirection up = KeyDirection.UP;
                KeyDirection down = KeyDirection.DOWN;
                KeyDirection left = KeyDirection.LEFT;
                KeyDirection right = KeyDirection.RIGHT;
                KeyDirection direction;
                // Back (4) and escape (111) map to BACK. Enter (66), gamepad A (96), numpad enter
                // (160) and D-pad center (23) map to CENTER. Codes 19 to 22 map to the four
                // arrows, and anything else maps to no direction.
                if (code != 4) {
                    if (code != 66 && code != 96) {
                        if (code == 111) {
                            direction = KeyDirection.BACK;
                        } else if (code != 160) {
                            switch (code) {
                                case 19:
                                    direction = up;
                                    break;
                                case 20:
                                    direction = down;
                                    break;
                                case 21:
                                    direction = left;
                                    break;
                                case 22:
                                    direction = right;
                                    break;
                                case 23:
                                    direction = KeyDirection.CENTER;
                                    break;
                                default:
                                    direction = null;
                                    break;
                            }
                        } else {
                            direction = KeyDirection.CENTER;
                        }
                    } else {
                        direction = KeyDirection.CENTER;
                    }
                } else {
                    direction = KeyDirection.BACK;
                }
                if (direction == null) {
                    int mediaKey = event.getKeyCode();
                    PlaybackCommand resume = ResumeCommand.INSTANCE;
                    PauseCommand pause = PauseCommand.INSTANCE;
                    // Without a direction: play/pause (85) toggles on whether the engine is
                    // playing, next (87) plays the next item, rewind (89) and fast-forward (90)
                    // seek, play (126) resumes and pause (127) pauses. Other keys go to the
                    // framework.
                    if (mediaKey != 85) {
                        if (mediaKey != 87) {
                            // Longer holds seek further.
                            int step = 80000;
                            // For example, a 3 s hold on fast-forward seeks 40 s ahead, and a 6 s
                            // hold seeks 80 s. Held under 2 s the step is 10 s.
                            if (mediaKey != 89) {
                                if (mediaKey != 90) {
                                    if (mediaKey != 126) {
                                        if (mediaKey != 127) {
                                            return super.dispatchKeyEvent(event);
                                        }
                                        handleEffect(pause);
                                    } else {
                                        handleEffect(resume);
                                    }
                                } else {
                                    int repeatCount = event.getRepeatCount();
                                    // When the event reports no hold time, the repeat count
                                    // decides instead: under 30 repeats gives 10 s, 30 to 89 gives
                                    // 40 s, and 90 or more gives 80 s.
                                    if (heldMs > 0L) {
                                        if (heldMs < 5000L) {
                                            if (heldMs < 2000L) {
                                                step = 10000;
                                            } else {
                                                step = 40000;
                                            }
                                        }
                                    } else if (repeatCount < 90) {
                                        if (repeatCount < 30) {
                                            step = 10000;
                                        } else {
                                            step = 40000;
                                        }
                                    }
                                    seekBy(step);
                                }
                            } else {
                                int repeatCount = event.getRepeatCount();
                                if (heldMs > 0L) {
                                    if (heldMs < 5000L) {
                                        if (heldMs < 2000L) {
                                            step = 10000;
                                        } else {
                                            step = 40000;
                                        }
                                    }
                                } else if (repeatCount < 90) {
                                    if (repeatCount < 30) {
                                        step = 10000;
                                    } else {
                                        step = 40000;
                                    }
                                }
                                seekBy(-step);
                            }
                        } else {
                            handleEffect(NextCommand.INSTANCE);
                        }
                    } else {
                        NativeVideoPlayer engine = ActivityLauncher.engine;
                        handleEffect(engine != null && engine.isPlaying() ? pause : resume);
                    }
                    // A media key counts as interaction, so visible controls restart their 4000 ms
                    // countdown. Hidden controls stay hidden.
                    PlayerState current = state;
                    scheduleAutoHide(current, current, true);
                    return true;
                }
                // First presses of any direction go to reduceState, while held repeats go only for
                // the four arrows. Held CENTER and BACK repeats are consumed and ignored, so
                // holding OK does not fire repeatedly.
                if (event.getRepeatCount() <= 0 || direction == up || direction == down || direction == left
                        || direction == right) {
                    reduceState(this, new DpadEvent(direction, SystemClock.elapsedRealtime(), heldMs, event.getRepeatCount()));
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * The label column is fixed at 116 dp and the value fills the rest, wrapping to at most 3
     * lines with an ellipsis.
     */
    public final void addInfoRow(LinearLayout parent, int labelRes, String value) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(0);
        row.setGravity(16);
        row.setPadding(0, dp(2), 0, dp(2));
        TextView label = new TextView(this);
        label.setText(getString(labelRes));
        label.setTextColor(Color.rgb(181, 181, 181));
        label.setTextSize(13.0F);
        label.setIncludeFontPadding(true);
        TextView valueView = new TextView(this);
        valueView.setText(value);
        valueView.setTextColor(-1);
        valueView.setTextSize(13.0F);
        valueView.setIncludeFontPadding(true);
        valueView.setMaxLines(3);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(label, new LinearLayout.LayoutParams(dp(116), -2));
        row.addView(valueView, new LinearLayout.LayoutParams(0, -2, 1.0F));
        parent.addView(row, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * The section title is bold, with 5 dp below it before the first row.
     */
    public final void addSectionHeader(LinearLayout parent, int titleRes) {
        TextView header = new TextView(this);
        header.setText(getString(titleRes));
        header.setTextColor(-1);
        header.setTextSize(16.0F);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setIncludeFontPadding(true);
        header.setPadding(0, 0, 0, dp(5));
        parent.addView(header, new LinearLayout.LayoutParams(-1, -2));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The system bars are hidden again after configuration changes. onResume and gaining
        // window focus do the same.
        applySystemBars();
    }

    /**
     * Setup order matters. Without an active session the activity finishes before any view exists.
     * Otherwise it starts a codec inventory, locks landscape, hides the action bar, keeps the
     * screen on, binds views and listeners, and renders the initial loading state. Only then does
     * it attach to ActivityLauncher, at which point every view field is set.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewportMetrics metrics = viewport;
        if (metrics != null) {
            LogEntry log = MediaUtils.createWithUrl("NativeVideoPlayerTV");
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            float scale = metrics.scale;
            int densityDpi = metrics.densityDpi;
            int widthDp = metrics.widthDp;
            int heightDp = metrics.heightDp;
            log.debug(ObjectUtil.builderOf(widthPixels, "TV UI viewport=", heightPixels, "x", ", scale=").append(scale)
                    .append(", densityDpi=").append(densityDpi).append(", logical=").append(widthDp).append("x")
                    .append(heightDp).append("dp").toString());
        }
        // Returning here leaves every view field null. onResume checks controlsContainer and
        // onDestroy checks sidePanelList for this case.
        if (ActivityLauncher.currentPlayerId == null) {
            MediaUtils.createWithUrl("NativeVideoPlayerTV").warn("Closing TV player because the playback session is unavailable");
            finish();
            return;
        }
        Context applicationContext = getApplicationContext();
        Context innerContext = applicationContext.getApplicationContext();
        Context context = innerContext != null ? innerContext : applicationContext;
        // Each inventory run gets a new id from CodecFormatter.idCounter and runs on
        // CodecFormatter.dispatchExecutor with the application context, not the activity.
        long generation = CodecFormatter.idCounter.incrementAndGet();
        CodecFormatter.dispatchExecutor.execute(new MediaCodecInventoryTask(generation, context));
        // Requested orientation 0 is landscape.
        setRequestedOrientation(0);
        ActionBarCompat actionBar = getSupportActionBar();
        if (actionBar != null && !actionBar.hiddenByApp) {
            actionBar.hiddenByApp = true;
            actionBar.updateVisibility(false);
        }
        // Window flag 128 keeps the screen on while the player is in front.
        getWindow().addFlags(128);
        applySystemBars();
        setContentView(R.layout.activity_native_video_player);
        videoHost = (FrameLayout) findViewById(R.id.native_video_video_host);
        controlsContainer = findViewById(R.id.native_video_controls_container);
        topControls = findViewById(R.id.native_video_top_controls);
        bottomControls = findViewById(R.id.native_video_bottom_controls);
        topScrim = findViewById(R.id.native_video_top_scrim);
        bottomScrim = findViewById(R.id.native_video_bottom_scrim);
        titleView = (TextView) findViewById(R.id.native_video_title);
        episodeTitleView = (TextView) findViewById(R.id.native_video_episode_title);
        positionView = (TextView) findViewById(R.id.native_video_position);
        durationView = (TextView) findViewById(R.id.native_video_duration);
        playPauseButton = (ImageButton) findViewById(R.id.native_video_play_pause_button);
        progressView = (NativeVideoTvProgressView) findViewById(R.id.native_video_progress);
        restartRow = findViewById(R.id.native_video_restart_row);
        restartButton = findViewById(R.id.native_video_restart_button);
        actionRow = findViewById(R.id.native_video_action_row);
        nextButton = findViewById(R.id.native_video_next_button);
        playlistButton = findViewById(R.id.native_video_playlist_button);
        rateButton = findViewById(R.id.native_video_rate_button);
        subtitleButton = findViewById(R.id.native_video_subtitle_button);
        audioButton = findViewById(R.id.native_video_audio_button);
        mediaInfoButton = findViewById(R.id.native_video_media_info_button);
        rateValueView = (TextView) findViewById(R.id.native_video_rate_value);
        subtitleValueView = (TextView) findViewById(R.id.native_video_subtitle_value);
        audioValueView = (TextView) findViewById(R.id.native_video_audio_value);
        sidePanel = findViewById(R.id.native_video_side_panel);
        sidePanelTitle = (TextView) findViewById(R.id.native_video_side_panel_title);
        sidePanelList = (RecyclerView) findViewById(R.id.native_video_side_panel_list);
        loadingOverlay = findViewById(R.id.native_video_loading_overlay);
        loadingSpeedView = (TextView) findViewById(R.id.native_video_loading_speed);
        pausedScrim = findViewById(R.id.native_video_paused_scrim);
        pausedOverlay = findViewById(R.id.native_video_paused_overlay);
        completionOverlay = findViewById(R.id.native_video_completion_overlay);
        completionTitle = (TextView) findViewById(R.id.native_video_completion_title);
        completionArtwork = (ShapeableImageView) findViewById(R.id.native_video_completion_artwork);
        completionMediaTitle = (TextView) findViewById(R.id.native_video_completion_media_title);
        completionDuration = (TextView) findViewById(R.id.native_video_completion_duration);
        replayButton = findViewById(R.id.native_video_completion_replay);
        replayButtonText = (TextView) findViewById(R.id.native_video_completion_replay_text);
        exitButton = findViewById(R.id.native_video_completion_home);
        exitButtonText = (TextView) findViewById(R.id.native_video_completion_home_text);
        exitToast = findViewById(R.id.native_video_exit_toast);
        seekHintView = (TextView) findViewById(R.id.native_video_seek_hint);
        // The six actions are paired with their buttons. Their order here is the on-screen order
        // that render depends on.
        Pair2[] pairs = {new Pair2(SettingsAction.NEXT, nextButton), new Pair2(SettingsAction.EPISODES, playlistButton),
                new Pair2(SettingsAction.SPEED, rateButton), new Pair2(SettingsAction.SUBTITLES, subtitleButton),
                new Pair2(SettingsAction.AUDIO, audioButton), new Pair2(SettingsAction.MEDIA_INFO, mediaInfoButton)};
        LinkedHashMap viewByAction = new LinkedHashMap<>(MapUtils.mapCapacity(6));
        for (int i = 0; i < 6; i++) {
            Pair2 pair = pairs[i];
            viewByAction.put(pair.first, pair.second);
        }
        settingsViewByAction = viewByAction;
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        RecyclerView list = sidePanelList;
        // Rows are laid out by a centered linear manager. Item animations are off, so diff updates
        // apply without animating.
        list.setLayoutManager(new NativeVideoTvCenteredLinearLayoutManager(this));
        list.setAdapter(sidePanelAdapter);
        list.setItemAnimator(null);
        list.setHasFixedSize(false);
        playPauseButton.setScaleX(0.88235295F);
        playPauseButton.setScaleY(0.88235295F);
        playPauseButton.setAlpha(0.8F);
        playPauseButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        restartButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        // Each settings button sends its own action through a click listener.
        for (Map.Entry entry : (Set<Map.Entry>) settingsViewByAction.entrySet()) {
            SettingsAction key = (SettingsAction) entry.getKey();
            ((View) entry.getValue()).setOnClickListener(new ClickListener(this, 15, key));
        }
        replayButton.setOnClickListener(new PlayerControlClickListener(this, 2));
        exitButton.setOnClickListener(new PlayerControlClickListener(this, 3));
        // The session is ensured before the first render and before attach.
        ActivityLauncher.ensureSession();
        // The first render forces both the list rebuild and the settings refresh, and does not
        // animate.
        render(state, true, true, false);
        ActivityLauncher.attach(this);
    }

    /**
     * Removes every timer and hider, closes the dialog and the toast, stops the artwork thread and
     * detaches the adapter. After super, a destroy that finishes the activity also closes the
     * playback session if one is still open. A destroy for a configuration change leaves the
     * session running.
     */
    @Override
    public final void onDestroy() {
        Handler handler = mainHandler;
        handler.removeCallbacks(controlsAutoHideTask);
        handler.removeCallbacks(statusHideTask);
        handler.removeCallbacks(backPressTimeoutTaskRunnable);
        Dialog dialog = playbackInfoDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        playbackInfoDialog = null;
        Toast toast = activeToast;
        if (toast != null) {
            toast.cancel();
        }
        activeToast = null;
        ActivityHandlerTask exitHider = exitToastHider;
        if (exitHider != null) {
            handler.removeCallbacks(exitHider);
        }
        ActivityHandlerTask seekHider = seekHintHider;
        if (seekHider != null) {
            handler.removeCallbacks(seekHider);
        }
        ioExecutor.shutdownNow();
        RecyclerView list = sidePanelList;
        if (list != null) {
            list.setAdapter(null);
        }
        super.onDestroy();
        if (isFinishing()) {
            if (ActivityLauncher.currentPlayerId != null) {
                ActivityLauncher.closeFromActivity();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent becomes the activity's intent. ResumeEvent puts the state back into
        // loading and refills the status budget before attach.
        setIntent(intent);
        hasPendingIntent = false;
        reduceState(this, ResumeEvent.INSTANCE);
        ActivityLauncher.attach(this);
    }

    @Override
    public final void onPause() {
        // resumed is cleared before scheduleStatusHide, so the status countdown pauses and keeps
        // its remaining time instead of firing while paused.
        resumed = false;
        Handler handler = mainHandler;
        handler.removeCallbacks(controlsAutoHideTask);
        scheduleStatusHide(state);
        handler.removeCallbacks(backPressTimeoutTaskRunnable);
        // The seek hint is hidden at once, and the long-press tracking is reset, so a menu key
        // held across the pause does not count as pressed afterwards.
        ActivityHandlerTask hider = seekHintHider;
        if (hider != null) {
            handler.removeCallbacks(hider);
        }
        seekHintHider = null;
        View hint = seekHintView;
        if (hint != null) {
            hint.setVisibility(8);
        }
        centerKeyDown = false;
        longPressFired = false;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // resumed is set before scheduleStatusHide below, so the countdown can run again.
        resumed = true;
        applySystemBars();
        // Interruption handling is paired with onStop.
        ActivityLauncher.INSTANCE.resumeAfterInterruption();
        // controlsContainer is null when onCreate finished early. Visible controls get a fresh
        // 4000 ms countdown.
        if (controlsContainer != null && state.controlsVisible()) {
            Handler handler = mainHandler;
            ActivityHandlerTask task = controlsAutoHideTask;
            handler.removeCallbacks(task);
            handler.postDelayed(task, 4000L);
        }
        scheduleStatusHide(state);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Attaching again on every start re-links the activity to ActivityLauncher after it
        // returns to the foreground.
        ActivityLauncher.attach(this);
    }

    @Override
    public final void onStop() {
        // Playback is paused for an interruption only when the stop is not part of a configuration
        // change.
        if (!isChangingConfigurations()) {
            ActivityLauncher.INSTANCE.pauseForInterruption();
        }
        super.onStop();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again only when focus is gained.
        if (hasFocus) {
            applySystemBars();
        }
    }

    /**
     * Picks the control to focus for the current panel, by ordinal. 0, 5 and 6 have none. 1 and 2
     * use the progress bar when it is enabled. 3 uses restart when a restart is possible. 4 uses
     * the view of the state's settings focus. 7 and 8 use exit or replay according to the
     * completion or error focus.
     */
    public final void focusCurrentControl(PlayerState state) {
        int ordinal = state.panel.ordinal();
        View target = null;
        switch (ordinal) {
            case 0:
            case 5:
            case 6:
                break;
            case 1:
            case 2:
                if (progressView.isEnabled()) {
                    target = progressView;
                }
                break;
            case 3:
                if (state.canRestart()) {
                    target = restartButton;
                }
                break;
            case 4: {
                SettingsAction focus = state.settingsFocus;
                if (focus != null) {
                    target = (View) settingsViewByAction.get(focus);
                }
                break;
            }
            case 7:
                if (state.completionFocus == CompletionAction.EXIT) {
                    target = exitButton;
                    break;
                }
                target = replayButton;
                break;
            case 8:
                if (state.errorFocus == ErrorAction.EXIT) {
                    target = exitButton;
                    break;
                }
                target = replayButton;
                break;
            default:
                Preconditions.noWhenBranchMatched();
                return;
        }
        // Focus is requested only when there is a target that does not already hold focus.
        // Otherwise current focus is left as it is.
        if ((target == null || !target.hasFocus()) && target != null) {
            target.requestFocus();
        }
    }

    /**
     * Picks a track title. A trimmed name is used when it is neither "und" nor a bare language
     * code. Otherwise the language's display name in the UI locale is used, then the localized
     * codec label, and finally the unknown string. For example, name "eng" with language "eng"
     * shows the language's display name.
     */
    public final String formatAudioTrackLabel(AudioTrackOption track) {
        String name = track.name;
        String language = track.language;
        String codec = track.codec;
        String fallback = null;
        String codecLabel;
        if (codec != null) {
            String trimmedCodec = StringUtils.trim(codec).toString();
            if (trimmedCodec != null) {
                if (trimmedCodec.length() <= 0) {
                    trimmedCodec = null;
                }
                if (trimmedCodec != null) {
                    codecLabel = getString(R.string.native_video_audio_format, trimmedCodec.toUpperCase(Locale.ROOT));
                } else {
                    codecLabel = null;
                }
            } else {
                codecLabel = null;
            }
        } else {
            codecLabel = null;
        }
        String unknown = getString(R.string.native_video_audio_unknown);
        Locale locale = currentLocale();
        String trimmedName;
        if (name == null || (trimmedName = StringUtils.trim(name).toString()) == null || trimmedName.length() <= 0) {
            trimmedName = null;
        }
        if (trimmedName != null && !trimmedName.equalsIgnoreCase("und") && !TrackLabels.isLanguageCode(trimmedName)) {
            return trimmedName;
        }
        String languageName = TrackLabels.displayLanguage(language, locale, null);
        if (languageName == null) {
            if (codecLabel != null) {
                String trimmedLabel = StringUtils.trim(codecLabel).toString();
                if (trimmedLabel != null && trimmedLabel.length() > 0) {
                    fallback = trimmedLabel;
                }
            }
            if (fallback == null) {
                return unknown;
            }
            return fallback;
        }
        return languageName;
    }

    /**
     * Declared audio tracks on the media win when the list is not empty. Otherwise the engine's
     * tracks are used, and with neither an empty list is returned.
     */
    public final List getAudioTracks() {
        NativeVideoPlayer engine = ActivityLauncher.engine;
        ArrayList engineTracks = null;
        PlaybackSource media = currentMedia;
        List declared;
        if (media != null && (declared = media.audioTracks) != null) {
            if (!declared.isEmpty()) {
                return declared;
            }
            if (engine != null) {
                engineTracks = engine.getAudioTracks();
            }
            if (engineTracks != null) {
                return engineTracks;
            }
        } else {
            if (engine != null) {
                engineTracks = engine.getAudioTracks();
            }
            if (engineTracks != null) {
                return engineTracks;
            }
        }
        return EmptyList2.EMPTY;
    }

    /**
     * Declared subtitles and the engine's subtitles are merged by SubtitleTracks.merge, each side
     * treated as empty when missing.
     */
    public final List getSubtitleTracks() {
        NativeVideoPlayer engine = ActivityLauncher.engine;
        ArrayList engineTracks = null;
        PlaybackSource media = currentMedia;
        List declared;
        if (media != null) {
            declared = media.subtitleTracks;
        } else {
            declared = null;
        }
        List empty = EmptyList2.EMPTY;
        if (declared == null) {
            declared = empty;
        }
        if (engine != null) {
            engineTracks = engine.getSubtitleTracks();
        }
        return SubtitleTracks.merge(declared, engineTracks != null ? engineTracks : empty);
    }

    /**
     * Finishes a scroll only while the panel, row and generation still match. A bound row is
     * centered and focused. A row not yet bound is retried on a later frame while the attempt
     * number is below 3.
     */
    public final void scrollToSidePanelItem(SidePanelKind kind, int index, int generation, int attempt) {
        if (isSidePanelFocused(kind, index, generation)) {
            RecyclerView list = sidePanelList;
            RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
            LinearLayoutManager manager;
            if (layoutManager instanceof LinearLayoutManager) {
                manager = (LinearLayoutManager) layoutManager;
            } else {
                manager = null;
            }
            if (manager != null) {
                View view = sidePanelAdapter.findViewAtPosition(index);
                if (view != null) {
                    int top = manager.getDecoratedTop(view);
                    int bottom = manager.getDecoratedBottom(view);
                    int paddingTop = list.getPaddingTop();
                    int height = list.getHeight();
                    // Distance between the list's center and the item's center.
                    int offset = (height - list.getPaddingBottom() + paddingTop - (top + bottom)) / 2;
                    // For example, with a height of 600, paddings of 40 and 40, and a row from 100
                    // to 180, the offset is (560 + 40 - 280) / 2 = 160. scrollBy(0, -160) moves
                    // the row to 260..340, centered on 300.
                    if (offset != 0) {
                        list.scrollBy(0, -offset);
                    }
                    view.requestFocus();
                    return;
                }
                if (attempt < 3) {
                    list.postOnAnimation(new ProgressUpdateTask(this, kind, index, generation, attempt));
                }
            }
        }
    }

    public final void applySystemBars() {
        // The window goes edge to edge first. Then an API-level implementation hides the system
        // bars and sets immersive behaviour.
        GlLog.applyEdgeToEdge(getWindow());
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        TypedDelegate keyboardController = new TypedDelegate(decorView);
        // The implementation is chosen by SDK level: 35 and above, 30, 26, 23, and older releases
        // each get their own class.
        int sdk = Build.VERSION.SDK_INT;
        WindowInsetsImpl insets;
        if (sdk >= 35) {
            insets = new Api35WindowInsets(window, keyboardController);
        } else if (sdk >= 30) {
            insets = new Api30WindowInsets(window, keyboardController);
        } else if (sdk >= 26) {
            insets = new Api26WindowInsets(window, keyboardController);
        } else if (sdk >= 23) {
            insets = new Api23WindowInsets(window, keyboardController);
        } else {
            insets = new LegacyWindowInsets(window, keyboardController);
        }
        insets.hideSystemBars();
        insets.setImmersiveBehavior();
    }

    /**
     * Forces the panel without rendering, then reduces a CENTER press with zero hold time, so the
     * D-pad logic acts on the forced panel. That reduceState call renders the result.
     */
    public final void setPlaybackState(PanelType panel) {
        state = PlayerState.copy(state, panel, null, false, false, 0, 0, false, false, 0, false, null, null, null, null,
                null, null, 65534);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        reduceState(this, new DpadEvent(KeyDirection.CENTER, elapsedRealtime, 0L, 0));
    }

    public final Locale currentLocale() {
        Configuration configuration = getResources().getConfiguration();
        LocaleListHolder locales;
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList list = LocaleHelper.getLocales(configuration);
            locales = new LocaleListHolder(new LocaleListWrapper(list));
        } else {
            locales = LocaleListHolder.forLocale(configuration.locale);
        }
        // The first configured locale is used, falling back to the JVM default when the list
        // yields none.
        Locale locale = locales.impl.get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Rounds dp to pixels with the resources' current density. For example, a density of 2.0 turns
     * dp(24) into 48 px.
     */
    public final int dp(int value) {
        return MathUtils.roundToInt(value * getResources().getDisplayMetrics().density);
    }
}

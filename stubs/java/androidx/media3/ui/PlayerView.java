// Stand-in for androidx.media3.ui.PlayerView, the view the app shows its player in: a content
// frame (id exo_content_frame) holding the video surface and an artwork image, the subtitle view
// showing the attached player's cues, an overlay frame above them, and the attached player. The
// app turns the controller off and draws its own controls.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.exoplayer.ExoPlayer;

import cloud.lazycat.app.movie.tv.R;

import java.util.Collections;
import java.util.List;

import unnamed.PlayerListener;
import unnamed.SettingsCallback;

public class PlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final ImageView artworkView;
    private final SubtitleView subtitleView;
    private final FrameLayout overlayFrameLayout;
    private final PlayerListener cueListener = new PlayerListener() {
        @Override
        public void onCueListChanged(List cues) {
            subtitleView.setCues(cues);
        }
    };
    private boolean useController = true;
    public SettingsCallback player;

    public PlayerView(Context context) {
        super(context);
        contentFrame = new AspectRatioFrameLayout(context);
        contentFrame.setId(R.id.exo_content_frame);
        surfaceView = new SurfaceView(context);
        contentFrame.addView(surfaceView, new LayoutParams(-1, -1));
        artworkView = new ImageView(context);
        artworkView.setVisibility(View.GONE);
        contentFrame.addView(artworkView, new LayoutParams(-1, -1));
        addView(contentFrame, new LayoutParams(-1, -1));
        subtitleView = new SubtitleView(context);
        addView(subtitleView, new LayoutParams(-1, -1));
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(-1, -1));
    }

    /** Shows bitmap as the view's image in place of video. */
    public static void a(PlayerView view, Bitmap bitmap) {
        view.artworkView.setImageBitmap(bitmap);
        view.artworkView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    public void setPlayer(SettingsCallback player) {
        if (this.player instanceof ExoPlayer) {
            ((ExoPlayer) this.player).removeListener(cueListener);
        }
        this.player = player;
        subtitleView.setCues(Collections.emptyList());
        if (player instanceof ExoPlayer) {
            ((ExoPlayer) player).addListener(cueListener);
        }
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setResizeMode(int resizeMode) {
        contentFrame.setResizeMode(resizeMode);
    }

    public FrameLayout getOverlayFrameLayout() {
        return overlayFrameLayout;
    }

    public View getVideoSurfaceView() {
        return surfaceView;
    }
}

// Stand-in for androidx.media3.ui.PlayerView, the view the app shows its player in: a content
// frame (id exo_content_frame) holding the video surface and an artwork image, an overlay frame
// above it, and the attached player. The app turns the controller off and draws its own controls.
package androidx.media3.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cloud.lazycat.app.movie.tv.R;

import unnamed.SettingsCallback;

public class PlayerView extends FrameLayout {
    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final ImageView artworkView;
    private final FrameLayout overlayFrameLayout;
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
        overlayFrameLayout = new FrameLayout(context);
        addView(overlayFrameLayout, new LayoutParams(-1, -1));
    }

    /** Shows bitmap as the view's image in place of video. */
    public static void a(PlayerView view, Bitmap bitmap) {
        view.artworkView.setImageBitmap(bitmap);
        view.artworkView.setVisibility(bitmap == null ? View.GONE : View.VISIBLE);
    }

    public void setPlayer(SettingsCallback player) {
        this.player = player;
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

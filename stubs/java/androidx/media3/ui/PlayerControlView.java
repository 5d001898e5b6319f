// Stand-in for androidx.media3.ui.PlayerControlView, the player control bar whose settings popup
// the app's own adapters and click listeners drive through its shrunk member names: y0 (also
// player) the attached player, z the settings popup with margin A, O its anchor button, u the
// settings rows, v the speed list, x the audio track list, z0 the full-screen flag, P0 the speeds.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.CastAndSettingsAdapter;
import unnamed.RecyclerAdapter;
import unnamed.SettingsCallback;
import unnamed.TrackSelectionAdapter;

public class PlayerControlView extends FrameLayout {
    public static final float[] P0 = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};
    public SettingsCallback y0;
    public SettingsCallback player;
    public final PopupWindow z;
    public final RecyclerView settingsView;
    public final int A;
    public View O;
    public CastAndSettingsAdapter u;
    public RecyclerAdapter v;
    public TrackSelectionAdapter x;
    public boolean z0;

    public PlayerControlView(Context context) {
        super(context);
        settingsView = new RecyclerView(context);
        z = new PopupWindow(settingsView, -2, -2, true);
        A = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setPlayer(SettingsCallback player) {
        this.y0 = player;
        this.player = player;
    }

    /** Shows adapter's rows in the settings popup, above anchor. */
    public void e(RecyclerAdapter adapter, View anchor) {
        settingsView.setAdapter(adapter);
        u();
        z.dismiss();
        z.showAsDropDown(anchor, getWidth() - z.getWidth() - A, -z.getHeight() - A);
    }

    /** Sets the full-screen flag. */
    public void o(boolean fullScreen) {
        z0 = fullScreen;
    }

    /** Fits the settings popup to its rows, at most the control bar's height. */
    public void s() {
        u();
    }

    /** Measures the settings rows and sizes the popup to them. */
    public void u() {
        settingsView.measure(0, 0);
        z.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth() - A * 2));
        z.setHeight(Math.min(settingsView.getMeasuredHeight(), getHeight() - A * 2));
    }
}

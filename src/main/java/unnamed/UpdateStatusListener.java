package unnamed;

import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * Maps UpdateResult to status label text/color via StatusMapping.
 */
public final class UpdateStatusListener implements Listener
{
    public final NativeMovieSettingsOverlay overlay;

    public UpdateStatusListener(NativeMovieSettingsOverlay overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public final void a(UpdateResult result)
    {
        NativeMovieSettingsOverlay settingsOverlay = this.overlay;
        if (!settingsOverlay.V)
        {
            settingsOverlay.I = false;
            int status = result.a;
            int mapped;
            // Status 0 maps to -1, which falls through to Preconditions.noWhenBranchMatched(). Other
            // statuses go through StatusMapping.b at index ObjectUtil.x(status).
            if (status == 0)
            {
                mapped = -1;
            }
            else
            {
                mapped = StatusMapping.b[ObjectUtil.x(status)];
            }
            // Mapped 1 means an update with info, 2 shows the latest-version text, 3 shows the
            // failure text.
            if (mapped != 1)
            {
                if (mapped != 2)
                {
                    if (mapped != 3)
                    {
                        Preconditions.noWhenBranchMatched();
                    }
                    else
                    {
                        TextView upState = settingsOverlay.B;
                        // B may be null. The label is then left alone, with no exception.
                        if (upState != null)
                        {
                            upState.setTextColor(settingsOverlay.u());
                            upState.setText(R.string.native_movie_settings_update_failed);
                        }
                    }
                }
                else
                {
                    TextView upState = settingsOverlay.B;
                    if (upState != null)
                    {
                        upState.setTextColor(settingsOverlay.u());
                        upState.setText(R.string.native_movie_settings_update_latest);
                    }
                }
                return;
            }

            UpdateInfo info = result.b;
            // A null info changes nothing. Otherwise m receives info even when B is null.
            if (info != null)
            {
                TextView panelUpdate = settingsOverlay.B;
                if (panelUpdate != null)
                {
                    panelUpdate.setTextColor(settingsOverlay.u());
                    panelUpdate.setText(settingsOverlay.j.getString(R.string.native_movie_settings_update_available, info.b));
                }
                settingsOverlay.m.invoke(info);
            }
        }
    }
}

package unnamed;

import android.widget.TextView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieSettingsOverlay;

/**
 * Shows an update check's outcome (UpdateResult) on the settings overlay's update row: a newer
 * build's version, which also goes to the overlay's callback (the update prompt), "latest" or
 * "failed". Nothing happens once the overlay was released.
 */
public final class UpdateStatusListener implements UpdateCallback
{
    public final NativeMovieSettingsOverlay overlay;

    public UpdateStatusListener(NativeMovieSettingsOverlay overlay)
    {
        this.overlay = overlay;
    }

    @Override
    public final void onResult(UpdateResult result)
    {
        NativeMovieSettingsOverlay settingsOverlay = this.overlay;
        if (!settingsOverlay.released)
        {
            settingsOverlay.checking = false;
            int status = result.status;
            int mapped;
            // Status 0 maps to -1, which falls through to Preconditions.noWhenBranchMatched().
            // Other statuses go through StatusMapping.b at index ObjectUtil.x(status).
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
                        TextView upState = settingsOverlay.updateStatusView;
                        // updateStatusView may be null. The label is then left alone, with no exception.
                        if (upState != null)
                        {
                            upState.setTextColor(settingsOverlay.secondaryTextColor());
                            upState.setText(R.string.native_movie_settings_update_failed);
                        }
                    }
                }
                else
                {
                    TextView upState = settingsOverlay.updateStatusView;
                    if (upState != null)
                    {
                        upState.setTextColor(settingsOverlay.secondaryTextColor());
                        upState.setText(R.string.native_movie_settings_update_latest);
                    }
                }
                return;
            }

            UpdateInfo info = result.info;
            // A null info changes nothing. Otherwise the callback receives info even when the label is null.
            if (info != null)
            {
                TextView panelUpdate = settingsOverlay.updateStatusView;
                if (panelUpdate != null)
                {
                    panelUpdate.setTextColor(settingsOverlay.secondaryTextColor());
                    panelUpdate.setText(settingsOverlay.activity.getString(R.string.native_movie_settings_update_available, info.version));
                }
                settingsOverlay.callback.invoke(info);
            }
        }
    }
}

package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import cloud.lazycat.app.movie.tv.R;

/**
 * One row of the player's settings list (exo_styled_settings_list_item): title, subtitle and icon.
 * A click on the row goes to ClickListenerA kind 15, which opens the speed or track list.
 */
public final class SettingsViewHolder extends ViewHolderBase {
    public final PlayerControlView controlView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;

    public SettingsViewHolder(PlayerControlView controlView, View view) {
        super(view);
        this.controlView = controlView;
        this.titleView = view.findViewById(R.id.exo_main_text);
        this.subtitleView = view.findViewById(R.id.exo_sub_text);
        this.iconView = view.findViewById(R.id.exo_icon);
        view.setOnClickListener(new ClickListenerA(15, this));
    }
}

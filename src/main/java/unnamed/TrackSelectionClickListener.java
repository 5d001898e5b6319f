/*
 * Click handler for one track option. When clicked, it rebuilds the player's track selection
 * parameters with an override that selects option.index within trackGroup and clears the disabled
 * flag for the option's track type. It then applies the new parameters and calls dismiss on
 * holder.parent.z.
 */
package unnamed;

import android.view.View;

public final class TrackSelectionClickListener implements View.OnClickListener {
    public final TrackSelectionAdapter holder;
    public final SettingsCallback player;
    public final TrackInfo option;
    public final MediaTrackGroup trackGroup;

    public TrackSelectionClickListener(TrackSelectionAdapter holder, SettingsCallback player, MediaTrackGroup trackGroup, TrackInfo option) {
        this.holder = holder;
        this.player = player;
        this.trackGroup = trackGroup;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        EnginePlayer player = ((EnginePlayer) this.player);
        // If command 29 is unavailable, nothing happens: no parameters, label or dismissal change.
        if (player.isCommandAvailable(29)) {
            TrackSelectionParams params = player.getTrackParams();
            params.getClass();
            TrackParamsBuilder builder = new TrackParamsBuilder(params);
            ImmutableList2 trackIndices = ImmutableList2.of(this.option.index);
            builder.addOverride(new TrackOverride(this.trackGroup, trackIndices));
            builder.setTypeDisabled(this.option.group.group.type, false);
            player.setTrackParams(builder.build());
            String trackName = this.option.name;
            TrackSelectionAdapter holder = this.holder;
            // Only variant 0 writes the chosen track name into slot 1 of controlView.u.secondary;
            // other variants skip the label.
            switch (holder.variant) {
                case 0:
                    ((String[]) holder.controlView.u.secondary)[1] = trackName;
                    break;
                default:
                    break;
            }

            holder.parent.z.dismiss();
        }
    }
}

/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor: cast credits shown as
 * NativeMovieCastView rows (viewType 0), or player settings rows inflated from a layout (viewType
 * 1). The four Object fields hold different things in each mode, and every method branches on
 * viewType before casting them. In settings mode, isSettingEnabled asks the player which commands
 * are available and collapses rows that can't be used.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import cloud.lazycat.app.movie.tv.R;

import com.lorrevex.app.nativemovie.NativeMovieCastView;

import java.util.List;
import java.util.Objects;

/** An adapter for displaying either cast credits, or the items of a player's settings list. */
public final class CastAndSettingsAdapter extends RecyclerAdapter {

    /**
     * 0 means cast mode and 1 means settings mode. It never changes after construction, and every
     * cast of the Object fields below depends on it.
     */
    public final int viewType;
    /**
     * CastSource in cast mode; the String[] of row titles in settings mode.
     */
    public final Object primary;
    /**
     * The List of CastCredit in cast mode; the String[] of subtitles in settings mode.
     */
    public final Object secondary;
    /**
     * CastListener in cast mode; the Drawable[] of icons in settings mode.
     */
    public final Object tertiary;
    /**
     * DispatchingCallback in cast mode; the PlayerControlView in settings mode.
     */
    public final Object playerView;

    public CastAndSettingsAdapter(PlayerControlView playerControlView, String[] mainTexts, Drawable[] iconIds) {
        this.viewType = 1;
        this.playerView = playerControlView;
        this.primary = mainTexts;
        // The subtitle array starts with every entry null, so each subtitle view is hidden unless
        // an entry is filled in. The icon array must be at least as long as mainTexts, because
        // getItemCount counts the titles.
        String[] subTexts = new String[mainTexts.length];
        this.secondary = subTexts;
        this.tertiary = iconIds;
    }

    /**
     * The source and the credit list are required. The listener and the callback are stored as
     * they are, even when null.
     */
    public CastAndSettingsAdapter(CastSource castSource, List castCredits, CastListener castListener, DispatchingCallback dispatchingCallback) {
        this.viewType = 0;
        if (castSource == null) {
            throw new NullPointerException();
        }
        if (castCredits == null) {
            throw new NullPointerException();
        }
        this.primary = castSource;
        this.secondary = castCredits;
        this.tertiary = castListener;
        this.playerView = dispatchingCallback;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.viewType == 0) {
            NativeMovieCastView castView = new NativeMovieCastView(Objects.requireNonNull(parent.getContext()), (CastSource) this.primary, DefaultHelper.computeLayoutFor((CastSource) this.primary));
            return new CastViewHolder(castView);
        } else {
            PlayerControlView playerControlView = (PlayerControlView) this.playerView;
            LayoutInflater layoutInflater = LayoutInflater.from(playerControlView.getContext());
            View view = layoutInflater
                    .inflate(R.layout.exo_styled_settings_list_item, parent, false);
            return new SettingsViewHolder(playerControlView, view);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        if (this.viewType == 0) {
            CastViewHolder castViewHolder = (CastViewHolder) holder;
            CastCredit castCredit = ((List<CastCredit>) this.secondary).get(position);
            NativeMovieCastView castView = castViewHolder.castView;
            String pictureUrl;
            castView.getClass();
            castCredit.getClass();
            String pictureUrlStr = castCredit.profileUrl;
            // A null or blank profile URL becomes an empty picture URL. Otherwise the URL is
            // resolved through findProxyAddress. bind receives both the raw URL and the resolved
            // one.
            if (pictureUrlStr != null && !StringUtils.isBlank(pictureUrlStr)) {
                HportalBoxManager proxyManager = HportalBoxManager.INSTANCE;
                pictureUrl = proxyManager.findProxyAddress(pictureUrlStr);
            } else {
                pictureUrl = "";
            }
            String profileChar = castCredit.character;
            String castName = castCredit.name;
            castView.bind(profileChar, castName, pictureUrlStr, pictureUrl);
            // A credit is clickable only when it has a non-blank tmdbId. The listeners are
            // attached anyway.
            boolean canClickCredit = true ^ StringUtils.isBlank(castCredit.tmdbId);
            castView.setClickable(canClickCredit);
            // Each bind sets fresh click, key and focus listeners, which replace those left on a
            // recycled view.
            castView.setOnClickListener(new ClickListener(castViewHolder, 1, this));
            castView.setOnKeyListener(new CastKeyListener(1, castViewHolder));
            castView.setOnFocusChangeListener(new FocusListener2(castViewHolder, 1, this));
        } else {
            SettingsViewHolder settingsHolder = (SettingsViewHolder) holder;
            boolean settingEnabled = isSettingEnabled(position);
            View settingsItemView = settingsHolder.itemView;
            // Unavailable settings are collapsed to zero size instead of being removed.
            HeightLayoutParams layoutParams = settingEnabled ? new HeightLayoutParams(-1, -2) : new HeightLayoutParams(0, 0);
            settingsItemView.setLayoutParams(layoutParams);
            settingsHolder.titleView.setText(((String[]) primary)[position]);
            String settingTitle = ((String[]) secondary)[position];
            TextView titleView = settingsHolder.subtitleView;
            // A null subtitle hides its view; a non-null one is set as text.
            if (settingTitle == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(settingTitle);
            }
            Drawable icon = ((Drawable[]) tertiary)[position];
            ImageView iconView = settingsHolder.iconView;
            // A null icon hides the image view; otherwise the drawable is shown.
            if (icon == null) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setImageDrawable(icon);
            }
        }
    }

    /**
     * Returns false for every row while the player is null. Row 0 needs command 13. Row 1 needs
     * both 30 and 29. Every later row is enabled.
     */
    public boolean isSettingEnabled(int position) {
        PlayerControlView playerView = (PlayerControlView) this.playerView;
        SettingsCallback settingsCallback = playerView.player;
        if (settingsCallback == null) {
            return false;
        } else if (position == 0) {
            return ((EnginePlayer) playerView.player).isCommandAvailable(13);
        } else {
            if (position == 1) {
                return ((EnginePlayer) playerView.player).isCommandAvailable(30)
                        && ((EnginePlayer) playerView.player).isCommandAvailable(29);
            }
            return true;
        }
    }

    @Override
    public void onViewRecycled(ViewHolderBase holder) {
        // Only cast rows hold state to clear; settings rows are left untouched.
        if (this.viewType != 0) {
            return;
        }
        CastViewHolder castViewHolder = (CastViewHolder) holder;
        castViewHolder.getClass();
        castViewHolder.castView.reset();
    }

    @Override
    public final int getItemCount() {
        // Counts the credits in cast mode and the titles in settings mode.
        return viewType == 0 ? ((List) secondary).size() : ((String[]) primary).length;
    }

    @Override
    public long getItemId(int position) {
        // Settings rows use their position as their id; cast rows use the base class's id.
        return viewType == 1 ? position : super.getItemId(position);
    }
}

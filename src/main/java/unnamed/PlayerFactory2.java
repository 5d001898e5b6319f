/*
 * Builds a player handle from a context, config and delegate, possibly throwing WrappedException.
 */
package unnamed;

import android.content.Context;

public interface PlayerFactory2 {
    PlayerHandle create(Context context, PlayerConfig config, TypedDelegate delegate) throws WrappedException;
}

package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorrevex.app.nativemovie.NativeMovieHomeActivity;

/** Whether the app was built debuggable, worked out once from its application info. */
public final class DebugConfig {
    public static Boolean debuggable;

    /** Opens the library home for the movie app at url; the home gets the url's origin (scheme://authority). */
    public static Intent buildLaunchIntent(Context context, String url) {
        Uri uri = Uri.parse(url);
        String origin = uri.getScheme() != null && uri.getEncodedAuthority() != null
                ? new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority()).build().toString() : url;
        return new Intent(context, NativeMovieHomeActivity.class).putExtra("nativeMovieOrigin", origin);
    }
}

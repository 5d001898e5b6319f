/*
 * Runs one background job chosen by kind; only kind 4 is handled, which fetches the artwork on the
 * calling thread and hands the decoded bitmap to the main thread through the activity's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lorrevex.app.nativevideo.NativeVideoPlayerActivity;

import java.util.Map;

/**
 * Loads the completion screen's artwork off the main thread (kind 4): a GET of url with headers
 * through the box's proxy, decoded into a bitmap that the main thread shows when the screen still
 * waits for that url. Failures leave the default artwork.
 */
public final class ArtworkLoadTask implements Runnable {
    public final NativeVideoPlayerActivity activity;
    public final String url;
    public final Map headers;
    public final String title;
    public final int kind;

    public ArtworkLoadTask(NativeVideoPlayerActivity activity, String url, Map headers, String title, int kind) {
        this.activity = activity;
        this.url = url;
        this.headers = headers;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                Bitmap bitmap;
                // The header loop runs outside the try, so a key or value that is not a String
                // throws ClassCastException out of run instead of being logged.
                RequestBuilder builder = new RequestBuilder(0);
                builder.url(url);
                for (Object entry : headers.entrySet()) {
                    Map.Entry header = (Map.Entry) entry;
                    builder.header((String) header.getKey(), (String) header.getValue());
                }
                // Try-with-resources closes the response on every path out of the block, including
                // the early return for an unsuccessful status.
                try (Response response = new HttpCall(HportalBoxManager.newTimeoutRequest(15L, url), new Request(builder),
                        false).execute()) {
                    if (!response.successful) {
                        return;
                    }
                    byte[] bytes = response.body.bytes();
                    // decodeByteArray gives null for bytes that are not a decodable image; that
                    // case returns at the null check below without a warning.
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception e) {
                    MediaUtils.createWithUrl("NativeVideoPlayerTV").warn("completion artwork failed url=%s",
                            MediaUtils.getUrl(url));
                    return;
                }
                if (bitmap == null) {
                    return;
                }
                // The check runs when the post executes, because the download may end after the
                // activity was destroyed or after artworkUrl moved to another item; such a stale
                // bitmap is dropped.
                activity.mainHandler.post(() -> {
                    if (activity.isDestroyed() || !url.equals(activity.artworkUrl)) {
                        return;
                    }
                    activity.completionArtwork.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    activity.completionArtwork.setImageBitmap(bitmap);
                    activity.completionArtwork.setContentDescription(title);
                });
                return;
            }
            default:
                // Any kind other than 4 is an unexpected state and fails loudly.
                throw new IllegalStateException("unknown artwork task " + kind);
        }
    }
}

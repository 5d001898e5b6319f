package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Small platform helpers: a system service looked up by its class, and a text line height in
 * pixels.
 */
public final class SystemServices {
    private SystemServices() {
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static String getSystemServiceName(Context context, Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }

    /** Sets the distance between baselines to lineHeight px. */
    public static void setLineHeight(TextView textView, int lineHeight) {
        textView.setLineHeight(lineHeight);
    }
}

/*
 * Passes scroll events straight to a platform ScrollFeedbackProvider made for one view, which can
 * give feedback as a scroll moves or reaches its limit.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;
import android.view.View;

/** Scroll feedback through the platform's ScrollFeedbackProvider (API 35 and later). */
public final class Api35ScrollFeedback implements ScrollFeedbackImpl {
    public final ScrollFeedbackProvider provider;

    public Api35ScrollFeedback(View view) {
        this.provider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        provider.onScrollLimit(inputDeviceId, source, axis, isStart);
    }

    @Override
    public void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
    }
}

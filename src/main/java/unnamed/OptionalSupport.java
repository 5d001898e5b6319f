package unnamed;

import android.content.Context;

/** The debug view the frame processor also draws to when debugging is on. */
public final class OptionalSupport {
    public final Context context;
    public final boolean gles3;

    public OptionalSupport(Context context, boolean gles3) {
        this.context = context;
        this.gles3 = gles3;
    }
}

package unnamed;

import android.content.Context;

/** Makes a video graph: the chain frames pass through, drawn in the given output colours. */
public interface c53 {
    qm2 a(Context context, EglConfigSpec outputColor, a62 debugViewProvider, t52 listener);
}

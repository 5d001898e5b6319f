package unnamed;

import android.content.Context;

/**
 * A video graph with one input: frames go through one processor made by processorFactory and
 * are drawn in outputColor; listener hears about the output.
 */
public final class qm2 {
    public final Context context;
    public final u43 processorFactory;
    public final EglConfigSpec outputColor;
    public final a62 debugViewProvider;
    public final t52 listener;

    public qm2(Context context, u43 processorFactory, EglConfigSpec outputColor, a62 debugViewProvider, t52 listener) {
        this.context = context;
        this.processorFactory = processorFactory;
        this.outputColor = outputColor;
        this.debugViewProvider = debugViewProvider;
        this.listener = listener;
    }
}

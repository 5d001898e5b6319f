// Stand-in for androidx.media3.effect.SingleInputVideoGraph.Factory, which the app builds by
// reflection (ReflectiveVideoGraphFactory): makes one-input video graphs whose frames go through
// processors from the given factory.
package androidx.media3.effect;

import android.content.Context;

import unnamed.EglConfigSpec;
import unnamed.a62;
import unnamed.c53;
import unnamed.qm2;
import unnamed.t52;
import unnamed.u43;

public final class SingleInputVideoGraph$Factory implements c53 {
    private final u43 processorFactory;

    public SingleInputVideoGraph$Factory(u43 processorFactory) {
        this.processorFactory = processorFactory;
    }

    @Override
    public qm2 a(Context context, EglConfigSpec outputColor, a62 debugViewProvider, t52 listener) {
        return new qm2(context, processorFactory, outputColor, debugViewProvider, listener);
    }
}

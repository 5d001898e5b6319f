/*
 * Calls one reflected Method on a ComponentCallbacks2 target after fitting the argument array to
 * the method's parameter count. Extra arguments are dropped. Missing or null values are filled
 * from Utils.a for the parameter class, as is any value for which Utils.d returns false.
 * invokeTarget from BaseInvoker makes the call.
 */
package unnamed;

import android.content.ComponentCallbacks2;

import com.flyingpigeon.library.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public final class MethodInvoker extends BaseInvoker {
    public final Method method;
    public final ComponentCallbacks2 target;
    /**
     * -1 means not read yet; the first invoke stores the parameter count here.
     */
    public int paramCount = -1;

    static {
        // Builds the log tag; the value is not kept.
        "Pigeon-".concat(MethodInvoker.class.getSimpleName());
    }

    public MethodInvoker(Method method, ComponentCallbacks2 target) {
        super(method);
        this.method = method;
        this.target = target;
    }

    @Override
    public final Object invoke(Object... args) throws IllegalAccessException, InvocationTargetException {
        Method method = this.method;
        // setAccessible runs on every call so that non-public methods can also be invoked.
        method.setAccessible(true);
        Class[] paramCls = method.getParameterTypes();
        if (this.paramCount == -1) {
            this.paramCount = paramCls.length;
        }
        Object[] paramsToInvoke = null;
        int i;
        if (args == null) {
            paramsToInvoke = new Object[this.paramCount];
        } else {
            // Example for a 3-parameter method: with 5 args, the first 3 are copied; with 1 arg,
            // slots 1 and 2 stay null and are filled below.
            if (this.paramCount != args.length) {
                paramsToInvoke = new Object[this.paramCount];
                int l = Math.min(this.paramCount, args.length);
                i = 0;
                while (i < l) {
                    paramsToInvoke[i] = args[i];
                    i++;
                }
            } else {
                // When the counts match, the caller's array is reused, so substitutions below
                // write into it.
                paramsToInvoke = args;
            }
            i = 0;
            while (i < paramsToInvoke.length) {
                Objects.toString(paramsToInvoke[i]);
                i++;
            }
        }
        // Missing or mismatched arguments are replaced by defaults for the parameter type.
        i = 0;
        while (i < this.paramCount) {
            Object param = paramsToInvoke[i];
            if (param == null) {
                paramsToInvoke[i] = Utils.a(paramCls[i]);
            } else {
                if (!Utils.d(paramCls[i], param)) {
                    paramsToInvoke[i] = Utils.a(paramCls[i]);
                }
            }
            i++;
        }
        return invokeTarget(this.target, paramsToInvoke);
    }
}

package unnamed;

import java.io.Serializable;

/**
 * Base of lambda classes: records how many arguments the function takes.
 */
public abstract class FunctionBase implements FunctionMarker, Serializable {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}

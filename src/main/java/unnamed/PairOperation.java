/*
 * Two-argument function whose kind picks the result. Kind 0 and any unknown kind add obj2 to obj
 * with plus. Kinds 1, 2 and 4 return the first argument unchanged, and kind 3 returns null. Every
 * shared constant passes arity 2 to FunctionBase.
 */
package unnamed;

public final class PairOperation extends FunctionBase implements BinaryFunction {
    public static final PairOperation ADD = new PairOperation(2, 0);
    public static final PairOperation BOOLEAN_PASS = new PairOperation(2, 1);
    public static final PairOperation FIRST_ARG = new PairOperation(2, 2);
    public static final PairOperation NULL_CHECK = new PairOperation(2, 3);
    public static final PairOperation IDENTITY = new PairOperation(2, 4);
    public final int kind;

    public PairOperation(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ElementContext) obj).plus((ContextElement) obj2);
            case 1:
                return obj;
            case 2:
                return obj;
            case 3:
                // A non-null first argument is reported through onUnexpectedElement before null is
                // returned anyway.
                if (obj != null) {
                    ElementChecks.onUnexpectedElement();
                }
                return null;
            case 4:
                return obj;
            default:
                return ((ElementContext) obj).plus((ContextElement) obj2);
        }
    }
}

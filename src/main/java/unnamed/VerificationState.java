package unnamed;

/**
 * getNumber returns each constant's fixed number, independent of declaration order.
 */
public enum VerificationState implements InternalEnum {
    DECLARATION(0),
    UNVERIFIED(1);
    
    public final int number;

    static {
        GeneratedEnums.register("VerificationState");
        values();
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    private VerificationState(int n) {
        this.number = n;
    }
}

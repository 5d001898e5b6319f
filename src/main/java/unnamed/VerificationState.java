/*
 * Protobuf-style enum pairing each constant with the number passed to its constructor, which
 * getNumber() returns for the NumberedEnum interface.
 */
package unnamed;

public enum VerificationState implements NumberedEnum {
    DECLARATION(0),
    UNVERIFIED(1);
    
    public final int number;

    static {
        ProtobufVersionCheck.checkVersionCheckDisabled("VerificationState");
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

package unnamed;

/**
 * Install state of an app on the box, as ClientInfoMessage's status field carries it.
 * NotInstalled is the enum's zero (default) value, which the message leaves off the wire; Installed
 * is taken to be the next number (the launch screen only asks for it).
 */
public enum InstallStatus implements NumberedEnum {
    NotInstalled(0),
    Installed(1),
    UNRECOGNIZED(-1);

    public final int number;

    InstallStatus(int number) {
        this.number = number;
    }

    /** The state with this number, or null for a number this enum does not know. */
    public static InstallStatus forNumber(int number) {
        return number == 0 ? NotInstalled : number == 1 ? Installed : null;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return number;
    }
}

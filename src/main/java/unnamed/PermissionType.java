/*
 * Numbered enum of permission kinds with numbers 0–2 and 1000–1003, plus UNRECOGNIZED at -1.
 */
package unnamed;

public enum PermissionType implements NumberedEnum {
    USER_DOCUMENT(0),
    INSTALL_PACKAGE(1),
    ACCESS_REMOVEABLE_STOREAGE(2),
    ACCESS_ENDDEVICE(1000),
    ENDDEVICE_CLIPBOARD(1001),
    ENDDEVICE_NETWORK_INFO(1002),
    ENDDEVICE_PHOTOLIBRARY(1003),
    UNRECOGNIZED(-1);

    public final int value;

    static {
        values();
    }

    private PermissionType(int value) {
        this.value = value;
    }

    /**
     * Maps a number back to its constant. Any number not listed, including -1, returns null rather
     * than UNRECOGNIZED.
     */
    public static PermissionType forNumber(int value) {
        switch (value) {
            case 0:
                return USER_DOCUMENT;
            case 1:
                return INSTALL_PACKAGE;
            case 2:
                return ACCESS_REMOVEABLE_STOREAGE;
            case 1000:
                return ACCESS_ENDDEVICE;
            case 1001:
                return ENDDEVICE_CLIPBOARD;
            case 1002:
                return ENDDEVICE_NETWORK_INFO;
            case 1003:
                return ENDDEVICE_PHOTOLIBRARY;
            default:
                return null;
        }
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no usable number, so it is reported through
        // TaskDispatcher.failIllegalArgument instead. Every other constant returns its value.
        if (this == UNRECOGNIZED) {
            TaskDispatcher.failIllegalArgument("Can't get the number of an unknown enum value.");
            return 0;
        }
        return value;
    }
}

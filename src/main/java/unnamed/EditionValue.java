package unnamed;

/**
 * A protobuf edition, as the edition fields of file descriptors and feature support name it;
 * number is its value on the wire.
 */
public enum EditionValue implements NumberedEnum {
    EDITION_UNKNOWN(0),
    EDITION_LEGACY(900),
    EDITION_PROTO2(998),
    EDITION_PROTO3(999),
    EDITION_2023(1000),
    EDITION_2024(1001),
    EDITION_MAX(Integer.MAX_VALUE);

    public final int number;

    EditionValue(int number) {
        this.number = number;
    }

    /** The edition with this number, or null for a number this enum does not know. */
    public static EditionValue fromNumber(int number) {
        for (EditionValue value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }

    @Override
    public int getNumber() {
        return number;
    }
}

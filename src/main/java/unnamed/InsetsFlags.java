package unnamed;

/** The window insets type flags in use; read by WindowInsetsHelper. */
public final class InsetsFlags {
    public static int value;
}

package unnamed;

/** Element writers for joinToString, by kind: 21 writes a byte as two lowercase hex digits. */
public final class LambdaDispatcher implements Transform {
    public final int kind;

    public LambdaDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object element) {
        return String.format("%02x", ((Byte) element) & 0xff);
    }
}

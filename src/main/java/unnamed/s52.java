package unnamed;

/** How fast the player plays, kept under its short name: a is the speed (1 is normal). */
public final class s52 {
    public static final s52 DEFAULT = new s52(1f);

    public final float a;

    public s52(float speed) {
        this.a = speed;
    }
}

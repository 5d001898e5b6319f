package unnamed;

/** Shape helpers. */
public final class MaterialShapeUtils {
    /** The corner for a corner family read from attributes: 1 cut, any other value rounded. */
    public static CornerTreatment j(int family) {
        return family == 1 ? new CutCorner() : new RoundedCornerTreatment();
    }
}

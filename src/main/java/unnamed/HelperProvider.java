package unnamed;

/** Hands out a protobuf helper, and tells which kind of helper it is. */
public interface HelperProvider {
    DefaultHelper getHelper();

    int getKind();
}

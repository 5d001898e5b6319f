package unnamed;

/**
 * A list of a repeated 64-bit field.
 */
public interface LongListApi extends ProtoListApi {
}

package unnamed;

/**
 * The value type of the option that provides a camera's use-case configuration factory (CameraX's
 * UseCaseConfigFactory.Provider).
 */
public interface UseCaseConfigProvider {
}

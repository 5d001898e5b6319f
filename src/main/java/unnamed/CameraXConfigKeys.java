/*
 * Declares three static ConfigKey constants, each pairing a provider class with a string id under
 * the camerax app-config prefix, all built once in the static initializer.
 */
package unnamed;

public final class CameraXConfigKeys implements TargetKeys {
    /**
     * The three keys are assigned only in the static block below, so class initialization sets
     * them before any outside code can read them.
     */
    public static final ConfigKey CAMERA_FACTORY_PROVIDER;
    public static final ConfigKey DEVICE_SURFACE_MANAGER_PROVIDER;
    public static final ConfigKey USE_CASE_CONFIG_FACTORY_PROVIDER;

    static {
        Class<Integer> cls = int.class;
        CAMERA_FACTORY_PROVIDER = new ConfigKey(DispatchingFunction.class, "camerax.core.appConfig.cameraFactoryProvider");
        DEVICE_SURFACE_MANAGER_PROVIDER = new ConfigKey(TaskDispatcher.class, "camerax.core.appConfig.deviceSurfaceManagerProvider");
        USE_CASE_CONFIG_FACTORY_PROVIDER = new ConfigKey(UseCaseConfigProvider.class, "camerax.core.appConfig.useCaseConfigFactoryProvider");
        if (cls == null) {
            DispatchingFunction.throwNullPointer("Null valueClass");
        } else if (long.class == null) {
            DispatchingFunction.throwNullPointer("Null valueClass");
        }
    }
}

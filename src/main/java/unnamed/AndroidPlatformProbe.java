package unnamed;

/**
 * The mode-8 provider for Android: PlatformCompatAdapter.priority loads android.app.Application
 * with this class's loader to tell whether it runs on Android.
 */
public abstract class AndroidPlatformProbe extends PlatformProbe {
}

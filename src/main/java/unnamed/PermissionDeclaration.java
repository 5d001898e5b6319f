package unnamed;

/** One &lt;uses-permission&gt; of the app's manifest; maxSdkVersion is Integer.MAX_VALUE when not set. */
public final class PermissionDeclaration {
    public final String name;
    public final int maxSdkVersion;

    public PermissionDeclaration(String name, int maxSdkVersion) {
        this.name = name;
        this.maxSdkVersion = maxSdkVersion;
    }
}

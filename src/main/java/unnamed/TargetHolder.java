package unnamed;

/** Where the outcome of a permission request goes once the user has answered. */
public interface TargetHolder {
    void onPermissionResult(boolean granted);
}

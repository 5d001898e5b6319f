package unnamed;

/** Told the device's orientation as a rotation matrix and its roll in radians. */
public interface DeviceOrientationCallback {
    void onOrientationChanged(float[] matrix, float roll);
}

package unnamed;

/** Outlier ejection settings; an address is judged by success rate, failure rate, or both when set. */
public final class EjectionConfig {
    public final Object successRateSettings;
    public final Object failureRateSettings;

    public EjectionConfig(Object successRateSettings, Object failureRateSettings) {
        this.successRateSettings = successRateSettings;
        this.failureRateSettings = failureRateSettings;
    }
}

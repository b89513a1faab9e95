package unnamed;

/**
 * One tech-indicator parameter: its key, default value and the allowed range the settings page
 * clamps user input to.
 */
public class ParamRange {
    public final String key;
    public final int defaultValue;
    public final int minValue;
    public final int maxValue;

    public ParamRange(String key, int defaultValue, int minValue, int maxValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /** True when value lies in [minValue, maxValue]. */
    public boolean contains(int value) {
        return value >= minValue && value <= maxValue;
    }
}

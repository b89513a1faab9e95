package unnamed;

import android.content.Context;

import com.evtanix.component.wt.tradepasswordmodify.TradePasswordModifyProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Trade-password modify flags read from tradepasswordmodify.properties.
 */
public class TradePasswordConfig extends TradePasswordModifyProperty {
    /**
     * Overlays the cached properties. A present key sets its flag true only when
     * PropertyBuilder.isEqual matches it to "true". Any other present value sets it false, and
     * absent keys leave the flag unchanged.
     */
    public void loadConfig(Context context) {
        Properties cachedProperty = PropertyBuilder.loadFromCache(context, "tradepasswordmodify.properties");
        String property = cachedProperty.getProperty("is_show_over_range_tip_when_click");
        if (property != null) {
            this.isLengthRangeEnabled = PropertyBuilder.isEqual("true", property);
        }
        String property2 = cachedProperty.getProperty("is_limit_input_max_length");
        if (property2 != null) {
            this.isLimitInputLengthEnabled = PropertyBuilder.isEqual("true", property2);
        }
        String property3 = cachedProperty.getProperty("is_show_pwd_between_zero_and_nine");
        if (property3 != null) {
            this.isDigitsOnlyEnabled = PropertyBuilder.isEqual("true", property3);
        }
        String property4 = cachedProperty.getProperty("is_show_new_pwd_simple");
        if (property4 != null) {
            this.isSimplePatternEnabled = PropertyBuilder.isEqual("true", property4);
        }
        String property5 = cachedProperty.getProperty("is_block_new_pwd_simple");
        if (property5 != null) {
            this.isWeakPasswordEnabled = PropertyBuilder.isEqual("true", property5);
        }
        String property6 = cachedProperty.getProperty("is_show_new_pwd_equals_origin");
        if (property6 != null) {
            this.isSameAsOriginEnabled = PropertyBuilder.isEqual("true", property6);
        }
        String property7 = cachedProperty.getProperty("is_use_random_keyboard");
        if (property7 != null) {
            this.keyboardEnable = PropertyBuilder.isEqual("true", property7);
        }
        String property8 = cachedProperty.getProperty("is_clear_input_when_background");
        if (property8 != null) {
            this.clearPasswordOnBackground = PropertyBuilder.isEqual("true", property8);
        }
        String property9 = cachedProperty.getProperty("is_support_hide");
        if (property9 != null) {
            this.supportHidePassword = PropertyBuilder.isEqual("true", property9);
        }
    }

    /**
     * When neither assets nor file define a key, the fallback applies. isSimplePatternEnabled,
     * keyboardEnable, clearPasswordOnBackground and supportHidePassword fall back to true, and the
     * other flags to false.
     */
    public TradePasswordConfig(Context context) {
        Properties loadFromAssets = PropertyBuilder.loadFromAssets(context, "tradepasswordmodify.properties");
        Properties loadFromFile = PropertyBuilder.loadFromFile(context, "tradepasswordmodify.properties");
        this.isLengthRangeEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_show_over_range_tip_when_click", "false"));
        this.isLimitInputLengthEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_limit_input_max_length", "false"));
        this.isDigitsOnlyEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_show_pwd_between_zero_and_nine", "false"));
        // One of the flags whose fallback is true, unlike the three above it.
        this.isSimplePatternEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_show_new_pwd_simple", "true"));
        this.isWeakPasswordEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_block_new_pwd_simple", "false"));
        this.isSameAsOriginEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_show_new_pwd_equals_origin", "false"));
        this.keyboardEnable = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_use_random_keyboard", "true"));
        this.clearPasswordOnBackground = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_clear_input_when_background", "true"));
        this.supportHidePassword = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "is_support_hide", "true"));
    }
}

/*
 * Reads feature switches from function.properties, merging the copy bundled in assets with the one
 * loaded from the app's files and using a per-key default when neither supplies a value. Each
 * boolean field is set by PropertyBuilder.isEqual comparing its merged value with "true", so a key
 * that is absent from both files leaves its field false.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.base.property.FunctionProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class FunctionPropertyConfig2 extends FunctionProperty {

    public FunctionPropertyConfig2(final Context context) {
        final Properties defaultProperties = PropertyBuilder.loadFromAssets(context, "function" + ".properties");
        final Properties properties = PropertyBuilder.loadFromFile(context, "function" + ".properties");

        isVersionCheckEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(defaultProperties, properties, "is_need_to_expand_version_name_incode", "false"));

        isDebugMode = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(defaultProperties, properties, "is_keyboard_use_support_disorder", "false"));

        isOfflineMode = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(defaultProperties, properties, "is_keyboard_prevent_screenshot_or_viewed", "false"));

        isTestMode = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(defaultProperties, properties, "automatically_clear_password_edittext_on_background", "false"));

        isCompatMode = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(defaultProperties, properties, "turn_on_screen_recording_prevention", "false"));

        // A missing channel key yields 0; a merged value that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException, which aborts construction.
        qsId = Integer.valueOf(PropertyBuilder.getMergedPropertyOr(defaultProperties, properties, "environment_channel", "0"));
    }

}

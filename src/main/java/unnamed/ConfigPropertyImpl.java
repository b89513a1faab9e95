/*
 * Extends the shared config loading with one flag, useApplicationResources, read from
 * config.properties. refreshFromFile first runs the superclass refresh and then applies the cached
 * flag, if the cache has one.
 */
package unnamed;

import android.content.Context;

import com.evtanix.plat.properties.runtime.PropertyBuilder;

/**
 * The app's ConfigProperty: the config.properties fields AppConfigProperty reads, plus whether
 * activities use the application's resources (use_application_resources, default off).
 */
public class ConfigPropertyImpl extends AppConfigProperty {
    static final String KEY_USE_APP_RESOURCES = "use_application_resources";

    public ConfigPropertyImpl(Context context) {
        super(context);
        // The flag is on only when the merged value equals "true". When the key is missing from
        // both copies, it falls back to "false".
        useApplicationResources = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(
                PropertyBuilder.loadFromAssets(context, "config.properties"),
                PropertyBuilder.loadFromFile(context, "config.properties"), KEY_USE_APP_RESOURCES, "false"));
    }

    @Override
    public void refreshFromFile(Context context) {
        // The superclass refresh runs first, so the flag is applied on top of the refreshed
        // fields.
        super.refreshFromFile(context);
        String value = PropertyBuilder.loadFromCache(context, "config.properties").getProperty(KEY_USE_APP_RESOURCES);
        if (value != null) {
            useApplicationResources = PropertyBuilder.isEqual("true", value);
        }
    }
}

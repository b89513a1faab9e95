/*
 * Sets the inherited enabled flag from push_available in function.properties. The constructor
 * merges the bundled asset with the stored file and falls back to "true". reload applies the
 * cached copy only when that copy holds the key.
 */
package unnamed;

import android.content.Context;

import com.evtanix.app.property.PushProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

/**
 * Push switch from function.properties (push_available, on by default).
 */
public class PushPropertyImpl extends PushProperty {
    static final String FILE = "function.properties";
    static final String KEY = "push_available";

    public PushPropertyImpl(Context context) {
        enabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(
                PropertyBuilder.loadFromAssets(context, FILE), PropertyBuilder.loadFromFile(context, FILE), KEY, "true"));
    }

    /**
     * A cache without push_available leaves enabled as it was, rather than resetting it to the
     * default.
     */
    public void reload(Context context) {
        String value = PropertyBuilder.loadFromCache(context, FILE).getProperty(KEY);
        if (value != null) {
            enabled = PropertyBuilder.isEqual("true", value);
        }
    }
}

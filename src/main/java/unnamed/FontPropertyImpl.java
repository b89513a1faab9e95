package unnamed;

import android.content.Context;

import com.evtanix.app.property.FontProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * App-level flags read from function.properties: the APK signature check (is_check_signature,
 * on unless turned off) and debug mode for debug toasts and logs (is_debug_mode, off by default).
 */
public class FontPropertyImpl extends FontProperty {
    static final String FILE = "function.properties";
    static final String KEY_SIGNATURE = "is_check_signature";
    static final String KEY_DEBUG = "is_debug_mode";

    public FontPropertyImpl(Context context) {
        Properties assets = PropertyBuilder.loadFromAssets(context, FILE);
        Properties files = PropertyBuilder.loadFromFile(context, FILE);
        signatureCheckEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(assets, files, KEY_SIGNATURE, "true"));
        debugMode = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(assets, files, KEY_DEBUG, "false"));
        enabled = debugMode;
    }

    /** Only keys present in the cached copy change a flag. */
    public void reload(Context context) {
        Properties cache = PropertyBuilder.loadFromCache(context, FILE);
        String value = cache.getProperty(KEY_SIGNATURE);
        if (value != null) {
            signatureCheckEnabled = PropertyBuilder.isEqual("true", value);
        }
        value = cache.getProperty(KEY_DEBUG);
        if (value != null) {
            debugMode = PropertyBuilder.isEqual("true", value);
            enabled = debugMode;
        }
    }
}

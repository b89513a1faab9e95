package unnamed;

import android.content.Context;

import com.evtanix.app.property.AppConfigProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Fills AppConfigProperty from config.properties (assets, overridden by the app's files copy);
 * reload overlays the keys present in the cached copy.
 */
public class AppConfigPropertyImpl extends AppConfigProperty {
    static final String FILE = "config.properties";
    static final String KEY_QSID = "qsid";

    public AppConfigPropertyImpl(Context context) {
        Properties assets = PropertyBuilder.loadFromAssets(context, FILE);
        Properties files = PropertyBuilder.loadFromFile(context, FILE);
        qsid = PropertyBuilder.getMergedPropertyOr(assets, files, KEY_QSID, "0");
        // The broker code is the broker id config.properties holds under qsid.
        securityCode = PropertyBuilder.getMergedProperty(assets, files, KEY_QSID);
    }

    public void reload(Context context) {
        String value = PropertyBuilder.loadFromCache(context, FILE).getProperty(KEY_QSID);
        if (value != null) {
            qsid = value;
            securityCode = value;
        }
    }
}

/*
 * Fills a different parent's configuration fields from the same config.properties pair, read
 * through loadFromAssets and loadFromFile. It uses the same fifteen keys in the same order as
 * AppConfigProperty but assigns them to differently named fields. This class offers no refresh
 * method, so it only reads values at construction.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.base.property.ConfigProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class BaseConfigProperty extends ConfigProperty {

    public BaseConfigProperty(Context context) {
        Properties appProperties = PropertyBuilder.loadFromAssets(context, "config.properties");
        Properties envProperties = PropertyBuilder.loadFromFile(context, "config.properties");
        appName = PropertyBuilder.getMergedProperty(appProperties, envProperties, "app");
        version = PropertyBuilder.getMergedProperty(appProperties, envProperties, "for");
        packageName = PropertyBuilder.getMergedProperty(appProperties, envProperties, "progid");
        appKey = PropertyBuilder.getMergedProperty(appProperties, envProperties, "net");
        deviceId = PropertyBuilder.getMergedProperty(appProperties, envProperties, "qs");
        // qsid is the only key given a fallback, "0", the same one AppConfigProperty gives this
        // key.
        userId = PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "qsid", "0");
        serverUrl = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sourceid");
        sessionToken = PropertyBuilder.getMergedProperty(appProperties, envProperties, "spcode");
        // The channel id is set through the inherited setter rather than assigned directly.
        setChannelId(PropertyBuilder.getMergedProperty(appProperties, envProperties, "channelid"));
        osVersion = PropertyBuilder.getMergedProperty(appProperties, envProperties, "type");
        deviceModel = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp_area_name");
        language = PropertyBuilder.getMergedProperty(appProperties, envProperties, "smsconfver");
        region = PropertyBuilder.getMergedProperty(appProperties, envProperties, "dev");
        buildType = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp");
        installSource = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp_area");
    }
}

/*
 * Loads the component ConfigProperty from config.properties. The constructor reads two copies, the
 * assets one and the files one, and each field gets its key's merged value. reload reads a third
 * copy, the cache, and replaces only the fields whose keys are present in it. Keys and fields are
 * paired only by these calls; for example, key net fills imei and key qs fills sessionToken.
 */
package unnamed;

import android.content.Context;

import com.evtanix.android.component.property.ConfigProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * The component ConfigProperty: config.properties entries, merged from the assets and file copies,
 * in the order the fields are declared. reload() overlays the cached copy; absent keys keep their
 * current values.
 */
public class ComponentConfigPropertyImpl extends ConfigProperty {

    public ComponentConfigPropertyImpl(Context context) {
        // Every merge call below passes the assets set first and the files set second.
        Properties appProperties = PropertyBuilder.loadFromAssets(context, "config.properties");
        Properties envProperties = PropertyBuilder.loadFromFile(context, "config.properties");
        appName = PropertyBuilder.getMergedProperty(appProperties, envProperties, "app");
        appVersion = PropertyBuilder.getMergedProperty(appProperties, envProperties, "for");
        buildNumber = PropertyBuilder.getMergedProperty(appProperties, envProperties, "progid");
        imei = PropertyBuilder.getMergedProperty(appProperties, envProperties, "net");
        sessionToken = PropertyBuilder.getMergedProperty(appProperties, envProperties, "qs");
        // qsid is the only key with a fallback here: serverUrl becomes "0" when neither copy has
        // it.
        serverUrl = PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "qsid", "0");
        userId = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sourceid");
        userName = PropertyBuilder.getMergedProperty(appProperties, envProperties, "spcode");
        // Channel id goes through its setter instead of a field, both here and in reload, so
        // whatever the setter does also happens on every load.
        setChannelId(PropertyBuilder.getMergedProperty(appProperties, envProperties, "channelid"));
        deviceId = PropertyBuilder.getMergedProperty(appProperties, envProperties, "type");
        screenSize = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp_area_name");
        networkType = PropertyBuilder.getMergedProperty(appProperties, envProperties, "smsconfver");
        language = PropertyBuilder.getMergedProperty(appProperties, envProperties, "dev");
        region = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp");
        osVersion = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp_area");
    }

    /**
     * Checks the same fifteen keys the constructor reads, but only in the cached copy. A key that
     * is missing there leaves the field as it was, and no defaults apply.
     */
    public void reload(Context context) {
        Properties cached = PropertyBuilder.loadFromCache(context, "config.properties");
        String value = cached.getProperty("app");
        // getProperty returns null only for an absent key, so an empty value in the cache still
        // replaces the field.
        if (value != null) {
            appName = value;
        }
        value = cached.getProperty("for");
        if (value != null) {
            appVersion = value;
        }
        value = cached.getProperty("progid");
        if (value != null) {
            buildNumber = value;
        }
        value = cached.getProperty("net");
        if (value != null) {
            imei = value;
        }
        value = cached.getProperty("qs");
        if (value != null) {
            sessionToken = value;
        }
        // Unlike the constructor, a missing qsid does not reset serverUrl to "0"; the value it
        // already has stays.
        value = cached.getProperty("qsid");
        if (value != null) {
            serverUrl = value;
        }
        value = cached.getProperty("sourceid");
        if (value != null) {
            userId = value;
        }
        value = cached.getProperty("spcode");
        if (value != null) {
            userName = value;
        }
        value = cached.getProperty("channelid");
        if (value != null) {
            // Uses the setter, matching the constructor, so a reloaded channel id is handled the
            // same way as the first one.
            setChannelId(value);
        }
        value = cached.getProperty("type");
        if (value != null) {
            deviceId = value;
        }
        value = cached.getProperty("sp_area_name");
        if (value != null) {
            screenSize = value;
        }
        value = cached.getProperty("smsconfver");
        if (value != null) {
            networkType = value;
        }
        value = cached.getProperty("dev");
        if (value != null) {
            language = value;
        }
        value = cached.getProperty("sp");
        if (value != null) {
            region = value;
        }
        value = cached.getProperty("sp_area");
        if (value != null) {
            osVersion = value;
        }
    }
}

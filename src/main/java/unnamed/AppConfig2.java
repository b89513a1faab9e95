package unnamed;

import android.content.Context;

import com.evtanix.component.wtauth.properties.ConfigProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Settings from config.properties. The constructor merges the assets and file copies, and
 * loadConfig then overlays the cached copy.
 */
public class AppConfig2 extends ConfigProperty {
    /**
     * Only keys present in the cached properties overwrite fields. Absent keys leave the current
     * values in place. Each key maps to the field assigned here, not to a field of the same name.
     */
    public void loadConfig(Context context) {
        Properties cachedProperty = PropertyBuilder.loadFromCache(context, "config.properties");
        String property = cachedProperty.getProperty("app");
        if (property != null) {
            this.vendorId = property;
        }
        String property2 = cachedProperty.getProperty("for");
        if (property2 != null) {
            this.appKey = property2;
        }
        String property3 = cachedProperty.getProperty("progid");
        if (property3 != null) {
            this.appVersion = property3;
        }
        String property4 = cachedProperty.getProperty("net");
        if (property4 != null) {
            this.deviceId = property4;
        }
        String property5 = cachedProperty.getProperty("qs");
        if (property5 != null) {
            this.userAgent = property5;
        }
        String property6 = cachedProperty.getProperty("qsid");
        if (property6 != null) {
            this.serverUrl = property6;
        }
        String property7 = cachedProperty.getProperty("sourceid");
        if (property7 != null) {
            this.serverPort = property7;
        }
        String property8 = cachedProperty.getProperty("spcode");
        if (property8 != null) {
            this.buildNumber = property8;
        }
        String property9 = cachedProperty.getProperty("channelid");
        if (property9 != null) {
            // Goes through setChannel, as the constructor does, so any logic in setChannel also
            // runs on reload.
            setChannel(property9);
        }
        String property10 = cachedProperty.getProperty("type");
        if (property10 != null) {
            this.clientType = property10;
        }
        String property11 = cachedProperty.getProperty("sp_area_name");
        if (property11 != null) {
            this.packageName = property11;
        }
        String property12 = cachedProperty.getProperty("smsconfver");
        if (property12 != null) {
            this.signature = property12;
        }
        String property13 = cachedProperty.getProperty("dev");
        if (property13 != null) {
            this.imei = property13;
        }
        String property14 = cachedProperty.getProperty("sp");
        if (property14 != null) {
            this.osVersion = property14;
        }
        String property15 = cachedProperty.getProperty("sp_area");
        if (property15 != null) {
            this.deviceModel = property15;
        }
    }

    /**
     * Each field takes the merged assets-and-file value for its key. Which source wins is decided
     * by PropertyBuilder. The key-to-field mapping must stay in step with loadConfig.
     */
    public AppConfig2(Context context) {
        Properties loadFromAssets = PropertyBuilder.loadFromAssets(context, "config.properties");
        Properties loadFromFile = PropertyBuilder.loadFromFile(context, "config.properties");
        this.vendorId = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "app");
        this.appKey = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "for");
        this.appVersion = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "progid");
        this.deviceId = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "net");
        this.userAgent = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "qs");
        // The only key with an explicit fallback: "0" when neither source has qsid.
        this.serverUrl = PropertyBuilder.getMergedPropertyOr(loadFromAssets, loadFromFile, "qsid", "0");
        this.serverPort = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "sourceid");
        this.buildNumber = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "spcode");
        // Channel is set through setChannel, matching loadConfig.
        setChannel(PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "channelid"));
        this.clientType = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "type");
        this.packageName = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "sp_area_name");
        this.signature = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "smsconfver");
        this.imei = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "dev");
        this.osVersion = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "sp");
        this.deviceModel = PropertyBuilder.getMergedProperty(loadFromAssets, loadFromFile, "sp_area");
    }
}

/*
 * Fills the inherited configuration fields from two copies of config.properties, one read through
 * loadFromAssets and one through loadFromFile, by handing both property sets and a key to the
 * merge helper once per field. The pairing of keys to fields is fixed here, and several keys do
 * not resemble the field they fill. A later refreshFromFile call reads a third copy through
 * loadFromCache and overwrites only the fields whose keys it finds, so both methods must keep the
 * same pairing.
 */
package unnamed;

import android.content.Context;

import com.evtanix.app.property.ConfigProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class AppConfigProperty extends ConfigProperty {

    public AppConfigProperty(Context context) {
        // Both sets come from the same file name, and every merge call below receives them in the
        // same order: assets first, file second.
        Properties appProperties = PropertyBuilder.loadFromAssets(context, "config.properties");
        Properties envProperties = PropertyBuilder.loadFromFile(context, "config.properties");
        versionName = PropertyBuilder.getMergedProperty(appProperties, envProperties, "app");
        versionCode = PropertyBuilder.getMergedProperty(appProperties, envProperties, "for");
        productName = PropertyBuilder.getMergedProperty(appProperties, envProperties, "progid");
        packageName = PropertyBuilder.getMergedProperty(appProperties, envProperties, "net");
        buildType = PropertyBuilder.getMergedProperty(appProperties, envProperties, "qs");
        // This is the only field set through getMergedPropertyOr, with "0" as its fallback
        // argument.
        deviceId = PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "qsid", "0");
        imei = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sourceid");
        userAgent = PropertyBuilder.getMergedProperty(appProperties, envProperties, "spcode");
        // The channel id goes through the inherited setter instead of a direct field write, and
        // refreshFromFile does the same.
        setChannelId(PropertyBuilder.getMergedProperty(appProperties, envProperties, "channelid"));
        topic = PropertyBuilder.getMergedProperty(appProperties, envProperties, "type");
        server = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp_area_name");
        serverUrl = PropertyBuilder.getMergedProperty(appProperties, envProperties, "smsconfver");
        region = PropertyBuilder.getMergedProperty(appProperties, envProperties, "dev");
        language = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp");
        timezone = PropertyBuilder.getMergedProperty(appProperties, envProperties, "sp_area");
    }

    public void refreshFromFile(Context context) {
        // Each key below is checked for null, so a key absent from the cached copy leaves the
        // current value in place rather than clearing it; an empty value is not null and does
        // overwrite.
        Properties props = PropertyBuilder.loadFromCache(context, "config.properties");
        String app = props.getProperty("app");
        if (app != null) {
            this.versionName = app;
        }
        String forProp = props.getProperty("for");
        if (forProp != null) {
            this.versionCode = forProp;
        }
        String progid = props.getProperty("progid");
        if (progid != null) {
            this.productName = progid;
        }
        String net = props.getProperty("net");
        if (net != null) {
            this.packageName = net;
        }
        String qs = props.getProperty("qs");
        if (qs != null) {
            this.buildType = qs;
        }
        String qsid = props.getProperty("qsid");
        // Unlike the constructor, no "0" fallback applies here: without a qsid entry, deviceId
        // keeps whatever it held.
        if (qsid != null) {
            this.deviceId = qsid;
        }
        String sourceid = props.getProperty("sourceid");
        if (sourceid != null) {
            this.imei = sourceid;
        }
        String spcode = props.getProperty("spcode");
        if (spcode != null) {
            this.userAgent = spcode;
        }
        String channelid = props.getProperty("channelid");
        if (channelid != null) {
            setChannelId(channelid);
        }
        String type = props.getProperty("type");
        if (type != null) {
            this.topic = type;
        }
        String spAreaName = props.getProperty("sp_area_name");
        if (spAreaName != null) {
            this.server = spAreaName;
        }
        String smsconfver = props.getProperty("smsconfver");
        if (smsconfver != null) {
            this.serverUrl = smsconfver;
        }
        String dev = props.getProperty("dev");
        if (dev != null) {
            this.region = dev;
        }
        String sp = props.getProperty("sp");
        if (sp != null) {
            this.language = sp;
        }
        String spArea = props.getProperty("sp_area");
        if (spArea != null) {
            this.timezone = spArea;
        }
    }
}

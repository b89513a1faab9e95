/*
 * Builds the app-update flags from two property sets and lets them be refreshed later. The
 * constructor loads appUpdate.properties from the assets and from a file, merges each key with a
 * fallback default and sets forceUpdate, autoCheck and wifiOnly to whether the value equals
 * "true". reload then reads the cached copy and overwrites only the flags whose keys it finds.
 */
package unnamed;

import android.content.Context;

import com.evtanix.appupdate.properties.HxAppUpdateProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class AppUpdatePropertyConfig extends HxAppUpdateProperty {
    public AppUpdatePropertyConfig(Context context) {
        Properties updatedProperties = PropertyBuilder.loadFromAssets(context,"appUpdate.properties");
        Properties assetProperties = PropertyBuilder.loadFromFile(context,"appUpdate.properties");

        // When neither set holds the key, forceUpdate and wifiOnly fall back to "false" and
        // autoCheck to "true".
        this.forceUpdate = PropertyBuilder.isEqual("true",PropertyBuilder.getMergedPropertyOr(updatedProperties,assetProperties,"is_web_download","false"));
        this.autoCheck = PropertyBuilder.isEqual("true",PropertyBuilder.getMergedPropertyOr(updatedProperties,assetProperties,"is_http_verify","true"));
        this.wifiOnly = PropertyBuilder.isEqual("true",PropertyBuilder.getMergedPropertyOr(updatedProperties,assetProperties,"show_success_tip","false"));

    }


    public void reload(Context context) {
         Properties updatedProperties = PropertyBuilder.loadFromCache(context,"appUpdate.properties");


        String forceUpdateValue = updatedProperties.getProperty("is_web_download");
        // A missing key keeps the value from construction or from an earlier reload.
        if (forceUpdateValue != null) {
            this.forceUpdate = PropertyBuilder.isEqual("true", forceUpdateValue);

        }

        String autoCheckValue = updatedProperties.getProperty("is_http_verify");
        if (autoCheckValue != null) {
            this.autoCheck = PropertyBuilder.isEqual("true", autoCheckValue);
        }


        String wifiOnlyValue = updatedProperties.getProperty("show_success_tip");
        if (wifiOnlyValue != null) {
            this.wifiOnly = PropertyBuilder.isEqual("true", wifiOnlyValue);
        }
    }

}

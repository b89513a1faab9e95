/*
 * Builds three boolean auth flags from authService.properties, which is read from both the app
 * assets and a file copy, and lets a cached copy of the same file override them later. Each flag
 * is true only when its text equals "true" as PropertyBuilder.isEqual judges it.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.property.AuthServiceProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * 摘要：鉴权服务设置
 */
public class AuthServiceSettings extends AuthServiceProperty {

    public AuthServiceSettings(Context context) {
        Properties propertiesFromAssets = PropertyBuilder.loadFromAssets(context, "authService.properties");
        Properties propertiesFromFile = PropertyBuilder.loadFromFile(context, "authService.properties");

        // authRequired comes from use_guo_mi, tokenRequired from mobile_login_skip and
        // retryEnabled from load_local_wt_account. Only the last uses "true" as its fallback when
        // the merged lookup has no value.
        this.authRequired = PropertyBuilder.isEqual("true",
            PropertyBuilder.getMergedPropertyOr(propertiesFromAssets, propertiesFromFile, "use_guo_mi", "false"));
        this.tokenRequired = PropertyBuilder.isEqual("true",
            PropertyBuilder.getMergedPropertyOr(propertiesFromAssets, propertiesFromFile, "mobile_login_skip", "false"));
        this.retryEnabled = PropertyBuilder.isEqual("true",
            PropertyBuilder.getMergedPropertyOr(propertiesFromAssets, propertiesFromFile, "load_local_wt_account", "true"));
    }

    /**
     * Only keys present in the cached properties change a flag. An absent key leaves the value
     * from the constructor or an earlier reload untouched, so this never resets a flag to its
     * default.
     */
    public void reloadSettings(Context context) {
        Properties propertiesFromCache = PropertyBuilder.loadFromCache(context, "authService.properties");

        String useGuomiText = propertiesFromCache.getProperty("use_guo_mi");
        if (useGuomiText != null) {
            this.authRequired = PropertyBuilder.isEqual("true", useGuomiText);
        }

        String mobileLoginText = propertiesFromCache.getProperty("mobile_login_skip");
        if (mobileLoginText != null) {
            this.tokenRequired = PropertyBuilder.isEqual("true", mobileLoginText);
        }

        String loadLocalAccountText = propertiesFromCache.getProperty("load_local_wt_account");
        if (loadLocalAccountText != null) {
            this.retryEnabled = PropertyBuilder.isEqual("true", loadLocalAccountText);
        }
    }
}

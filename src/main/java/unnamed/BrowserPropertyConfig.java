/*
 * Builds three browser flags by merging function/browser.properties from the assets with a
 * function_browser.properties file, and refreshes them later from the cached copy of that file.
 * enabled turns on for the value "true", while visible and loaded are compared against "10000"
 * instead.
 */
package unnamed;

import android.content.Context;

import com.evtanix.android.component.property.BrowserProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class BrowserPropertyConfig extends BrowserProperty {
    public BrowserPropertyConfig(Context context) {
        Properties assetProperties = PropertyBuilder.loadFromAssets(context,"function/browser.properties");
        Properties updatedProperties = PropertyBuilder.loadFromFile(context,"function_browser.properties");

        // The merged lookup receives the asset set first and the file set second, with "false" as
        // the fallback for every key.
        this.enabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(assetProperties, updatedProperties,"is_commonbrowserlayout_fontzoomno_normal_font", "false"));

        String webViewWhiteListValue = PropertyBuilder.getMergedPropertyOr(assetProperties, updatedProperties, "webview_whitelist", "false");
        this.visible = PropertyBuilder.isEqual("10000", webViewWhiteListValue);

        String clearCacheValue = PropertyBuilder.getMergedPropertyOr(assetProperties, updatedProperties, "browser_notitle_clear_cache", "false");
        this.loaded =  PropertyBuilder.isEqual("10000", clearCacheValue);

    }

    public void reload(Context context) {
        // reload reads only the cache under the file name, never the asset path; keys absent from
        // it keep their current flag values.
        Properties updatedProperties = PropertyBuilder.loadFromCache(context,"function_browser.properties");
        String notFontZoomValue = updatedProperties.getProperty("is_commonbrowserlayout_fontzoomno_normal_font");
        if (notFontZoomValue != null){
            this.enabled = PropertyBuilder.isEqual("true", notFontZoomValue);
        }

        String webViewWhiteListValue = updatedProperties.getProperty("webview_whitelist");
        if (webViewWhiteListValue != null){
            this.visible = PropertyBuilder.isEqual("10000", webViewWhiteListValue);

        }



        String clearCacheValue = updatedProperties.getProperty("browser_notitle_clear_cache");
        if (clearCacheValue!=null) {
            this.loaded = PropertyBuilder.isEqual("10000", clearCacheValue);
        }
    }


}

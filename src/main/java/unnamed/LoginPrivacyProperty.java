/*
 * Sets two login flags at construction from the asset path function/login.properties and the file
 * function_login.properties. reloadProperties can later overwrite them from a cached copy of the
 * file set.
 */
package unnamed;

import android.content.Context;

import com.evtanix.app.property.LoginProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * Two login flags: showPrivacyPolicy from is_support_privacy_policy and autoLogin from
 * is_hide_privacy_policy, both with "true" as fallback text.
 */
public class LoginPrivacyProperty extends LoginProperty {
   public LoginPrivacyProperty(Context context) {
      Properties properties = PropertyBuilder.loadFromAssets(context, "function/login.properties");
      Properties fileProperties = PropertyBuilder.loadFromFile(context, "function_login.properties");
      // Each lookup receives both sets, the key and a fallback, so which set supplies the value is
      // decided inside getMergedPropertyOr.
      this.showPrivacyPolicy = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_support_privacy_policy", "true"));
      this.autoLogin = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_hide_privacy_policy", "true"));
   }

   /**
    * Only keys present in the cached set change a flag; a missing key keeps the current value
    * rather than restoring the "true" fallback.
    */
   public void reloadProperties(Context context) {
      Properties properties = PropertyBuilder.loadFromCache(context, "function_login.properties");
      String property = properties.getProperty("is_support_privacy_policy");
      if (property != null) {
         this.showPrivacyPolicy = PropertyBuilder.isEqual("true", property);
      }

      property = properties.getProperty("is_hide_privacy_policy");
      if (property != null) {
         this.autoLogin = PropertyBuilder.isEqual("true", property);
      }

   }
}

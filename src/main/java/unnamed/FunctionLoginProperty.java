/*
 * Sets seven login booleans in the constructor from two property sets, and reloadProperties can
 * later overwrite them from a cached set. Each constructor step passes the asset set, the file
 * set, a key and a fallback text to getMergedPropertyOr, then sets the field to whether that text
 * isEqual to "true". Field names and keys do not match in meaning; for example, autoLogin is
 * driven by is_support_privacy_policy. Any change must follow the key written on each line.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wtauth.properties.LoginProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class FunctionLoginProperty extends LoginProperty {
   public FunctionLoginProperty(Context context) {
      Properties properties = PropertyBuilder.loadFromAssets(context, "function/login.properties");
      // The file set is named function_login.properties, while the asset set comes from the path
      // function/login.properties.
      Properties fileProperties = PropertyBuilder.loadFromFile(context, "function_login.properties");
      // autoLogin, fingerprintLogin and gestureLogin fall back to "true"; the other four fall back
      // to "false".
      this.autoLogin = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_support_privacy_policy", "true"));
      this.rememberPassword = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_hide_account_type", "false"));
      this.fingerprintLogin = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_hide_privacy_policy", "true"));
      this.gestureLogin = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_hide_trouble_shooting", "true"));
      this.loggedIn = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_account_cancel_new", "false"));
      this.tradeLogin = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_show_privacy_policy_in_system_browser", "false"));
      this.secondaryLogin = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "is_switch_account_use_dialog_plus", "false"));
   }

   public void reloadProperties(Context context) {
      // Reads the cached function_login.properties. A key missing from it leaves its field at the
      // value it already had, so a reload never resets a flag to its fallback.
      Properties properties = PropertyBuilder.loadFromCache(context, "function_login.properties");
      String property = properties.getProperty("is_support_privacy_policy");
      if (property != null) {
         this.autoLogin = PropertyBuilder.isEqual("true", property);
      }

      property = properties.getProperty("is_hide_account_type");
      if (property != null) {
         this.rememberPassword = PropertyBuilder.isEqual("true", property);
      }

      property = properties.getProperty("is_hide_privacy_policy");
      if (property != null) {
         this.fingerprintLogin = PropertyBuilder.isEqual("true", property);
      }

      property = properties.getProperty("is_hide_trouble_shooting");
      if (property != null) {
         this.gestureLogin = PropertyBuilder.isEqual("true", property);
      }

      property = properties.getProperty("is_account_cancel_new");
      if (property != null) {
         this.loggedIn = PropertyBuilder.isEqual("true", property);
      }

      property = properties.getProperty("is_show_privacy_policy_in_system_browser");
      if (property != null) {
         this.tradeLogin = PropertyBuilder.isEqual("true", property);
      }

      property = properties.getProperty("is_switch_account_use_dialog_plus");
      if (property != null) {
         this.secondaryLogin = PropertyBuilder.isEqual("true", property);
      }

   }
}

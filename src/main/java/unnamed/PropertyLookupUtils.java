/*
 * Static helpers that read a key from a local property set, with an optional second set layered
 * over it, plus a null-aware text comparison.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Properties;

public class PropertyLookupUtils {
   public static boolean textEquals(CharSequence first, CharSequence second) {
      return TextUtils.equals(first, second);
   }

   // The remote value, when present, takes precedence over the local one
   public static String getProperty(Properties properties, Properties remoteProperties, String key) {
      String value;
      if (remoteProperties != null) {
         value = remoteProperties.getProperty(key, properties.getProperty(key));
      } else {
         value = properties.getProperty(key);
      }

      return value;
   }

   /**
    * Lookup order is second set, then local set, then defaultValue. If the key is only in the
    * local set as "x", the result is "x"; if it is in neither, the result is defaultValue. The
    * local set must not be null.
    */
   public static String getPropertyWithDefault(Properties properties, Properties remoteProperties, String key, String defaultValue) {
      String value;
      if (remoteProperties != null) {
         value = remoteProperties.getProperty(key, properties.getProperty(key, defaultValue));
      } else {
         value = properties.getProperty(key, defaultValue);
      }

      return value;
   }
}

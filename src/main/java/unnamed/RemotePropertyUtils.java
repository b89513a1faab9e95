/*
 * Looks a key up in a second property set first and falls back to a local set; also offers a
 * null-aware text comparison.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Properties;

public class RemotePropertyUtils {
   /**
    * TextUtils.equals returns true when both arguments are null or hold the same characters.
    */
   public static boolean textEquals(CharSequence first, CharSequence second) {
      return TextUtils.equals(first, second);
   }

   // The remote value, when present, takes precedence over the local one
   public static String getRemoteProperty(Properties properties, Properties remoteProperties, String key) {
      String value;
      if (remoteProperties != null) {
         value = remoteProperties.getProperty(key, properties.getProperty(key));
      } else {
         value = properties.getProperty(key);
      }

      return value;
   }

   /**
    * If remoteProperties is null, only the local set and defaultValue are used; properties itself
    * must be non-null in both branches.
    */
   public static String getRemotePropertyWithDefault(Properties properties, Properties remoteProperties, String key, String defaultValue) {
      String value;
      if (remoteProperties != null) {
         value = remoteProperties.getProperty(key, properties.getProperty(key, defaultValue));
      } else {
         value = properties.getProperty(key, defaultValue);
      }

      return value;
   }
}

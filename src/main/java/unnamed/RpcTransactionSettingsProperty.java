/*
 * Holds one flag, enabled, read from clear_input_stock_on_disconnect with fallback text "true" at
 * construction. reloadProperties updates it from the cached rpc_transaction.properties.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.transaction.RPCTransactionProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class RpcTransactionSettingsProperty extends RPCTransactionProperty {
   public RpcTransactionSettingsProperty(Context context) {
      Properties properties = PropertyBuilder.loadFromAssets(context, "rpc_transaction.properties");
      Properties fileProperties = PropertyBuilder.loadFromFile(context, "rpc_transaction.properties");
      this.enabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(properties, fileProperties, "clear_input_stock_on_disconnect", "true"));
   }

   public void reloadProperties(Context context) {
      String property = PropertyBuilder.loadFromCache(context, "rpc_transaction.properties").getProperty("clear_input_stock_on_disconnect");
      // A key absent from the cached set leaves enabled unchanged instead of resetting it to the
      // fallback.
      if (property != null) {
         this.enabled = PropertyBuilder.isEqual("true", property);
      }

   }
}

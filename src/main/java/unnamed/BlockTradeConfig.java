/*
 * Builds the block-trade enabled flag from "blocktrade.properties": the constructor merges the
 * asset and file copies, and reload lets a cached copy override it.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.blocktrade.BlockTradeProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class BlockTradeConfig extends BlockTradeProperty {
    public BlockTradeConfig(Context context) {
        Properties assetProperties = PropertyBuilder.loadFromAssets(context, "blocktrade.properties");
        Properties fileProperties = PropertyBuilder.loadFromFile(context, "blocktrade.properties");
        String merged = PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties, "appropriate_enable", "false");
        this.enabled = PropertyBuilder.isEqual("true", merged);
    }

    /**
     * Enabled is left untouched when the cache lacks the key, so a missing entry keeps the value
     * the constructor set.
     */
    public void reload(Context context) {
        Properties cache = PropertyBuilder.loadFromCache(context, "blocktrade.properties");
        String enabledValue = cache.getProperty("appropriate_enable");
        if(enabledValue != null){
            this.enabled = PropertyBuilder.isEqual("true", enabledValue);
        }
    }
}

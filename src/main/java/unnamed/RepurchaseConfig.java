/*
 * Loads four repurchase feature flags from "ndrr.properties". The constructor merges the asset and
 * file copies, and reload later overrides individual flags from a cached copy. Each flag becomes
 * true only when its text matches "true" through PropertyBuilder.isEqual.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class RepurchaseConfig extends NdrrProperty {

    public RepurchaseConfig(Context context) {
        Properties assetProperties = PropertyBuilder.loadFromAssets(context, "ndrr.properties");
        Properties fileProperties = PropertyBuilder.loadFromFile(context, "ndrr.properties");
        // Keys map to fields as follows: is_use_out_callback feeds serviceEnabled,
        // is_show_calender_in_repurchase feeds calendarEnabled, the unpublished-tips key feeds
        // unpublishedTipsEnabled, and is_query_history_trade_style2 feeds isUseNewInterface.
        // reload must keep the same pairs.
        this.serviceEnabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties, "is_use_out_callback", "false"));
        this.calendarEnabled = PropertyBuilder.isEqual("true",  PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties, "is_show_calender_in_repurchase", "false"));
        this.unpublishedTipsEnabled =  PropertyBuilder.isEqual("true",  PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties, "is_show_calender_unpublished_tips_in_repurchase", "false"));
        this.isUseNewInterface =  PropertyBuilder.isEqual("true",  PropertyBuilder.getMergedPropertyOr(assetProperties, fileProperties, "is_query_history_trade_style2", "false"));
    }

    public void reload(Context context) {
        // Each key is applied on its own. A key absent from the cache leaves its flag as it is,
        // while a present key replaces the flag even when its value is not "true".
        final Properties cache = PropertyBuilder.loadFromCache(context, "ndrr.properties");

        String useOutCallbackValue = cache.getProperty("is_use_out_callback");
        if(useOutCallbackValue != null){
            this.serviceEnabled = PropertyBuilder.isEqual("true", useOutCallbackValue);
        }
        String showCalendarInRepurchaseValue = cache.getProperty("is_show_calender_in_repurchase");
        if(showCalendarInRepurchaseValue != null){
            this.calendarEnabled = PropertyBuilder.isEqual("true", showCalendarInRepurchaseValue);
        }
        String showCalendarUnpublishedTipsInRepurchaseValue = cache.getProperty("is_show_calender_unpublished_tips_in_repurchase");
        if(showCalendarUnpublishedTipsInRepurchaseValue != null){
            this.unpublishedTipsEnabled = PropertyBuilder.isEqual("true", showCalendarUnpublishedTipsInRepurchaseValue);
        }
        String queryHistoryTradeStyle2Value = cache.getProperty("is_query_history_trade_style2");
        if(queryHistoryTradeStyle2Value != null){
            this.isUseNewInterface = PropertyBuilder.isEqual("true", queryHistoryTradeStyle2Value);
        }
    }
}

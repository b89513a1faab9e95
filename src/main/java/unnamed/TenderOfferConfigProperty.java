package unnamed;

import android.content.Context;

import com.evtanix.component.wt.tenderoffer.property.TenderOfferProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * There is no refreshFromFile here, so both values are fixed at construction.
 */
public class TenderOfferConfigProperty extends TenderOfferProperty {

    public TenderOfferConfigProperty(Context context) {
        Properties appProperties = PropertyBuilder.loadFromAssets(context, "tenderoffer.properties");
        Properties envProperties = PropertyBuilder.loadFromFile(context, "tenderoffer.properties");
        // Loads through PropertyBuilder but merges and resolves through ConfigPropertyHelper.
        enabled = ConfigPropertyHelper.resolveValue("true", ConfigPropertyHelper.getMergedPropertyOr(appProperties, envProperties, "is_supported_position_query", "true"));
        // The list mode is kept as a string.
        pageType = ConfigPropertyHelper.getMergedPropertyOr(appProperties, envProperties, "sz_list_mode", "11");
    }
}

/*
 * Reads two tender-offer settings from tenderoffer.properties, loaded from both assets and file,
 * passing "true" and "11" as the fallback arguments.
 */
package unnamed;

import android.content.Context;

import com.evtanix.component.wt.tenderoffer.property.TenderOfferProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

public class TenderOfferConfigProperty extends TenderOfferProperty {

    public TenderOfferConfigProperty(Context context) {
        Properties appProperties = PropertyBuilder.loadFromAssets(context, "tenderoffer.properties");
        Properties envProperties = PropertyBuilder.loadFromFile(context, "tenderoffer.properties");
        // Asset and file properties are merged; the file value wins.
        enabled = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "is_supported_position_query", "true"));
        tabSwitch = PropertyBuilder.getMergedPropertyOr(appProperties, envProperties, "sz_list_mode", "11");
    }
}

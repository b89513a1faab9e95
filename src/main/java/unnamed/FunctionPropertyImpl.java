package unnamed;

import android.content.Context;

import com.evtanix.android.component.property.FunctionProperty;
import com.evtanix.plat.properties.runtime.PropertyBuilder;

import java.util.Properties;

/**
 * The component FunctionProperty: whether page jumps go through the router (is_support_router,
 * default on). Read from the bundled asset file and the downloaded file; reload() re-reads only
 * the cached downloaded file.
 */
public class FunctionPropertyImpl extends FunctionProperty {
    public FunctionPropertyImpl(Context context) {
        Properties assetProperties = PropertyBuilder.loadFromAssets(context, "function/component.properties");
        Properties updatedProperties = PropertyBuilder.loadFromFile(context, "function_component.properties");
        this.useRouter = PropertyBuilder.isEqual("true", PropertyBuilder.getMergedPropertyOr(assetProperties, updatedProperties, "is_support_router", "true"));
    }

    /**
     * Only a key present in the cache overwrites the flag.
     */
    public void reload(Context context) {
        Properties updatedProperties = PropertyBuilder.loadFromCache(context, "function_component.properties");
        String supportRouterValue = updatedProperties.getProperty("is_support_router");
        if (supportRouterValue != null) {
            this.useRouter = PropertyBuilder.isEqual("true", supportRouterValue);
        }
    }
}

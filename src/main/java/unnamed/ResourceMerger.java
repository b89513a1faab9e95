package unnamed;

import com.evtanix.lib.uiframework.node.ResourceModel;

/**
 * Merges two parsed page tables: everything of the first, with the second's menus and pages added
 * and replacing those of the same id or name.
 */
public final class ResourceMerger {

    private ResourceMerger() {
    }

    public static ResourceModel merge(ResourceModel base, ResourceModel extra) {
        if (base == null) {
            return extra;
        }
        if (extra == null) {
            return base;
        }
        ResourceModel merged = new ResourceModel();
        merged.name = extra.name != null ? extra.name : base.name;
        merged.version = extra.version != null ? extra.version : base.version;
        for (ResourceModel source : new ResourceModel[]{base, extra}) {
            for (int i = 0; i < source.menus.size(); i++) {
                merged.menus.put(source.menus.keyAt(i), source.menus.valueAt(i));
            }
            for (int i = 0; i < source.pages.size(); i++) {
                merged.pages.put(source.pages.keyAt(i), source.pages.valueAt(i));
            }
            merged.pagesByName.putAll(source.pagesByName);
        }
        return merged;
    }
}

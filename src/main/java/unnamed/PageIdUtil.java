/*
 * Reports whether one UI controller's page is registered as a child of another's. It looks up page
 * ids in the static childIdsByParent map, whose entries come from callers writing to it.
 */
package unnamed;

import android.util.SparseArray;

import com.evtanix.lib.uiframework.uicontroller.HXPage;
import com.evtanix.lib.uiframework.uicontroller.HXPageContainer;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;

/**
 * 已废弃，不要用
 */
@Deprecated
public final class PageIdUtil {

    private static final int PARENT_CHILD = 3;

    public static SparseArray<Integer[]> childIdsByParent = new SparseArray<>();

    /**
     * Returns PARENT_CHILD (3) when controller2's page id is listed under controller1's id, and
     * otherwise -1, including when either controller is null or controller1's id has no entry.
     */
    public static int relationBetween(final HXUIController controller1, final HXUIController controller2) {
        int relation = -1;
        if (null == controller1 || null == controller2) {
            return relation;
        }
        int pageId1 = getPageId(controller1);
        int pageId2 = getPageId(controller2);
        Integer[] childIds = childIdsByParent.get(pageId1);
        if (childIds != null) {
            for (Integer pageId : childIds) {
                // Compares by unboxing each entry, so a null element in the array throws.
                if (pageId2 == pageId) {
                    return PARENT_CHILD;
                }
            }
        }
        return relation;
    }

    public static int getPageId(final HXUIController controller) {
        if (controller instanceof HXPage) {
            return controller.getId();
        } else if (controller instanceof HXPageContainer) {
            final HXPageContainer container = (HXPageContainer) controller;
            if (container.getCurrentSubUIController() != null) {
                return container.getCurrentSubUIController().getId();
            }
        }
        // Returns 0 for any other controller type, and for a container with no current sub
        // controller.
        return 0;
    }

}

package unnamed;

import android.app.Activity;

import com.evtanix.android.framework.ui.PageJumpManager;
import com.evtanix.lib.uiframework.UIControllerLifecycleListener;

import java.util.List;

/**
 * UI manager of a container that has no paired landscape / portrait side: pages open and close in
 * this one stack, and screen-change requests are left to the interface defaults (ignored).
 */
public final class SingleUiManager extends PageSavingController {

    public SingleUiManager(Activity activity, List<UIControllerLifecycleListener> lifecycleListeners,
                           PageJumpManager pageJumpManager, int defaultUIType) {
        super(activity, lifecycleListeners, pageJumpManager, defaultUIType);
    }

    @Override
    public void releaseResources() {
        // nothing held besides the page stack, which BaseUiManager releases
    }
}

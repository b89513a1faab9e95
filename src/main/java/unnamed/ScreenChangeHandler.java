/*
 * Handles UI intents for every start id. When exactly one page is on the stack, it stores the
 * intent's parameter and page id in the UI manager, then reports a screen change for pages whose
 * orientation flags call for one.
 */
package unnamed;

import com.evtanix.android.framework.provider.ui.HXParam;
import com.evtanix.android.framework.provider.ui.IHXUiManager;
import com.evtanix.android.framework.provider.ui.ScreenChangeInfo;
import com.evtanix.android.framework.ui.PageOrientationSwitcher;
import com.evtanix.lib.uiframework.event.HXIntent;

public final class ScreenChangeHandler extends BaseUiEventHandler {

    public ScreenChangeHandler(IHXUiManager uiManager) {
        super(uiManager, 0);
    }

    @Override
    public boolean accepts(int startId) {
        return true;
    }

    @Override
    public void onReset() {
        // nothing to do.
    }

    @Override
    public void handleIntent(HXIntent intent) {
        // With any other stack count, the intent is ignored.
        if (uiManager.getStackCount() == 1) {
            int pageId = intent.getPageId();
            uiManager.setHXParam(new HXParam(intent.getParam(), intent.getPageId()));
            boolean shouldSkipPortrait = PageOrientationSwitcher.shouldSkipPortrait(pageId);
            boolean isDoubleClickLandscape = PageOrientationSwitcher.isDoubleClickLandscape(pageId);
            boolean isDoubleClickPortrait = PageOrientationSwitcher.isDoubleClickPortrait(pageId);
            // The change is raised only when shouldSkipPortrait is true and both double-click
            // flags are false.
            if (shouldSkipPortrait && !isDoubleClickLandscape && !isDoubleClickPortrait) {
                uiManager.onScreenChange(new ScreenChangeInfo(pageId));
            }
        }
    }
}

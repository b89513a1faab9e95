/*
 * Variant of the view handler that always hides the page view's own bottom bar. When the container
 * implements IThirdUiContainer, it hands that container the page's bottom-bar visibility and the
 * stack changes.
 */
package com.evtanix.android.framework.ui;

import com.evtanix.android.framework.provider.ui.IHXUiContainer;
import com.evtanix.android.framework.provider.ui.IThirdUiContainer;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.lib.uiframework.component.IComponentContainer;
import com.evtanix.lib.uiframework.uicontroller.HXPage;

public class HXViewNoBottomHandler extends HXViewHandler {
    @Override
    public void generateBottomBar(HXPage hxPage) {
        IComponentContainer componentContainer = hxPage.getComponentContainer();
        if (componentContainer instanceof ComponentContainer) {
            // The page view is dereferenced without a check, so initViewHandler must have run
            // before a page with a ComponentContainer arrives.
            mHxPageView.getBottomBar().showOrHide(false);
            if(mHxUiContainer instanceof IThirdUiContainer){
                ((IThirdUiContainer) mHxUiContainer).showOrHideBottomBar(((ComponentContainer) componentContainer).getBottomVisiable());
            }
        }
    }

    @Override
    public void onStackChanged(int pageChangeFromActionType, int pageCount, int isReturnBack) {
        // Stack changes are forwarded only when isReturnBack is not 2.
        if (isReturnBack != 2) {
            if(mHxUiContainer instanceof IThirdUiContainer){
                ((IThirdUiContainer) mHxUiContainer).onStackChanged(pageChangeFromActionType, pageCount);
            }
        }
    }
}

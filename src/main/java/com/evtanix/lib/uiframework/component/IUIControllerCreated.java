/*
 * One callback that receives the controller once its page has finished inflating.
 */
package com.evtanix.lib.uiframework.component;

import com.evtanix.lib.uiframework.uicontroller.HXUIController;

public interface IUIControllerCreated {

    /**
     * 控制器创建完毕后回调
     */
    void onPageFinishInflate(HXUIController controller);
}

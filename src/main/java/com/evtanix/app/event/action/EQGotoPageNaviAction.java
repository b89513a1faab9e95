package com.evtanix.app.event.action;

/**
 * 在PageNavi中的跳转界面事件
 * 
 */
public class EQGotoPageNaviAction extends EQGotoFrameAction {

    /**
     * 构造函数
     * 
     * @param sysEventType
     * @param gotoFrameId
     * @param isNeedRequest
     * @param pageNaviSubFrameId
     */
    public EQGotoPageNaviAction(int sysEventType, int gotoFrameId, boolean isNeedRequest, int pageNaviSubFrameId) {
        super(sysEventType, gotoFrameId, isNeedRequest);
        // Stored as pageNaviFrameId, which createIntent copies into the HXIntent.
        setPageNaviFrameId(pageNaviSubFrameId);
    }

    /**
     * <p>Description: PageNavi 中的跳转接口事件</p>
     * 
     * @param sysEventType 系统事件类型
     * @param gotoFrameId  跳转到的页面id
     * @param pageNaviSubFrameId pageNavi的页面id
     */
    public EQGotoPageNaviAction(int sysEventType, int gotoFrameId, int pageNaviSubFrameId) {
        super(sysEventType, gotoFrameId);
        // Same as above, but needRequest keeps its default of true.
        setPageNaviFrameId(pageNaviSubFrameId);
    }
}

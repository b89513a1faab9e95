/*
 * Page-jump action that adds a switch type byte and an optional market ID string to
 * EQGotoFrameAction, and reports class type 7510. The static factories build one with event type 1
 * and DEFAULT_SWITCH_TYPE.
 */
package com.evtanix.app.event.action;

/**
 * 去向未知页面的跳转
 *
 */
public class EQGotoUnknownFrameAction extends EQGotoFrameAction {
    public static final byte DEFAULT_SWITCH_TYPE = 1;
    public byte switchType;
    public String marketId = null;

    /**
     * 带市场属性，默认switchType = 1
     *
     * @param originFrameId
     * @param mktType
     * @return
     */
    public static EQGotoFrameAction createForMarket(int originFrameId, String mktType) {
        // Same as createForStockMarket with a null code.
        return createForStockMarket(originFrameId, null, mktType);
    }

    public static EQGotoFrameAction createForStockMarket(int originFrameId, String code, String mktType) {
        // The result has event type 1, switch type 1 and the given market ID. It is returned as
        // EQGotoFrameAction, so callers must cast it to reach getMarketId or getSwitchType.
        EQGotoFrameAction gotoAction = new EQGotoUnknownFrameAction(1,
                originFrameId, DEFAULT_SWITCH_TYPE, mktType);
        return gotoAction;
    }

    /**
     * 构造函数
     * 
     * @param sysEventType
     * @param gotoFrameId
     */
    public EQGotoUnknownFrameAction(int sysEventType, int gotoFrameId, byte switchType) {
        // marketId stays null with this constructor until setMarketId is called.
        super(sysEventType, gotoFrameId);
        this.switchType = switchType;
    }

    /**
     * <p>Description: 支持市场id</p>
     * @param sysEventType 事件类型
     * @param gotoFrameId  跳转到的frame页面id
     * @param mktType 市场id
     */
    public EQGotoUnknownFrameAction(int sysEventType, int gotoFrameId, byte switchType, String mktType) {
        super(sysEventType, gotoFrameId);
        this.switchType = switchType;
        this.marketId = mktType;
    }

    @Override
    public int getClassType() {
        return 7510;
    }

    /**
     * 设置市场id
     * @param mktType   市场id
     */
    public void setMarketId(String mktType) {
        this.marketId = mktType;
    }

    /**
     * 获取switch type
     * @return  切换类型
     */
    public byte getSwitchType() {
        return switchType;
    }

    /**
     * 获取市场id
     * @return  市场id
     */
    public String getMarketId() {
        return marketId;
    }
}

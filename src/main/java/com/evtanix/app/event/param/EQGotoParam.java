/*
 * Navigation parameter that hands its value type and value straight to EQParam and can switch
 * itself to dispatch-to-all.
 */
package com.evtanix.app.event.param;

/**
 * 页面跳转透传参数 !!!跳转参数建议此类型或者EQMessage!!!
 */
public class EQGotoParam extends EQParam {

    public EQGotoParam(int valueType, Object value) {
        super(valueType, value);
    }

    //dispatch to all
    public void dispatchToAll() {
        setDispatchType(EQParam.DISPATCH_TYPE_FOR_ALL);
    }

    public int getGotoType() {
        return 12;
    }
}

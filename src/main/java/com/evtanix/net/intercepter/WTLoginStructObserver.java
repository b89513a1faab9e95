/*
 * Follows trade login results. acceptStruct admits a text struct with id 3000 as a failure, and a
 * resource struct with instance id 0 and type 1 as a success. filterStruct then applies the
 * matching action through ITradeAuthService.
 */
package com.evtanix.net.intercepter;

import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.component.wt.service.ITradeAuthService;
import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

public class WTLoginStructObserver implements IStructReceiver {
    public static final int LOGIN_ID = 3000;

    @Override
    public boolean acceptStruct(StuffBaseStruct structData) {
        // 处理登录失败信息
        if (structData instanceof StuffTextStruct) {
            StuffTextStruct textData = (StuffTextStruct) structData;
            if (textData.getId() == LOGIN_ID) {
                return true;
            }
        }
        // 处理成功信息
        if (structData instanceof StuffResourceStruct &&
                structData.getInstanceId() == 0 && ((StuffResourceStruct)structData).getType() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public boolean filterStruct(StuffBaseStruct data) {
        ITradeAuthService service = Router.getService(ITradeAuthService.class);
        if (service == null) {
            // Without a registered trade auth service the struct is still reported as handled, but
            // nothing changes.
            return true;
        }
        if (data instanceof StuffTextStruct) {
            //登录失败，需要将在线状态置为false
            service.clearOnlineFundAccount();
            // The boolean resource decides the follow-up: when it is false, the top activity is
            // sent to path id 4037 after the online account is cleared; when it is true, only the
            // clearing happens.
            if (!Utils.getContext().getResources().getBoolean(R.bool.hq_change_clear_wt_state)) {
                HXRouterHelper.newFrameRequest(ActivityUtils.getTopActivity()).setPathId(4037).navigation();
            }
        } else if (data instanceof StuffResourceStruct) { //登录成功
            service.reLogin(true,null);
        }
        // A struct that is neither text nor resource falls through both branches and still returns
        // true.
        return true;
    }

    @Override
    public String getReceiverName() {
        return "WTLoginStructObserver";
    }
}

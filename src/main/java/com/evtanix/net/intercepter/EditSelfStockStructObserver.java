/*
 * Keeps the local self-stock list in step with server replies to add and delete requests and
 * decides whether to toast them. acceptStruct selects text structs with ids 1000, 1001, 1012 and
 * 1013. filterStruct reads the pending stock's code, name and market from SelfStockRuntimeManager,
 * updates HXStorageService to match the reply, then shows the message through showMessage. The
 * auth-tip flag in SelfStockRuntimeManager is shared state: the first qualifying reply sets it and
 * stays silent, and later replies toast.
 */
package com.evtanix.net.intercepter;

import android.text.TextUtils;

import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.selfstock.SelfStockRuntimeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.lib.communication.IStructReceiver;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.MiddlewareProxy;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTextStruct;
import com.evtanix.plat.android.R;

public class EditSelfStockStructObserver implements IStructReceiver {
    public static final int ADD_STOCK_ID = 1000;
    public static final int DELETE_STOCK_ID = 1001;
    public static final int ADD_STOCK_SUCCESS_ID = 1000;
    // 已在自选股中提示
    public static final int ALREADY_IN_GROUP_ID = 1012;
    public static final int DELETE_STOCK_FAIL_ID = 1013;
    @Override
    public boolean acceptStruct(StuffBaseStruct structData) {
        if (structData instanceof StuffTextStruct) {
            StuffTextStruct textData = (StuffTextStruct) structData;
            switch (textData.getId()) {
                case ADD_STOCK_ID:
                case ALREADY_IN_GROUP_ID:
                case DELETE_STOCK_ID:
                case DELETE_STOCK_FAIL_ID:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    @Override
    public boolean filterStruct(StuffBaseStruct data) {
        if (data instanceof StuffTextStruct) {
            StuffTextStruct textData = (StuffTextStruct) data;
            int id = textData.getId();
            // These three values must already describe the stock being added or removed before the
            // reply arrives; the struct itself supplies only the id and the message text.
            String stockCode = SelfStockRuntimeManager.getInstance().getSyncSelfStockCode();
            String stockName = SelfStockRuntimeManager.getInstance().getSyncSelfCodeName();
            String marketId = SelfStockRuntimeManager.getInstance().getSyncSelfMarketCode();
            // 提示信息
            String successMessage = textData.getContent();
            // 是否无论提示状态都显示提示信息
            boolean forceShow = false;
            switch (id) {
                case ADD_STOCK_ID:
                    HXStorageService.addStockWithName(stockCode, stockName, marketId);
                    final String result = Utils.getContext()
                            .getResources()
                            .getString(R.string.self_code_add_success_tip);
                    // If the resource string is empty, the server's own message content is used
                    // instead.
                    if (!TextUtils.isEmpty(result)) {
                        successMessage = result;
                    }
                    // On the first add, while the tip flag is false and stock groups are enabled,
                    // the flag is set and the method returns before any toast. With groups
                    // disabled the flag stays false, so no toast appears at the end either.
                    if (!SelfStockRuntimeManager.getInstance().isAuthTipShown()
                            && StockGroupManager.getInstance().isStockGroupEnabled()) {
                        SelfStockRuntimeManager.getInstance().setAuthTipShown(true);
                        return true;
                    }
                    break;
                case ALREADY_IN_GROUP_ID:
                    final String zxbk = Utils.getContext().getString(R.string.stockgroup_stock_info_already_in_zx_bankuai);
                    // When the server says the stock is already in the self-stock block, the local
                    // list gains the stock if it lacks it; any other message text forces the toast
                    // regardless of the flag.
                    if (zxbk.equals(textData.getContent())) {
                        if (!HXStorageService.isSelfStock3(stockCode, marketId)) {
                            HXStorageService.addStockWithName(stockCode, stockName, marketId);
                            if (!SelfStockRuntimeManager.getInstance().isAuthTipShown()) {
                                SelfStockRuntimeManager.getInstance().setAuthTipShown(true);
                                return true;
                            }
                        }
                    } else {
                        forceShow = true;
                    }
                    break;
                case DELETE_STOCK_ID:
                    HXStorageService.removeSelfStock(stockCode, marketId);
                    if (!SelfStockRuntimeManager.getInstance().isAuthTipShown()
                            && StockGroupManager.getInstance().isStockGroupEnabled()) {
                        SelfStockRuntimeManager.getInstance().setAuthTipShown(true);
                        return true;
                    }
                    break;
                case DELETE_STOCK_FAIL_ID:
                    // Even when a delete fails, the stock is removed from the local list if it is
                    // there.
                    if (HXStorageService.isSelfStock3(stockCode, marketId)) {
                        HXStorageService.removeSelfStock(stockCode, marketId);
                    }
                    break;
                default:
                    break;
            }
            // A toast appears only once an earlier reply has set the tip flag, or when forceShow
            // was set for an already-in-group message with other text.
            if (SelfStockRuntimeManager.getInstance().isAuthTipShown() || forceShow) {
                showMessage(successMessage);
            }
        }
        // Returns true for every struct, including non-text ones.
        return true;
    }

    public final void showMessage(String msg) {
        HXToast.makeText(MiddlewareProxy.getCurrentActivity(), msg, HXToast.DURATION_LONGEST, HXToast.TYPE_NONE).show();
    }

    @Override
    public String getReceiverName() {
        return "EditSelfStockStructObserver";
    }
}

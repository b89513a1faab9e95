/*
 * Fetches the option contract list for one underlying and hands it to an ICallBack. A caller first
 * stores a NDOTargetContractListServiceParam through setNDOTargetContractTimeListParam.
 * getDataList or refreshData with module type 1 then reads the stock code, market, deadline month
 * and ispc from it and sends them in a Request60002 started on the framework scheduler. The
 * resulting NDOContractBean list goes to successCallBack, and every failure kind goes to
 * failCallBack. Cache reads, the no-argument refresh and the lifecycle hooks have empty bodies.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.NDOContractBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOTargetContractListServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request60002;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 期权标的合约--期权合约列表
 */
public class NDOTargetContractListServiceImpl extends BasicListService{
    private String mFragmentName = "期权合约时间";
    protected BasicServiceParameter _param = null;

    private List<String> mModules = null;
    public static final int NDO_TARGET_CONTRACT_LIST_TYPE = 1;
    public NDOTargetContractListServiceImpl(Context context){
    }

    /**
     * Only module type 1 starts a request; any other value returns without calling the callback,
     * so the caller gets no reply at all.
     */
    public void getDataList(int moduleType,final ICallBack callBack) {
        if(moduleType == NDO_TARGET_CONTRACT_LIST_TYPE){
            newNDOTargetContractList(callBack);
        }
    }

    private void newNDOTargetContractList(final ICallBack callBack){
        // Throws ParamterWrongException when no parameter was stored; a stored parameter of
        // another BasicServiceParameter subtype fails this cast with ClassCastException.
        NDOTargetContractListServiceParam param = (NDOTargetContractListServiceParam) getNDOTargetContractTimeListParam();
        String stockCode = param.getStockCode();
        String market = param.getMarket();
        String deadLineMonth = param.getDeadlineMonth();
        String ispc = param.getIspc();
        // Pairs each result field name with its column position in a response row; the map and
        // NDOContractBean.class go to Request60002 along with the query.
        final Map<String,Integer> map = new HashMap<String, Integer>();
        map.put("code", 0);//合约代码
        map.put("executePrice",1);//行权价
        map.put("currentPrice",2);//当前价格
        map.put("changeAmount",3);//涨跌额
        map.put("changeRatio",4);//涨跌幅
        map.put("name",5);//合约名称

        Parameter p = new Parameter();
        p.addParameter("stock_code",stockCode);
        p.addParameter("market",market);
        p.addParameter("deadlineMonth",deadLineMonth);
        p.addParameter("ispc", ispc);
        ThinkiveInitializer.getInstance().getScheduler().start(new Request60002(p, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The result list is forwarded as received, with no filtering or sorting here.
                ArrayList data = bundle.getParcelableArrayList("Request60002");
                callBack.successCallBack(data);
            }
            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // Server, network and internal failures all take this same path, so a caller can
                // tell them apart only by the error code.
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        },map, NDOContractBean.class));
    }

    @Override
    public void refreshData(int moduleType, ICallBack uiCallBack) {
        // Refreshing is a plain re-fetch through getDataList, so it uses the same stored parameter
        // and the same type-1 rule.
        getDataList(moduleType, uiCallBack);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    /**
     * 设置查询参数
     */
    public void setNDOTargetContractTimeListParam(BasicServiceParameter param){
        // The field is assigned before the null check, so a null argument clears any earlier
        // parameter and then throws ParamterWrongException.
        this._param = param;
        if (VerifyUtils.isNull(param)) {
            throw new ParamterWrongException();
        }
    }

    /**
     * 获取查询参数
     */
    public BasicServiceParameter getNDOTargetContractTimeListParam() {
        // Every fetch goes through this guard, so the service has no default query and fails
        // before sending anything if no setter call came first.
        if (this._param == null) {
            throw new ParamterWrongException();
        }
        return this._param;
    }

    @Override
    public void refreshData(ICallBack callBack) {

    }

    @Override
    public void getDataCache(int moduleType, ICallBack uiCallBack) {
    }

    @Override
    public void getDataCache(BasicServiceParameter para, ICallBack callBack) {

    }

    @Override
    public void getDataList(BasicServiceParameter para, ICallBack callBack) {

    }
}

/*
 * Fetches the delivery months and days of option contracts for one underlying and passes them to
 * an ICallBack. A NDOTargetContractTimeListServiceParam must first be stored through
 * setNDOTargetContractTimeListParam. getDataList with module type 1 then sends its stock code and
 * market, plus a fixed field list, in a Request60009 on the framework scheduler and returns
 * NDOTargetContractTimeBean objects through successCallBack. Each error kind is forwarded to
 * failCallBack. Both refreshData overloads, the cache reads and the lifecycle hooks have empty
 * bodies.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.NDOTargetContractTimeBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOTargetContractTimeListServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.requests.Request60009;
import com.jalvirex.aqf.utils.VerifyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 期权标的合约--期权合约交割日期
 */
public class NDOTargetContractTimeListServiceImpl extends BasicListService{
    private String mFragmentName = "期权合约时间";
    protected BasicServiceParameter _param = null;

    private List<String> mModules = null;
    public static final int NDO_TARGET_CONTRACT_TIME_LIST_TYPE = 1;
    public NDOTargetContractTimeListServiceImpl(Context context){
    }

    public void getDataList(int moduleType,final ICallBack callBack) {
        // Any module type other than 1 is ignored, and the callback is never called.
        if(moduleType == NDO_TARGET_CONTRACT_TIME_LIST_TYPE){
            newNDOTargetContractTimeList(callBack);
        }
    }

    private void newNDOTargetContractTimeList(final ICallBack callBack){
        // Throws ParamterWrongException if no parameter was set; a parameter of another subtype
        // fails this cast.
        NDOTargetContractTimeListServiceParam param = (NDOTargetContractTimeListServiceParam) getNDOTargetContractTimeListParam();
        String stockCode = param.getStockCode();
        String market = param.getMarket();
        // Maps "month" to column 0 and "day" to column 1 of each response row; these two names are
        // the only ones given to Request60009 for building NDOTargetContractTimeBean objects.
        final Map<String,Integer> map = new HashMap<String, Integer>();
        map.put("month", 0);
        map.put("day",1);
        Parameter p = new Parameter();
        p.addParameter("stock_code",stockCode);
        p.addParameter("market",market);
        // The field list is sent exactly as written, and this query carries no deadline month or
        // ispc, unlike the contract list query.
        p.addParameter("field","34:35:2:3:1:39");
        ThinkiveInitializer.getInstance().getScheduler().start(new Request60009(p, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                // The list is forwarded unchanged to the caller.
                ArrayList data = bundle.getParcelableArrayList("Request60009");
                callBack.successCallBack(data);
            }
            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // Server, network and internal errors all report errorCode and errorInfo in the
                // same way.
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
        },map, NDOTargetContractTimeBean.class));
    }

    @Override
    public void refreshData(int moduleType, ICallBack uiCallBack) {//合约时间暂不做刷新逻辑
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
        // Storing happens before the null check, so passing null wipes the earlier parameter and
        // then throws.
        this._param = param;
        if (VerifyUtils.isNull(param)) {
            throw new ParamterWrongException();
        }
    }

    /**
     * 获取查询参数
     */
    public BasicServiceParameter getNDOTargetContractTimeListParam() {
        // A fetch made before any setter call throws here instead of sending a request.
        if (this._param == null) {
            throw new ParamterWrongException();
        }
        return this._param;
    }

    @Override
    public void refreshData(ICallBack callBack) {//合约时间暂不做刷新逻辑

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

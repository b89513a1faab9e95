/*
 * Fetches one stock's fixed set of nineteen quote fields with a single Request26000 and hands the
 * parsed DBFTimeBean list to the caller's callback. The caller sets code and maket through the
 * setters first, then calls getDataList(int, ICallBack), which ignores its type and runs getList.
 * The protocol flag read in the constructor decides whether Hong Kong and SK codes get a leading
 * zero. The lifecycle, cache and refresh overrides do nothing.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.requests.Request26000;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBFTimeServiceImpl extends BasicListService {

    /**
     * True only when the configured protocol value is "1"; in that case HK and SK codes are sent
     * with a leading "0".
     */
    private boolean  isCrequest = false;

    private String code; // 行情服务器所必须的参数
    private String maket; // 行情服务器所必须的参数

    /**
     * The context argument is unused. Any config value other than "1", including null, leaves
     * isCrequest false.
     */
    public DBFTimeServiceImpl(Context context) {
        // 如果是ctom，港股为 code需要在前面添加0
        String isCrequestStr = QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL");
        if ("1".equals(isCrequestStr)) {
            isCrequest = true;
        } else if ("0".equals(isCrequestStr)) {
            isCrequest = false;
        } else {
            isCrequest = false;
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    /**
     * The type argument is ignored. Code and maket must already be set through the setters,
     * because getList reads the fields directly.
     */
    @Override
    public void getDataList(int type, ICallBack callBack) {
        getList(callBack);
    }

    private void getList(final ICallBack callBack) {
        // Each bean property maps to a zero-based position in the field list below. For example,
        // DBFTime takes the first id (56) and ventureFlag takes the nineteenth (146). Adding a
        // field means appending to both the map and the list in the same order.
        Map<String,Integer> beanMap = new HashMap<>();
        beanMap.put("DBFTime",0);//停牌时间
		beanMap.put("marginTradMarkType",1);//融资融券标的类型
		beanMap.put("cdrFlag",2);//cdr是否有对应A股标识
		beanMap.put("kcbFlag",3);//是否科创板
        beanMap.put("tradeStatus",4);//CTOM穿透式监管交易状态
        beanMap.put("transferStat",5);//封转开基金的状态
		beanMap.put("transferType",6);//基金类型
		beanMap.put("gzfc",7);//债券是否可分仓标识
        beanMap.put("afterTradeFlag",8);//交易延伸类标识
		beanMap.put("type",9);
        beanMap.put("isRegister",10);//是否是注册制 1 科创板 2 创业板

        beanMap.put("limitUpRate",11);
		beanMap.put("limitDownRate",12);
		beanMap.put("cha4SubType",13);
		beanMap.put("name",14);
        beanMap.put("market",15);
		beanMap.put("code",16);
		beanMap.put("issuspend",17);
		beanMap.put("ventureFlag",18);
        Parameter param = new Parameter();
        param.addParameter("field", "56:58:111:120:127:59:60:68:37:21:141:142:143:148:22:23:24:48:146");

        String requestCode = code;
        // Padding applies only to HK and SK, and only under the isCrequest protocol. For example,
        // code "1234" with maket "HK" is sent as "HK:01234".
        if (maket != null && (maket.equals("HK") || maket.equals("SK"))) {
            if (isCrequest) {
                requestCode = "0" + code;
            }
        }

        // A null maket is concatenated as the text "null", so maket must be set before the request
        // is built.
        param.addParameter("stock_list", maket+":"+requestCode);

        Request26000 request26000 = new Request26000(param, new ResponseAction() {

            @Override
            protected void onOK(Context context, Bundle data) {
                // The list is passed through unchanged, so the callback receives null if the
                // bundle has no entry under this key.
                ArrayList<DBFTimeBean> beans = data.getParcelableArrayList("Request26000");

                callBack.successCallBack(beans);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                // The three failure paths all forward the bundle's errorCode and errorInfo strings
                // as they arrive.
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                callBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, beanMap, DBFTimeBean.class);
        ThinkiveInitializer.getInstance().getScheduler().start(request26000);
    }
    @Override
    public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack callBack) {

    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {

    }

    @Override
    public void getDataCache(BasicServiceParameter basicServiceParameter, ICallBack callBack) {

    }

    @Override
    public void refreshData(int type, ICallBack callBack) {

    }

    @Override
    public void refreshData(ICallBack callBack) {

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMaket() {
        return maket;
    }

    public void setMaket(String maket) {
        this.maket = maket;
    }
}

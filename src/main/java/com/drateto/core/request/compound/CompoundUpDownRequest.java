/*
 * Fetches the rise and fall counts for one market, either for today or for the last 30 trading
 * days. Parameters and Shanghai/Shenzhen permission are checked first, and a request is sent only
 * if both pass. The symbol and date go out as headers beside the app token to the "pb" service,
 * version "v1". A successful reply is parsed by CompoundUpDownParser and passed to the listener.
 * Transport errors are forwarded through notifyErrorInfo.
 */
package com.drateto.core.request.compound;

import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.network.HttpData;
import com.drateto.core.network.IRequestInfoCallback;
import com.drateto.core.parser.compound.CompoundUpDownParser;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.Request;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.compound.CompoundUpDownResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CompoundUpDownRequest extends Request {

    /**
     * @see MarketType
     * @see DateType
     * 日期传入0表示当天，1表示近30日
     * 举例： 传入sh，0 代表沪市当天上涨家数，下跌家数；
     * 传入cy，1 代表创业板当前最新交易日向前30最新交易日的涨跌家数。
     */
    public void send(@MarketType String symbol,String date, int dateType ,IResponseInfoCallback<CompoundUpDownResponse> listener){
        // Bad parameters are reported as code -4 when a listener exists; with a null listener the
        // method returns silently, and in both cases nothing is sent.
        if(!isValidQuery(symbol,date,dateType)){
            if(listener != null){
                listener.exception(-4, "参数有误");
                return;
            }
            return;
        }
        //权限检查  上证权限   深圳权限   或关系，有一个就可以
        if (!MarketPermission.getInstance().containsShSzPermission()) {
            notifyError(listener, 9999, "No Permission");
            return;
        }
        IRequestInfoCallback callback = new IRequestInfoCallback() {
            @Override
            public void callback(HttpData httpData) {
                CompoundUpDownResponse response = CompoundUpDownParser.parse(httpData);
                if(listener != null){
                    listener.callback(response);
                }
            }
            @Override
            public void exception(ErrorInfo errorInfo) {
                notifyErrorInfo(listener, errorInfo);
            }
        };
        // The date is sent unchanged in the Param header, even when it is empty.
        String[][] cheaders={
                {"Token", AppInfo.token}, {"Symbol", symbol}, {"Param", date}
        };
        // Any dateType other than TODAY (0) selects the 30-day endpoint, so both 1 and an
        // out-of-range 5 give "/zdline30d".
        String path = dateType==DateType.TODAY?"/zdline":"/zdline30d";
        get("pb", path, cheaders, callback, "v1");
    }

    /**
     * 判断查询参数是否符合要求
     * 返回 true 符合要求
     * 返回 false 不符合要求
     */
    private boolean isValidQuery(String symbol, String date,int dateType) {
        // Both checks must pass; the date is validated against dateType rather than against the
        // market.
        return isValidMarket(symbol) && isValidSymbol(date,dateType);
    }
    /**
     * 判断市场类型
     *
     * @see MarketType
     */
    private boolean isValidMarket(@MarketType String symbol) {
        // Only the four exact lowercase constants pass; "SH" or null fails because equals is
        // called on the constant.
        return MarketType.SH.equals(symbol) || MarketType.SZ.equals(symbol) || MarketType.CY.equals(symbol)||MarketType.ALL.equals(symbol);
    }

    // 当天查询时参数须为空或长度不少于12
    private boolean isValidSymbol(String symbol,int dateType) {
        // For example, dateType 0 with date "2016" (length 4) is rejected, while an empty date or
        // one of 12 or more characters passes; for the 30-day type any date passes.
        return dateType!=DateType.TODAY || TextUtils.isEmpty(symbol) || symbol.length() >= 12;
    }

    /**
     * SOURCE retention means these annotations exist only at compile time and check nothing at
     * runtime; code uses them as constant holders.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarketType {
        String SH = "sh";
        String SZ = "sz";
        String CY = "cy";
        String ALL = "all";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DateType {
        int TODAY = 0;
        int LATEST_THIRTY_DAY = 1;
    }
}

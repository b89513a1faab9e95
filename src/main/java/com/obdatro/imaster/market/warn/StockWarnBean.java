/*
 * Holds one price or rise-rate alert for a stock, parsed from and serialized back to JSON. The
 * static format methods turn JSON arrays into lists, with missing keys becoming empty strings or
 * 0. The int type maps to WarnType, and for the two rate types the flag is read as a direction, 1
 * for rise and 0 for fall, which switchRiseRate toggles. An empty id marks a new alert and an
 * empty value marks one to delete; toJsonObj honours both and refuses to build unknown or
 * non-positive price alerts.
 */
package com.obdatro.imaster.market.warn;

import android.text.TextUtils;

import com.jalvirex.aqf.utils.Arith;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockWarnBean {

    private int flag; //整数，1代表开启提醒，0代表关闭提醒DEFAULT 1 | 1 开启 0 关闭
    private String id; //为空表示新增, 否则表示更新
    private String market; //市场 DEFAULT ""
    private String stkcode; // DEFAULT ""
    private String stktype; // DEFAULT ""
    private int type; //提醒类型DEFAULT 0 1 股价涨跌幅 2 五分钟涨跌幅 3 日涨跌幅
    private String value; //指标值DEFAULT ""
    public static DecimalFormat df;

    static {
        // Default-locale number format capped at four fraction digits, so 1.23456 formats as
        // 1.2346.
        df = (DecimalFormat) NumberFormat.getInstance();
        df.setMaximumFractionDigits(4);
    }

    /**
     * Returns null, not an empty list, for a null or empty array; a non-object element yields a
     * null entry in the list.
     */
    public static List<StockWarnBean> format(JSONArray array) {
        if (array != null && array.length() > 0) {
            List<StockWarnBean> beanList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                beanList.add(format(array.optJSONObject(i)));
            }
            return beanList;
        }
        return null;
    }

    /**
     * optInt gives 0 for a missing flag, so parsed alerts default to 0 while the constructors
     * default to 1.
     */
    private static StockWarnBean format(JSONObject object) {
        StockWarnBean bean = null;
        if (object != null) {
            bean = new StockWarnBean();
            bean.setId(object.optString("id"));
            bean.setStkcode(object.optString("stkcode"));
            bean.setMarket(object.optString("market"));
            bean.setStktype(object.optString("stktype"));
            bean.setType(object.optInt("type"));
            bean.setValue(object.optString("value"));
            bean.setFlag(object.optInt("flag"));
        }
        return bean;
    }

    public enum WarnType {
        STOCK(1),
        FIVE_MINUTE(2),
        DAY(3),
        NONE(0);

        int type;

        WarnType(int type) {
            this.type = type;
        }

        /**
         * Unknown codes fall back to NONE, e.g. 5 gives NONE.
         */
        public static WarnType valueOf(int type) {
            for (WarnType warnType : WarnType.values()) {
                if (warnType.type == type) {
                    return warnType;
                }
            }
            return NONE;
        }

        public boolean isRiseRate() {
            return this == FIVE_MINUTE || this == DAY;
        }
    }

    public StockWarnBean() {
        market = "";
        stkcode = "";
        stktype = "";
        type = 0;
        flag = 1;
        value = "";
        id = "";
    }

    public StockWarnBean(String stkcode, String market, String stktype) {
        type = 0;
        value = "";
        id = "";
        this.stkcode = stkcode;
        this.market = market;
        this.stktype = stktype;
        flag = 1;
    }

    public boolean isNew() {
        return TextUtils.isEmpty(id);
    }

    /**
     * True only for FIVE_MINUTE or DAY with flag 1; a STOCK alert is neither up nor down.
     */
    public boolean isRateUp() {
        return flag == 1 && getWarnType().isRiseRate();
    }

    /**
     * 是跌幅报警
     */
    public boolean isRateDown() {
        return flag == 0 && getWarnType().isRiseRate();
    }

    public WarnType getWarnType() {
        return WarnType.valueOf(type);
    }

    public boolean isDel() {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        return false;
    }

    public JSONObject toJsonObj() {
//        注释 type：提醒类型
//        注释 value：指标值
//        注释 flag：1-》开启 0-》关闭
//        注释 id：提醒id，新增提醒不用传
//        注释 如果 value为空 则表示删除
        JSONObject object = new JSONObject();
        try {
            // NONE yields null, and a STOCK alert with a price of 0 or less yields null, e.g.
            // value "0"; the rate types pass the switch unchecked.
            WarnType warnType = WarnType.valueOf(type);
            switch (warnType) {
                case NONE:
                    return null;
                case STOCK:
                    double price = Arith.toDouble(value);
                    if (price <= 0) {
                        return null;
                    }
            }
            object.put("type", type);
            // Leaving id out sends the alert as new.
            if (!TextUtils.isEmpty(id)) {
                object.put("id", id);
            }
            object.put("flag", flag);
            object.put("value", value);
            object.put("market", market);
            object.put("stkcode", stkcode);
            object.put("stktype", stktype);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    public void delWarn() {
        this.value = "";
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getMarket() {
        return market;
    }

    public String getStkcode() {
        return stkcode;
    }

    public String getStktype() {
        return stktype;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setStkcode(String stkcode) {
        this.stkcode = stkcode;
    }

    public void setStktype(String stktype) {
        this.stktype = stktype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Flips 1 and 0; any other flag value becomes 1, which turns the alert into a rise alert for
     * the rate types.
     */
    public void switchRiseRate() {
        flag = flag == 1 ? 0 : 1;
    }
}

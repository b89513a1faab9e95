/*
 * Adds watch-list identity on top of OptionalBean's quote fields: relation id, stockCode,
 * stockName, groupId, position and an unparceled selection flag. Equality, hashCode and isEqual
 * use only market plus stockCode, so beans that differ in group, name or quotes still match. The
 * three getJsonObject overloads build the same five-key JSON shape from a bean or from raw
 * strings. For parcels, the superclass data goes first and this class's five strings follow.
 */
package com.obdatro.business.browser.bean;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.drateto.core.util.StringUtil;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalStockBean extends OptionalBean {

    private static final long serialVersionUID = 505277866247834596L;

    /**
     * 关联id
     */
    @SerializedName("id")
    private String id;

    /**
     * 股票代码
     */
    @SerializedName("stockCode")
    private String stockCode;

    /**
     * 股票名称
     */
    @SerializedName("stockName")
    private String stockName;

    /**
     * 分组ID
     */
    @SerializedName("groupId")
    private String groupId;

    /**
     * 位置
     */
    @SerializedName("position")
    private String position;

    /**
     * Neither parceled nor put into JSON, so it returns to false after a parcel round trip.
     */
    private boolean isSelected;

    public OptionalStockBean() {
        super();
    }

    /**
     * Sets the inherited market and type fields directly; all quote fields keep their OptionalBean
     * defaults.
     */
    @SuppressWarnings("unused")
    public OptionalStockBean(String stockCode, String stockName, String market, int type, String groupId) {
        super();
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.market = market;
        this.type = type;
        this.groupId = groupId;
    }

    /**
     * A group id that StringUtil.isEmpty reports as empty is sent as "-1". If a JSONException
     * occurs, it is only printed, so the returned object can lack the keys after the one that
     * failed. type goes in as an int.
     */
    public static JSONObject getJsonObject(OptionalStockBean stock) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stockCode", stock.getStockCode());
            jsonObject.put("stockName", stock.getStockName());
            jsonObject.put("market", stock.getMarket());
            jsonObject.put("type", stock.getType());
            jsonObject.put("groupId", StringUtil.isEmpty(stock.getGroupId()) ? "-1" : stock.getGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * groupId is written as given with no "-1" fallback; with org.json, putting a null value
     * removes the key instead of storing null.
     */
    public static JSONObject getJsonObject(OptionalStockBean stock, String groupId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stockCode", stock.getStockCode());
            jsonObject.put("stockName", stock.getStockName());
            jsonObject.put("market", stock.getMarket());
            jsonObject.put("type", stock.getType());
            jsonObject.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * type is a String here, so the JSON holds it as a string, while the bean-based overloads
     * store the int from getType() as a number.
     */
    public static JSONObject getJsonObject(String stockCode, String stockName, String market, String type, String groupId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stockCode", stockCode);
            jsonObject.put("stockName", stockName);
            jsonObject.put("market", market);
            jsonObject.put("type", type);
            jsonObject.put("groupId", groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 两个股票的市场和代码是否相同
     */
    public boolean isEqual(OptionalStockBean stock) {
        if (stock == null) {
            return false;
        }
        return Objects.equals(stock.getMarket(), this.market) && Objects.equals(stock.getStockCode(), this.stockCode);
    }

    /**
     * The match is exact and case-sensitive; a null market gives false. isBk works the same way.
     */
    public boolean isFund() {
        return "FUND".equals(market);
    }

    public boolean isBk() {
        return "BK".equals(market);
    }

    /**
     * The getClass check means an OptionalBean never equals an OptionalStockBean; hashCode hashes
     * the same two fields, so hashed collections stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionalStockBean that = (OptionalStockBean) o;
        return Objects.equals(stockCode, that.stockCode) && Objects.equals(market, that.market);
    }

    @Override
    public int hashCode() {
        return Objects.hash(stockCode, market);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getPosition() {
        return position;
    }

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(String position) {
        this.position = position;

    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }


    /**
     * super.writeToParcel runs first because the Parcel constructor calls super(in) before reading
     * these five strings in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(id);
        dest.writeString(stockCode);
        dest.writeString(stockName);
        dest.writeString(position);
        dest.writeString(groupId);
    }

    public OptionalStockBean(Parcel in) {
        super(in);
        id = in.readString();
        stockCode = in.readString();
        stockName = in.readString();
        position = in.readString();
        groupId = in.readString();
    }

    public static final Creator<OptionalStockBean> CREATOR = new Creator<OptionalStockBean>() {
        @Override
        public OptionalStockBean createFromParcel(Parcel in) {
            return new OptionalStockBean(in);
        }

        @Override
        public OptionalStockBean[] newArray(int size) {
            return new OptionalStockBean[size];
        }
    };
}

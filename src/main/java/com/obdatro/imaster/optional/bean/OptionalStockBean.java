/*
 * Represents one watch-list entry, a security identified by stockCode and market and placed in a
 * group. It extends OptionalBean and reuses that class's market and type fields. Gson maps id,
 * stockCode, stockName, position and groupId. The static getJsonObject helpers build a JSON object
 * with the keys stockCode, stockName, market, type and groupId, either from an entry or from
 * separate values. Parceling writes OptionalBean's part first and then five strings, which the
 * Parcel constructor reads back in that order. Equality and hashing use only stockCode and market,
 * so the same security in two groups counts as one.
 */
package com.obdatro.imaster.optional.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.aqf.bean.OptionalBean;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalStockBean extends OptionalBean {

    private static final long serialVersionUID = 505277866247834596L;

    @SerializedName("id")
    private String id;
    @SerializedName(value = "stockCode")
    private String stockCode;
    @SerializedName("stockName")
    private String stockName;
    @SerializedName("position")
    private String position;
    @SerializedName("groupId")
    private String groupId;

    /**
     * Gson does not map this flag and the parcel does not carry it, so it resets to false whenever
     * an entry is unparceled.
     */
    private boolean isSelected;

    /**
     * Sends "-1" when StringUtil.isEmpty judges the groupId empty; for example, groupId "" yields
     * "groupId":"-1", while "7" stays "7". On a JSONException the stack trace is printed and the
     * object filled so far is returned.
     */
    public static JSONObject getJsonObject(OptionalStockBean optionalStockBean){
        JSONObject json = new JSONObject();
        try {
            json.put("stockCode",optionalStockBean.getStockCode());
            json.put("stockName",optionalStockBean.getStockName());
            json.put("market",optionalStockBean.getMarket());
            json.put("type",optionalStockBean.getType());
            json.put("groupId",StringUtil.isEmpty(optionalStockBean.getGroupId()) ? "-1" : optionalStockBean.getGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Writes the same keys as the single-argument form, but the given groupId replaces the entry's
     * own and goes out unchanged, with no "-1" substitution.
     */
    public static JSONObject getJsonObject(OptionalStockBean optionalStockBean, String groupId){
        JSONObject json = new JSONObject();
        try {
            json.put("stockCode",optionalStockBean.getStockCode());
            json.put("stockName",optionalStockBean.getStockName());
            json.put("market",optionalStockBean.getMarket());
            json.put("type",optionalStockBean.getType());
            json.put("groupId",groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Keeps type as a string here, whereas the entry-based forms write the value of getType().
     */
    public static JSONObject getJsonObject(String stockCode, String stockName, String market, String type, String groupId){
        JSONObject json = new JSONObject();
        try {
            json.put("stockCode",stockCode);
            json.put("stockName",stockName);
            json.put("market",market);
            json.put("type",type);
            json.put("groupId",groupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public OptionalStockBean() {
    }

    /**
     * Sets market and type, which are inherited from OptionalBean; id and position stay null.
     */
    public OptionalStockBean(String stockCode, String stockName, String market, int type, String groupId) {
        this.stockCode = stockCode;
        this.stockName = stockName;
        this.market = market;
        this.type = type;
        this.groupId = groupId;
    }

    /**
     * Null market or stockCode values compare like equals. Unlike equals, this does not check the
     * class.
     */
    public boolean isEqual(OptionalStockBean otherStockBean){
        if(otherStockBean == null) return false;
        return Objects.equals(otherStockBean.getMarket(), market) && Objects.equals(otherStockBean.getStockCode(), stockCode);
    }

    /**
     * Both checks compare market against a fixed value and return false when market is null.
     */
    public boolean isFund(){
        return "FUND".equals(market);
    }

    public boolean isBk(){
        return "BK".equals(market);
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

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    /**-----------------------------序列化支持----------------------------------------**/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // OptionalBean's data must come first because the Parcel constructor calls super(in)
        // before it reads these five strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.stockCode);
        dest.writeString(this.stockName);
        dest.writeString(this.position);
        dest.writeString(this.groupId);
    }

    public OptionalStockBean(Parcel in) {
        super(in);
        this.id = in.readString();
        this.stockCode = in.readString();
        this.stockName = in.readString();
        this.position = in.readString();
        this.groupId = in.readString();
    }

    public static final Parcelable.Creator<OptionalStockBean> CREATOR = new Parcelable.Creator<OptionalStockBean>() {
        @Override
        public OptionalStockBean createFromParcel(Parcel source) {
            return new OptionalStockBean(source);
        }

        @Override
        public OptionalStockBean[] newArray(int size) {
            return new OptionalStockBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OptionalStockBean that = (OptionalStockBean) o;
        return Objects.equals(stockCode, that.stockCode) && Objects.equals(market, that.market);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the contract that
        // hash-based collections rely on.
        return Objects.hash( stockCode, market);
    }
}

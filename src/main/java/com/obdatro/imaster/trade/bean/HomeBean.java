/*
 * Describes one entry of the trade home menu: its icon, titles, subtitle colour, account type, new
 * flag, action and route, accessory, show type and entrance name. An entry is built from one JSON
 * object by createFromJson, or is rebuilt from a Parcel through CREATOR and the private
 * constructor, which must read fields in the order writeToParcel writes them. defaultBeans holds a
 * full response text in the same JSON key scheme. Getters and setters just read and write the
 * fields, with getShowType and setShowType mapped to the field type.
 */
package com.obdatro.imaster.trade.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HomeBean implements Parcelable {
    /**
     * Not read by createFromJson, so a JSON-built entry keeps 0 unless setId is called; it does
     * travel through the Parcel.
     */
    private int id;

    private String iconUrl;

    private String title;

    private String subTitle;

    private String subTitleColor;

    /**
     * Starts as "" so an entry made with the no-argument constructor has a non-null account type,
     * action and route; createFromJson replaces these with whatever optString returns.
     */
    private String accountType = "";

    private String isNew;

    private String action = "";

    private String route = "";

    private String accessory;

    public static int OBJ_TAG = 1;

    /**
     * Display type for the entry, read from JSON key "type"; the entries in defaultBeans use 1 or
     * 2.
     */
    private int type;

    /**
     * Read from the camelCase key "entranceName", unlike the other snake_case or lowercase keys;
     * no entry in defaultBeans has it, so parsing those entries gives the optString fallback.
     */
    private String entranceName;

    public HomeBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: one int, nine strings, one int,
     * then one string. Changing the order on only one side shifts every later field.
     */
    private HomeBean(Parcel source) {
        id = source.readInt();
        iconUrl = source.readString();
        title = source.readString();
        subTitle = source.readString();
        subTitleColor = source.readString();
        accountType = source.readString();
        isNew = source.readString();
        action = source.readString();
        route = source.readString();
        accessory = source.readString();
        type = source.readInt();
        entranceName = source.readString();
    }

    /**
     * Android's Parcelable unmarshalling looks up this public static field by the exact name
     * CREATOR; createFromParcel hands the Parcel to the private constructor.
     */
    public static final Parcelable.Creator<HomeBean> CREATOR = new Parcelable.Creator<HomeBean>() {

        @Override
        public HomeBean createFromParcel(Parcel source) {
            return new HomeBean(source);
        }

        @Override
        public HomeBean[] newArray(int size) {
            // Gives an array of the requested size with every slot null; the framework fills it.
            return new HomeBean[size];
        }

    };

    /**
     * 创建HomeBean对象。
     *
     * @param json 包含数据的JSONObject对象。
     * @return {@link HomeBean} 对象。
     */
    public static HomeBean createFromJson(JSONObject json) {
        // Every key is read with optString or optInt, so an absent key gives "" or 0 and nothing
        // is thrown; for example {"title":"A","type":2} yields title "A", show type 2, id 0 and
        // empty strings elsewhere. Only one entry object is handled per call.
        HomeBean homeBean = new HomeBean();
        homeBean.setIconUrl(json.optString("icon"));
        homeBean.setTitle(json.optString("title"));
        homeBean.setSubTitle(json.optString("subtitle"));
        homeBean.setSubTitleColor(json.optString("subtitle_color"));
        homeBean.setAccountType(json.optString("account_type"));
        homeBean.setIsNew(json.optString("isnew"));
        homeBean.setAction(json.optString("action"));
        homeBean.setRoute(json.optString("route"));
        homeBean.setAccessory(json.optString("accessory"));
        // The JSON key "type" lands in the type field through the setter named setShowType.
        homeBean.setShowType(json.optInt("type"));
        homeBean.setEntranceName(json.optString("entranceName"));
        return homeBean;
    }

    /**
     * Response-shaped text: "code" 0, "msg", and "data" as an array of groups, each group an array
     * of entry objects, here 10 entries in five groups of 1, 1, 2, 4 and 2. Entries whose action
     * is "html" carry a web address as route; the others use action "1" with a short route code.
     * Turning this into beans means walking data, then each group, and passing each object to
     * createFromJson.
     */
    public static String defaultBeans = "{\n" +
            "\t\"code\": 0,\n" +
            "\t\"msg\": \"success\",\n" +
            "\t\"data\": [\n" +
            "\t\t[{\n" +
            "\t\t\t\"title\": \"收益凭证\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"DXSQ\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 2\n" +
            "\t\t}],\n" +
            "\t\t[{\n" +
            "\t\t\t\"title\": \"打新神器\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"新股、债券、科创板申购\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"0\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"DXSQ\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 1\n" +
            "\t\t}],\n" +
            "\t\t[{\n" +
            "\t\t\t\"title\": \"国债宝\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"债券逆回购：闲置资金也有收益\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"GZB\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 2\n" +
            "\t\t}, {\n" +
            "\t\t\t\"title\": \"场外基金\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"CWJJ3_1\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 2\n" +
            "\t\t}],\n" +
            "\t\t[{\n" +
            "\t\t\t\"title\": \"银证转账\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"YZZZ\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 1\n" +
            "\t\t}, {\n" +
            "\t\t\t\"title\": \"大宗交易\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"DZJY\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 1\n" +
            "\t\t}, {\n" +
            "\t\t\t\"title\": \"业务办理\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"新三板权限，交易密码修改等\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"html\",\n" +
            "\t\t\t\"route\": \"http://app.example/system/secondaryentries\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 1\n" +
            "\t\t}, {\n" +
            "\t\t\t\"title\": \"要约收购\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"预受要约，解除预受要约\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"YYSG\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 1\n" +
            "\t\t}],\n" +
            "\t\t[{\n" +
            "\t\t\t\"title\": \"新三板交易\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"1\",\n" +
            "\t\t\t\"action\": \"1\",\n" +
            "\t\t\t\"route\": \"XSB\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 1\n" +
            "\t\t}, {\n" +
            "\t\t\t\"title\": \"资金全景查询\",\n" +
            "\t\t\t\"icon\": \"\",\n" +
            "\t\t\t\"subtitle\": \"资产全貌，收益曲线\",\n" +
            "\t\t\t\"subtitle_color\": \"0x9da1a6\",\n" +
            "\t\t\t\"account_type\": \"2\",\n" +
            "\t\t\t\"isnew\": \"0\",\n" +
            "\t\t\t\"action\": \"html\",\n" +
            "\t\t\t\"route\": \"http://app.example/cuser/assetsinfo\",\n" +
            "\t\t\t\"accessory\": \"1\",\n" +
            "\t\t\t\"type\": 1\n" +
            "\t\t}]\n" +
            "\t]\n" +
            "}";

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: int id, the nine strings in the same
        // order, int type, then the string entranceName.
        dest.writeInt(id);
        dest.writeString(iconUrl);
        dest.writeString(title);
        dest.writeString(subTitle);
        dest.writeString(subTitleColor);
        dest.writeString(accountType);
        dest.writeString(isNew);
        dest.writeString(action);
        dest.writeString(route);
        dest.writeString(accessory);
        dest.writeInt(type);
        dest.writeString(entranceName);
    }

    public String getAccessory() {
        return accessory;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAction() {
        return action;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getRoute() {
        return route;
    }

    public int getShowType() {
        return type;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getTitle() {
        return title;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setShowType(int showType) {
        this.type = showType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public void setEntranceName(String entranceName) {
        this.entranceName = entranceName;
    }
}

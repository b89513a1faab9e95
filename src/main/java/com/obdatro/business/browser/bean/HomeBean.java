/*
 * Holds one home-screen entry, built either from a JSON object by createFromJson or rebuilt from a
 * Parcel through CREATOR and the private constructor. Both paths fill the same twelve fields; the
 * JSON path never sets id, while the parcel path carries it. defaultBeans is a ready-made JSON
 * payload whose entry objects use the same keys that createFromJson reads, so each entry in its
 * data groups can be turned into a bean. Apart from createFromJson and the parcel pair, the class
 * is plain getters and setters with no checks.
 */
package com.obdatro.business.browser.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Parcelable model of one home-screen entry. The parcel carries id, ten display fields and the
 * entrance name in a fixed order.
 */
public class HomeBean implements Parcelable {

  public static int OBJ_TAG = 1;

  /**
   * Not read by createFromJson, so a bean built from JSON keeps 0 here unless setId is called; the
   * parcel still carries it as the first value.
   */
  private int id;
  private String iconUrl;
  private String title;
  private String subTitle;
  /**
   * Kept as text such as "0x9da1a6" from defaultBeans; nothing in this class parses it into a
   * color int.
   */
  private String subTitleColor;
  /**
   * 权限
   */
  private String accountType= "";
  /**
   * 新标识
   */
  private String isNew;
  /**
   * 跳转方式
   */
  private String action= "";
  /**
   * 动作标识：跳转html是传url地址，跳转native为标识符
   */
  private String route= "";
  /**
   * 右侧展示控件
   */
  private String accessory;
  /**
   * 展示类型
   */
  private int type;
  /**
   * 入口名称
   */
  private String entranceName;

  /**
   * JSON text with code, msg and a data array of five groups holding 1, 1, 2, 4 and 2 entry
   * objects. No entry has an "id" or "entranceName" key, so beans made from it keep id 0 and get
   * "" as entranceName from optString. Each entry's action is either "1" with a short code as
   * route, or "html" with a URL as route, which matches the route field's comment.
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


  /**
   * Reads in exactly the order writeToParcel writes: id, icon, title, subtitle, subtitle color,
   * account type, isNew, action, route, accessory, type, then entranceName. Adding or moving a
   * field means changing both methods together, or every later value lands in the wrong field.
   */
  private HomeBean(Parcel in) {
    int id = in.readInt();

    String icon = in.readString();

    String title = in.readString();
    String subtitle = in.readString();
    String subTitleColor = in.readString();
    String accountType = in.readString();
    String isNew = in.readString();
    String action = in.readString();
    String route = in.readString();
    String accessory = in.readString();
    // Read with readInt, not readString, to match writeInt(type) in writeToParcel; it lands in the
    // field type that getShowType returns.
    int showType = in.readInt();
    String entranceName = in.readString();

    // Assignment order here does not matter; only the read order above has to match the write
    // order.
    this.id = id;
    this.iconUrl = icon;
    this.title = title;
    this.subTitle = subtitle;
    this.subTitleColor = subTitleColor;
    this.accountType = accountType;
    this.isNew = isNew;
    this.action = action;
    this.route = route;
    this.accessory = accessory;
    this.type = showType;
    this.entranceName = entranceName;
  }

  /**
   * Used by createFromJson. A bean made here keeps accountType, action and route as "", the other
   * strings as null and both ints as 0 until setters run.
   */
  public HomeBean() {

  }

  /**
   * The flags argument i is ignored. Null strings from an unset bean are written as null and come
   * back as null through the private constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int i) {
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

  /**
   * jsb is dereferenced directly, so it must not be null. Every key is read with optString or
   * optInt, so a missing key gives "" or 0 instead of an exception. For example, the second entry
   * in defaultBeans gives title "打新神器", route "DXSQ", isNew "0" and showType 1. Only
   * "entranceName" uses camel case, while the other keys use snake case or lower case. id is left
   * at 0.
   */
  public static HomeBean createFromJson(JSONObject jsb) {
    HomeBean homeBean = new HomeBean();
    homeBean.setIconUrl(jsb.optString("icon"));
    homeBean.setTitle(jsb.optString("title"));
    homeBean.setSubTitle(jsb.optString("subtitle"));
    homeBean.setSubTitleColor(jsb.optString("subtitle_color"));
    homeBean.setAccountType(jsb.optString("account_type"));
    homeBean.setIsNew(jsb.optString("isnew"));
    homeBean.setAction(jsb.optString("action"));
    homeBean.setRoute(jsb.optString("route"));
    homeBean.setAccessory(jsb.optString("accessory"));
    homeBean.setShowType(jsb.optInt("type"));
    homeBean.setEntranceName(jsb.optString("entranceName"));
    return homeBean;
  }

  /**
   * Parcelable needs this static field to be named CREATOR; createFromParcel hands off to the
   * private constructor, so the read order lives in one place.
   */
  public static final HomeBean.Creator<HomeBean> CREATOR = new HomeBean.Creator<HomeBean>() {
    @Override
    public HomeBean createFromParcel(Parcel in) {
      return new HomeBean(in);
    }

    @Override
    public HomeBean[] newArray(int size) {
      return new HomeBean[size];
    }
  };

  /**
   * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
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

  public String getEntranceName() {
    return entranceName;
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

  /**
   * Returns the field named type; the JSON key and the parcel slot are also "type", and only the
   * accessor names say "ShowType".
   */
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

  public void setEntranceName(String entranceName) {
    this.entranceName = entranceName;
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

  public void setShowType(int type) {
    this.type = type;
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

}

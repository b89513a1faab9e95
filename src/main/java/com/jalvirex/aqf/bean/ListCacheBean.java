/*
 * Holds eight generic string columns plus update date, update time, select type and group index,
 * on top of the identity fields inherited from BasicStockBean, and copies them through Android
 * Parcels. writeToParcel and the Parcel constructor form a pair: the writer emits name, code,
 * market and type, then the twelve local strings in declaration order, and the constructor reads
 * them back in that same sequence. CREATOR is the entry point the framework calls to rebuild an
 * instance. The getters and setters only read and replace fields, with no checks.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListCacheBean extends BasicStockBean {

    /**
     * Every string field starts as an empty string, so a bean made with the no-argument
     * constructor returns "" rather than null from its getters until a setter stores something
     * else.
     */
    protected String cacheCol1 = "";
    protected String cacheCol2 = "";
    protected String cacheCol3 = "";
    protected String cacheCol4 = "";
    protected String cacheCol5 = "";
    protected String cacheCol6 = "";
    protected String cacheCol7 = "";
    protected String cacheCol8 = "";
    protected String updateDate = "";
    protected String updateTime = "";
    protected String selectType = "";
    protected String groupIndex = "";

    public ListCacheBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 写入顺序必须与读取顺序一致
        dest.writeString(name);
        // Only name, code, market and type are taken from the base class. Inherited fields that
        // other beans in this package also write, such as kcbFlag, are not stored here, so a copy
        // read back holds them at the base class's initial values.
        dest.writeString(code);
        dest.writeString(market);
        // type is the only int in this layout; reading it with another method, or moving it,
        // shifts every later field.
        dest.writeInt(type);
        dest.writeString(cacheCol1);
        dest.writeString(cacheCol2);
        dest.writeString(cacheCol3);
        dest.writeString(cacheCol4);
        dest.writeString(cacheCol5);
        dest.writeString(cacheCol6);
        dest.writeString(cacheCol7);
        dest.writeString(cacheCol8);
        dest.writeString(updateDate);
        dest.writeString(updateTime);
        dest.writeString(selectType);
        dest.writeString(groupIndex);
    }

    /**
     * Rebuilds a bean from a Parcel written by writeToParcel. A null written for any string comes
     * back as null and replaces the "" default, because these reads overwrite the field
     * initializers.
     */
    public ListCacheBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        cacheCol1 = in.readString();
        cacheCol2 = in.readString();
        cacheCol3 = in.readString();
        cacheCol4 = in.readString();
        cacheCol5 = in.readString();
        cacheCol6 = in.readString();
        cacheCol7 = in.readString();
        cacheCol8 = in.readString();
        updateDate = in.readString();
        updateTime = in.readString();
        selectType = in.readString();
        groupIndex = in.readString();
    }

    /**
     * Lets Parcel-based APIs rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<ListCacheBean> CREATOR = new Parcelable.Creator<ListCacheBean>() {
        @Override
        public ListCacheBean createFromParcel(Parcel source) {
            return new ListCacheBean(source);
        }

        @Override
        public ListCacheBean[] newArray(int size) {
            return new ListCacheBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getCacheCol1() {
        return cacheCol1;
    }

    public String getCacheCol2() {
        return cacheCol2;
    }

    public String getCacheCol3() {
        return cacheCol3;
    }

    public String getCacheCol4() {
        return cacheCol4;
    }

    public String getCacheCol5() {
        return cacheCol5;
    }

    public String getCacheCol6() {
        return cacheCol6;
    }

    public String getCacheCol7() {
        return cacheCol7;
    }

    public String getCacheCol8() {
        return cacheCol8;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public String getSelectType() {
        return selectType;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * @param cacheCol1 THE NEW CACHECOL1
     */
    public void setCacheCol1(String cacheCol1) {
        // Stores the reference as given; passing null makes the getter and the next parcel write
        // carry null instead of the "" default.
        this.cacheCol1 = cacheCol1;
    }

    /**
     * @param cacheCol2 THE NEW CACHECOL2
     */
    public void setCacheCol2(String cacheCol2) {
        this.cacheCol2 = cacheCol2;
    }

    /**
     * @param cacheCol3 THE NEW CACHECOL3
     */
    public void setCacheCol3(String cacheCol3) {
        this.cacheCol3 = cacheCol3;
    }

    /**
     * @param cacheCol4 THE NEW CACHECOL4
     */
    public void setCacheCol4(String cacheCol4) {
        this.cacheCol4 = cacheCol4;
    }

    /**
     * @param cacheCol5 THE NEW CACHECOL5
     */
    public void setCacheCol5(String cacheCol5) {
        this.cacheCol5 = cacheCol5;
    }

    /**
     * @param cacheCol6 THE NEW CACHECOL6
     */
    public void setCacheCol6(String cacheCol6) {
        this.cacheCol6 = cacheCol6;
    }

    /**
     * @param cacheCol7 THE NEW CACHECOL7
     */
    public void setCacheCol7(String cacheCol7) {
        this.cacheCol7 = cacheCol7;
    }

    /**
     * @param cacheCol8 THE NEW CACHECOL8
     */
    public void setCacheCol8(String cacheCol8) {
        this.cacheCol8 = cacheCol8;
    }

    /**
     * @param groupIndex THE NEW GROUPINDEX
     */
    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    /**
     * @param selectType THE NEW SELECTTYPE
     */
    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    /**
     * @param updateDate THE NEW UPDATEDATE
     */
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * @param updateTime THE NEW UPDATETIME
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Carries one new-issue stock's subscription data between Android components. It holds plain
 * fields with getters and setters, a few checks that turn type codes into booleans, and a
 * Parcelable implementation. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. NewStockSubBean extends that stream by calling both methods first and
 * appending its own fields, so a field added here must go into both methods at the same position.
 */
package com.obdatro.imaster.trade.newStock.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvotra.utils.StringUtils;

/**
 * All 28 fields are written and read back, so a parceled copy matches the original field for
 * field, including the isSelected flag.
 */
public class NewStockBean implements Parcelable {
    // 新股代码
    private String stockNewCode;
    // 申购代码
    private String applyCode;
    // 股票名称
    private String stockName;
    // 发行价格
    private String publishPrice;
    // 所属市场
    private String market;
    // 最高申购
    private String topLimit;
    // 最低申购
    private String downLimit;
    // 上市日期
    private String stockDate;

    private String stockWeek;
    // 0 可申购, 其他, 不能申购
    // 1 申购足额
    private int permission;
    //申请股数
    private long stockApplyNum;
    //获配股数
    private long stockConfirmNum;
    // 是否选中
    private boolean isSelected;
    // 简称
    private String stockBriefAlias;
    // 中签率
    private String ballotRate;
    // 证券类别 0：新股；1：分离交易
    private String stockType;
    // 申购价
    private String subscribePrice;
    // 发行单位
    private String stockUnit;
    // 是否可预申购
    private boolean isPreApply;
    // 股东账号
    private String stockAccount;
    // 是否有详情
    private int hasDetailFlag;
    // 1:创业板已开通 0:未开通 9:和新股申购权限一起开通
    private String newshare_type;
    /**
     * Compared against "SH", "SZ" and "gem" without regard to case by the three isSacType checks.
     * It has no default, so it stays null until set.
     */
    private String sacType;
    /**
     * Starts as an empty string rather than null, so both CDR checks are false on a fresh bean.
     * Reading a parcel that carried null sets it back to null.
     */
    private String stkType = "";
    private String stkAttr = "";
    /**
     * Exposed through getDisplayUnit and setDisplayUnit, without the underscore.
     */
    private String display_unit;
    // 创业板申购描述
    private String errorTip;
    // 新股申购权益 (the account's subscription right for this stock, from geb_right)
    private int stockRightsValue;

    /**
     * True only when stkType is exactly "X"; the match is case-sensitive, so "x" gives false.
     */
    public boolean isNormalCDR(){
        return StringUtils.isNotEmpty(stkType)&&"X".equals(stkType);
    }

    /**
     * Needs both stkType "W" and stkAttr "2". For example, "W" with stkAttr "1" gives false, and
     * so does leaving either field empty.
     */
    public boolean isTechCDR(){
        return StringUtils.isNotEmpty(stkType) && "W".equals(stkType)
                &&StringUtils.isNotEmpty(stkAttr)&&"2".equals(stkAttr);
    }

    /**
     * The match ignores case, so "sh" or "Sh" also gives true. A null sacType gives false because
     * equalsIgnoreCase returns false for null.
     */
    public boolean isSacTypeSH(){
        boolean isSacTypeSH = false;
        if("SH".equalsIgnoreCase(sacType)){
            isSacTypeSH = true;
        }
        return isSacTypeSH;
    }

    public boolean isSacTypeSZ(){
        boolean isSacTypeSZ = false;
        if("SZ".equalsIgnoreCase(sacType)){
            isSacTypeSZ = true;
        }
        return isSacTypeSZ;
    }

    /**
     * Matches "gem" in any case, such as "GEM". At most one of the three sacType checks can be
     * true, since one value cannot equal two different strings.
     */
    public boolean isSacTypeGEM(){
        boolean isSacType_gem = false;
        if("gem".equalsIgnoreCase(sacType)){
            isSacType_gem = true;
        }
        return isSacType_gem;
    }

    /**
     * Used to build an empty bean that is then filled through the setters; the Parcel constructor
     * is the only other way in.
     */
    public NewStockBean() {
    }

    /**
     * Protected so the subclass can call it first and then read its own fields from the same
     * Parcel. The order must mirror writeToParcel, including stkType before sacType, which differs
     * from the order the fields are declared in.
     */
    protected NewStockBean(Parcel in) {
        stockNewCode = in.readString();
        applyCode = in.readString();
        stockName = in.readString();
        publishPrice = in.readString();
        market = in.readString();
        topLimit = in.readString();
        downLimit = in.readString();
        stockDate = in.readString();
        stockWeek = in.readString();
        permission = in.readInt();
        // Read as long to match writeLong; reading an int here would shift every later field.
        stockApplyNum = in.readLong();
        stockConfirmNum = in.readLong();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        isSelected = in.readByte() != 0;
        stockBriefAlias = in.readString();
        ballotRate = in.readString();
        stockType = in.readString();
        subscribePrice = in.readString();
        stockUnit = in.readString();
        isPreApply = in.readByte() != 0;
        stockAccount = in.readString();
        stkType = in.readString();
        sacType = in.readString();
        stkAttr = in.readString();
        display_unit = in.readString();
        hasDetailFlag = in.readInt();
        newshare_type = in.readString();
        errorTip = in.readString();
        stockRightsValue = in.readInt();
    }

    /**
     * The flags argument is not used. Subclasses call this first and append their own fields after
     * the last int, stockRightsValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stockNewCode);
        dest.writeString(applyCode);
        dest.writeString(stockName);
        dest.writeString(publishPrice);
        dest.writeString(market);
        dest.writeString(topLimit);
        dest.writeString(downLimit);
        dest.writeString(stockDate);
        dest.writeString(stockWeek);
        dest.writeInt(permission);
        dest.writeLong(stockApplyNum);
        dest.writeLong(stockConfirmNum);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(stockBriefAlias);
        dest.writeString(ballotRate);
        dest.writeString(stockType);
        dest.writeString(subscribePrice);
        dest.writeString(stockUnit);
        dest.writeByte((byte) (isPreApply ? 1 : 0));
        dest.writeString(stockAccount);
        dest.writeString(stkType);
        dest.writeString(sacType);
        dest.writeString(stkAttr);
        dest.writeString(display_unit);
        dest.writeInt(hasDetailFlag);
        dest.writeString(newshare_type);
        dest.writeString(errorTip);
        dest.writeInt(stockRightsValue);
    }

    /**
     * Returning 0 means the parcel holds no file descriptors; the subclass returns the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild a NewStockBean. A subclass object read through it would get only
     * these base fields, which is why the subclass declares its own creator.
     */
    public static final Creator<NewStockBean> CREATOR = new Creator<NewStockBean>() {
        @Override
        public NewStockBean createFromParcel(Parcel in) {
            return new NewStockBean(in);
        }

        @Override
        public NewStockBean[] newArray(int size) {
            return new NewStockBean[size];
        }
    };

    public String getApplyCode() {
        return applyCode;
    }

    public String getBallotRate() {
        return ballotRate;
    }

    public String getDisplayUnit() {
        return display_unit;
    }

    public String getDownLimit() {
        return downLimit;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public int getHasDetailFlag() {
        return hasDetailFlag;
    }

    public String getMarket() {
        return market;
    }

    /**
     * The getter keeps the underscore from the field name, while the matching setter further down
     * is named setNewshareType.
     */
    public String getNewshare_type() {
        return newshare_type;
    }

    public int getPermission() {
        return permission;
    }

    public String getPublishPrice() {
        return publishPrice;
    }

    public String getSacType() {
        return sacType;
    }

    public String getStkAttr() {
        return stkAttr;
    }

    public String getStkType() {
        return stkType;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    /**
     * The applied and confirmed counts are longs, unlike the limit and price fields, which stay
     * strings.
     */
    public long getStockApplyNum() {
        return stockApplyNum;
    }

    public String getStockBriefAlias() {
        return stockBriefAlias;
    }

    public long getStockConfirmNum() {
        return stockConfirmNum;
    }

    public String getStockDate() {
        return stockDate;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStockNewCode() {
        return stockNewCode;
    }

    public String getStockType() {
        return stockType;
    }

    public String getStockUnit() {
        return stockUnit;
    }

    public String getStockWeek() {
        return stockWeek;
    }

    public String getSubscribePrice() {
        return subscribePrice;
    }

    public String getTopLimit() {
        return topLimit;
    }

    public boolean isPreApply() {
        return isPreApply;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setApplyCode(String applyCode) {
        this.applyCode = applyCode;
    }

    public void setBallotRate(String ballotRate) {
        this.ballotRate = ballotRate;
    }

    public void setDisplayUnit(String display_unit) {
        this.display_unit = display_unit;
    }

    public void setDownLimit(String downLimit) {
        this.downLimit = downLimit;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public void setHasDetailFlag(int hasDetailFlag) {
        this.hasDetailFlag = hasDetailFlag;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setNewshareType(String newshare_type) {
        this.newshare_type = newshare_type;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public void setPreApply(boolean preApply) {
        isPreApply = preApply;
    }

    public void setPublishPrice(String publishPrice) {
        this.publishPrice = publishPrice;
    }

    public void setSacType(String sacType) {
        this.sacType = sacType;
    }

    /**
     * Selection is parceled with the data, so it survives being passed to another component.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStkAttr(String stkAttr) {
        this.stkAttr = stkAttr;
    }

    public void setStkType(String stkType) {
        this.stkType = stkType;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public void setStockApplyNum(long stockApplyNum) {
        this.stockApplyNum = stockApplyNum;
    }

    public void setStockBriefAlias(String stockBriefAlias) {
        this.stockBriefAlias = stockBriefAlias;
    }

    public void setStockConfirmNum(long stockConfirmNum) {
        this.stockConfirmNum = stockConfirmNum;
    }

    public void setStockDate(String stockDate) {
        this.stockDate = stockDate;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStockNewCode(String stockNewCode) {
        this.stockNewCode = stockNewCode;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setStockUnit(String stockUnit) {
        this.stockUnit = stockUnit;
    }

    public void setStockWeek(String stockWeek) {
        this.stockWeek = stockWeek;
    }

    public void setSubscribePrice(String subscribePrice) {
        this.subscribePrice = subscribePrice;
    }

    public void setTopLimit(String topLimit) {
        this.topLimit = topLimit;
    }

    /**
     * Defaults to 0 when never set, and is the last value in the parcel stream, written right
     * after errorTip.
     */
    public int getStockRightsValue() {
        return stockRightsValue;
    }

    public void setStockRightsValue(int stockRightsValue) {
        this.stockRightsValue = stockRightsValue;
    }
}

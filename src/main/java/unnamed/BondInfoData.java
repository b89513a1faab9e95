/*
 * Holds one bond row as five immutable fields, built either from explicit values or from a
 * StuffCtrlStruct, and exposes them through the BondInfo getters. The getters map the fields
 * crosswise: getBondCode returns bondName, getBondName returns availAmount and getBondType returns
 * bondPrice. equals compares each field against the getter that maps to it, so equality with any
 * BondInfo goes through those getters.
 */
package unnamed;

import com.evtanix.component.wt.bondconversionresale.BondInfo;
import com.evtanix.component.wt.bondconversionresale.BondType;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

import java.util.List;

/**
 * Bond info with stable equality and debug output.
 */
public final class BondInfoData extends BondInfo {

    /**
     * Returned by getBondCode, not by getBondName.
     */
    public final String bondName;

    /**
     * 可用张数
     */
    public final String availAmount;

    /**
     * Returned by getBondType.
     */
    public final String bondPrice;

    /**
     * Returned by isConvertible.
     */
    public final boolean isShowBondType;

    public final List<BondType> bondTypeList;

    /**
     * Equal when every field matches the other object's getter for that field; e.g. this bondName
     * is checked against other.getBondCode() and this availAmount against other.getBondName().
     * Because only getters are used, a non-BondInfoData BondInfo can compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean flag = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof BondInfo) {
            BondInfo bondInfo = (BondInfo) obj;
            boolean nameEqual = this.bondName.equals(bondInfo.getBondCode());
            boolean amountEqual = this.availAmount.equals(bondInfo.getBondName());
            boolean priceEqual = this.bondPrice.equals(bondInfo.getBondType());
            boolean showTypeEqual = this.isShowBondType == bondInfo.isConvertible();
            boolean typeListEqual = this.bondTypeList.equals(bondInfo.getBondTypes());
            if (nameEqual && amountEqual && priceEqual && showTypeEqual && typeListEqual) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public String toString() {
        return "BondInfo{bondName=" + bondName + ", availAmount=" + availAmount + ", bondPrice=" + bondPrice + ", isShowBondType=" + isShowBondType + ", bondTypeList=" + bondTypeList + '}';
    }

    public BondInfoData(String bondName, String availAmount, String bondPrice, boolean isShowBondType, List<BondType> bondTypeList) {
        this.bondName = bondName;
        this.availAmount = availAmount;
        this.bondPrice = bondPrice;
        this.isShowBondType = isShowBondType;
        this.bondTypeList = bondTypeList;
    }

    @Override
    public String getBondName() {
        return this.availAmount;
    }

    @Override
    public String getBondCode() {
        return this.bondName;
    }

    @Override
    public String getBondType() {
        return this.bondPrice;
    }

    @Override
    public List<BondType> getBondTypes() {
        return this.bondTypeList;
    }

    @Override
    public boolean isConvertible() {
        return this.isShowBondType;
    }

    /**
     * Each field is read from the control content under its own id and passed through an inherited
     * conversion helper. isShowBondType and bondTypeList are parsed from text rather than stored
     * as given.
     */
    public BondInfoData(StuffCtrlStruct stuffCtrlStruct) {
        this.bondName = cleanValue(stuffCtrlStruct.getCtrlContent(2103));
        this.availAmount = normalize(stuffCtrlStruct.getCtrlContent(3016));
        this.bondPrice = cleanText(stuffCtrlStruct.getCtrlContent(2127));
        this.isShowBondType = parseFlag(stuffCtrlStruct.getCtrlContent(36673));
        this.bondTypeList = parseBondTypes(stuffCtrlStruct.getCtrlContent(36674));
    }
}

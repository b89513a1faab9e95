/*
 * A hot-stock entry built on BasicStockBean, with name, code and heat value read from JSON plus a
 * change ratio, turned into label text and colors. The sign of changeRatio picks one of three
 * branches in getTextColor, getBgColor, getBgColorRGB and addSymbol, while isOneLine picks the
 * label shape in buildText. The market field it reads is not declared here and comes from the base
 * class; it can be passed between components as a Parcel.
 */
package com.obdatro.imaster.shortline.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.Locale;

public class HotStockBean extends BasicStockBean {

    /**
     * Neither read from JSON nor written to the Parcel, so it is false until setIsOneLine is
     * called, and a copy rebuilt from a Parcel always gives the two-line label.
     */
    private boolean isOneLine;

    /**
     * Treated as a fraction: the label multiplies it by 100, so 0.0123 shows as "+1.23%".
     */
    private float changeRatio;

    @SerializedName("stockCode")
    private String stockCode;

    @SerializedName("stockName")
    private String stockName;

    @SerializedName("hot")
    private float hotValue;

    /**
     * hotValue arrives as an int and widens to float; stockCode stays null, so isEqual returns
     * false for beans built here until the code and market are set.
     */
    public HotStockBean(String stockName, int hotValue, float changeRatio) {
        this.stockName = stockName;
        this.hotValue = hotValue;
        this.changeRatio = changeRatio;
    }

    /**
     * Colors come from the QuotationConfigUtils strings at call time; 0 and -0.0 both fall to the
     * neutral branch.
     */
    public int getTextColor() {
        if (changeRatio > 0) {
            return Color.parseColor(QuotationConfigUtils.sPriceUpColor);
        } else if (changeRatio < 0) {
            return Color.parseColor(QuotationConfigUtils.sPriceDownColor);
        } else {
            return Color.parseColor(QuotationConfigUtils.sPriceNorColor);
        }
    }

    /**
     * This bean's code and market must both be non-null; null values on the other bean just make
     * equals return false.
     */
    public boolean isEqual(MultiTypeListBean bean) {
        //判断股票code是否相同,股票code对应的市场是否相同
        return null != bean && null != stockCode && null != market && stockCode.equals(bean.getCode()) && market.equals(bean.getMarket());
    }

    public boolean isEqual(HotStockBean bean) {
        //判断股票code是否相同,股票code对应的市场是否相同
        return null != bean && null != stockCode && null != market && stockCode.equals(bean.getStockCode()) && market.equals(bean.getMarket());
    }

    /**
     * Compares floats with ==, so only an exact match counts; a null argument gives false.
     */
    public boolean isSameHotValue(HotStockBean bean) {
        //判断2个bean的hot值是否相同
        if (null == bean) {
            return false;
        }
        return hotValue == bean.getHotValue();
    }

    /**
     * Same three-way split as getBgColorRGB, but parsed to a color int; the two signed tints share
     * a low alpha byte, the neutral color is opaque.
     */
    public int getBgColor() {
        if (changeRatio > 0) {
            return Color.parseColor("#29EB4A38");
        } else if (changeRatio < 0) {
            return Color.parseColor("#2912B370");
        } else {
            return Color.parseColor("#FFF5F5F7");
        }
    }

    public String getBgColorRGB() {
        if (changeRatio > 0) {
            return "#29EB4A38";
        } else if (changeRatio < 0) {
            return "#2912B370";
        } else {
            return "#FFF5F5F7";
        }
    }

    /**
     * For stockName "ABC" and changeRatio -0.05, the one-line form is "ABC -5.00%", and the
     * two-line form puts a newline where the space is. The minus comes from the format and the
     * plus from addSymbol; Locale.getDefault() may turn the decimal point into a comma.
     */
    public String buildText() {
        if (isOneLine) {
            return buildTextOneLine();
        } else {
            return buildText2Lines();
        }
    }

    private String buildTextOneLine() {
        StringBuilder sb = new StringBuilder();
        sb.append(stockName).append(" ");
        sb.append(addSymbol()).append(String.format(Locale.getDefault(), "%.2f%%", changeRatio * 100));
        return sb.toString();
    }

    private String buildText2Lines() {
        StringBuilder sb = new StringBuilder();
        sb.append(stockName).append("\n");
        sb.append(addSymbol()).append(String.format(Locale.getDefault(), "%.2f%%", changeRatio * 100));
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; a new field has to
        // go in the same place in both.
        dest.writeString(stockName);
        dest.writeString(stockCode);
        dest.writeString(market);
        dest.writeFloat(hotValue);
        dest.writeFloat(changeRatio);
    }

    /**
     * Only a positive ratio gets a "+"; zero shows as "0.00%".
     */
    private String addSymbol() {
        return changeRatio > 0 ? "+" : "";
    }

    public HotStockBean(Parcel in) {
        stockName = in.readString();
        stockCode = in.readString();
        market = in.readString();
        hotValue = in.readFloat();
        changeRatio = in.readFloat();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<HotStockBean> CREATOR = new Parcelable.Creator<HotStockBean>() {
        @Override
        public HotStockBean createFromParcel(Parcel in) {
            return new HotStockBean(in);
        }

        @Override
        public HotStockBean[] newArray(int size) {
            return new HotStockBean[size];
        }
    };

    public float getChangeRatio() {
        return changeRatio;
    }

    public float getHotValue() {
        return hotValue;
    }

    @Override
    public String getName() {
        return stockName;
    }

    public String getStockCode() {
        return stockCode;
    }

    public void setChangeRatio(float changeRatio) {
        this.changeRatio = changeRatio;
    }

    public void setHotValue(float hotValue) {
        this.hotValue = hotValue;
    }

    public void setIsOneLine(boolean oneLine) {
        isOneLine = oneLine;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }


}

/*
 * Carries everything a K-line chart and its indicator sub chart need for one stock, on top of the
 * price, scale and bar fields it inherits from StockDetailChartBean. Data enter through the
 * setters and leave through the getters as the same list and array objects, so callers share them
 * with the bean. The bean travels between Android components as a Parcel: its constructor reads
 * the inherited fields first and then its own, in exactly the order writeToParcel writes them.
 * clone gives a copy with its own containers, so one copy's lists can be altered without touching
 * the other's.
 */
package com.jalvirex.aqf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvirex.quotation_chart.viewbeans.CandleLine;
import com.jalvirex.quotation_chart.viewbeans.Histogram;

import java.util.ArrayList;
import java.util.List;

/**
 * K-line chart data: the candles with their dates, the moving averages, after-hours volume and
 * amount, and the technical indicator series (KDJ, MACD, DMI, WR, OBV, RSI, BOLL) with the
 * ranges the sub chart shows them in. Indicator series are text arrays, one entry per candle.
 */
public class KLineBean extends StockDetailChartBean implements Cloneable {

    /**
     * Created here, like the other lists, so the Parcel constructor and clone have a non-null list
     * to fill or copy; a setter passing null removes that guarantee.
     */
    protected List<CandleLine.CandleLineBean> candleLineDataList = new ArrayList<>();
    protected List<String> dates = new ArrayList<>();
    /** MACD bars: sign gives the colour, turnover the value. */
    protected List<Histogram.HistogramBean> macdTurnoversList = new ArrayList<>();
    /** Server flag "IsSame" of minute K lines, kept as sent ("true"/"false"). */
    protected String same;
    /**
     * Moving-average values as text, one list per period; nothing here checks that their lengths
     * match the candle list.
     */
    protected List<String> ma5DataList = new ArrayList<>();
    protected List<String> ma10DataList = new ArrayList<>();
    protected List<String> ma20DataList = new ArrayList<>();
    protected List<String> ma60DataList = new ArrayList<>();
    protected List<String> phVolume = new ArrayList<>();
    protected List<String> phAmount = new ArrayList<>();
    /**
     * The KDJ lines. Arrays start null and stay null until they are set or read from a Parcel, and
     * a null array stays null through parcelling and cloning.
     */
    protected String[] K;
    protected String[] D;
    protected String[] J;
    /**
     * The MACD group: the DIF and EMA lines plus the MACD values, alongside the bar list
     * macdTurnoversList.
     */
    protected String[] DIF;
    protected String[] EMA;
    protected String[] MACD;
    /**
     * The DMI series.
     */
    protected String[] pdi;
    protected String[] mdi;
    protected String[] adx;
    protected String[] adxr;
    protected String[] wr;
    protected String[] obv;
    protected String[] rsi6;
    protected String[] rsi12;
    protected String[] rsi24;
    /**
     * Upper, middle and lower Bollinger band lines.
     */
    protected String[] up;
    protected String[] middle;
    protected String[] down;
    /**
     * Axis bounds for the sub chart, one pair per indicator and kept as text; MACD has only
     * maxMacd.
     */
    protected String maxkdj;
    protected String minkdj;
    protected String maxMacd;
    protected String maxDmi;
    protected String minDmi;
    protected String maxObv;
    protected String minObv;
    protected String maxRsi;
    protected String minRsi;
    protected String maxBoll;
    protected String minBoll;
    protected String maxWr;
    protected String minWr;

    public KLineBean() {
    }

    /**
     * Decimals a price of the given stock type is shown with (3 for funds, bonds and the like,
     * 2 otherwise); one tick of the price axis is 10^-keepNum.
     */
    public static int getKeepNum(int stockType) {
        // Pure delegation, so chart code and BasicStockBean always agree on the decimals for a
        // type; for example, a keepNum of 3 gives an axis tick of 0.001.
        return BasicStockBean.getKeepNum(stockType);
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, starting with the inherited ones.
     * The stream has no names, so adding or moving a read without the matching write shifts every
     * later field, for example turning the yesterday text into YMaxPrice.
     */
    protected KLineBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        nowPrice = in.readString();
        averagePrice = in.readString();
        date = in.readString();
        volume = in.readString();
        yesterday = in.readString();
        YMaxPrice = in.readString();
        YMinPrice = in.readString();
        YMaxTurnover = in.readString();
        YMinTurnover = in.readString();
        // readList and readStringList fill the existing list objects, so these fields must be
        // non-null when this runs. The class loader lets Parcel rebuild the bar objects' class.
        in.readList(turnovers, Histogram.HistogramBean.class.getClassLoader());
        in.readStringList(leftScale);
        in.readStringList(rightScale);
        in.readStringList(bottomScale);
        in.readList(candleLineDataList, CandleLine.CandleLineBean.class.getClassLoader());
        in.readStringList(dates);
        // The Float class loader is passed because these entries are boxed numbers.
        in.readList(bottomScaleindex, Float.class.getClassLoader());
        in.readList(macdTurnoversList, Histogram.HistogramBean.class.getClassLoader());
        same = in.readString();
        in.readStringList(ma5DataList);
        in.readStringList(ma10DataList);
        in.readStringList(ma20DataList);
        in.readStringList(ma60DataList);
        in.readStringList(phVolume);
        in.readStringList(phAmount);
        // createStringArray returns a new array, or null when a null array was written, so unset
        // indicators stay unset after the trip.
        K = in.createStringArray();
        D = in.createStringArray();
        J = in.createStringArray();
        DIF = in.createStringArray();
        EMA = in.createStringArray();
        MACD = in.createStringArray();
        pdi = in.createStringArray();
        mdi = in.createStringArray();
        adx = in.createStringArray();
        adxr = in.createStringArray();
        wr = in.createStringArray();
        obv = in.createStringArray();
        rsi6 = in.createStringArray();
        rsi12 = in.createStringArray();
        rsi24 = in.createStringArray();
        up = in.createStringArray();
        middle = in.createStringArray();
        down = in.createStringArray();
        maxkdj = in.readString();
        minkdj = in.readString();
        maxMacd = in.readString();
        maxDmi = in.readString();
        minDmi = in.readString();
        maxObv = in.readString();
        minObv = in.readString();
        maxRsi = in.readString();
        minRsi = in.readString();
        maxBoll = in.readString();
        minBoll = in.readString();
        maxWr = in.readString();
        minWr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract the Parcel constructor follows, so keep both methods in
        // step when adding a field.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(nowPrice);
        dest.writeString(averagePrice);
        dest.writeString(date);
        dest.writeString(volume);
        dest.writeString(yesterday);
        dest.writeString(YMaxPrice);
        dest.writeString(YMinPrice);
        dest.writeString(YMaxTurnover);
        dest.writeString(YMinTurnover);
        dest.writeList(turnovers);
        dest.writeStringList(leftScale);
        dest.writeStringList(rightScale);
        dest.writeStringList(bottomScale);
        dest.writeList(candleLineDataList);
        dest.writeStringList(dates);
        dest.writeList(bottomScaleindex);
        dest.writeList(macdTurnoversList);
        // The flag is written as text, so its exact spelling from the server survives the trip.
        dest.writeString(same);
        dest.writeStringList(ma5DataList);
        dest.writeStringList(ma10DataList);
        dest.writeStringList(ma20DataList);
        dest.writeStringList(ma60DataList);
        dest.writeStringList(phVolume);
        dest.writeStringList(phAmount);
        // writeStringArray accepts null and records it, which is how null arrays read back as
        // null.
        dest.writeStringArray(K);
        dest.writeStringArray(D);
        dest.writeStringArray(J);
        dest.writeStringArray(DIF);
        dest.writeStringArray(EMA);
        dest.writeStringArray(MACD);
        dest.writeStringArray(pdi);
        dest.writeStringArray(mdi);
        dest.writeStringArray(adx);
        dest.writeStringArray(adxr);
        dest.writeStringArray(wr);
        dest.writeStringArray(obv);
        dest.writeStringArray(rsi6);
        dest.writeStringArray(rsi12);
        dest.writeStringArray(rsi24);
        dest.writeStringArray(up);
        dest.writeStringArray(middle);
        dest.writeStringArray(down);
        dest.writeString(maxkdj);
        dest.writeString(minkdj);
        dest.writeString(maxMacd);
        dest.writeString(maxDmi);
        dest.writeString(minDmi);
        dest.writeString(maxObv);
        dest.writeString(minObv);
        dest.writeString(maxRsi);
        dest.writeString(minRsi);
        dest.writeString(maxBoll);
        dest.writeString(minBoll);
        dest.writeString(maxWr);
        dest.writeString(minWr);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android locates this field by the name CREATOR to rebuild a KLineBean from a Parcel;
     * newArray gives an array with null entries.
     */
    public static final Parcelable.Creator<KLineBean> CREATOR = new Parcelable.Creator<KLineBean>() {
        @Override
        public KLineBean createFromParcel(Parcel source) {
            return new KLineBean(source);
        }

        @Override
        public KLineBean[] newArray(int size) {
            return new KLineBean[size];
        }
    };

    /**
     * A copy whose lists and candles are new objects, so adjusting the copy's prices (ex-right
     * adjustment) leaves this bean unchanged. Bars and text entries are shared.
     */
    @Override
    public KLineBean clone() throws CloneNotSupportedException {
        // Whatever super.clone() shares, every list and array field declared in this class, and
        // the inherited chart lists, is given a new container below, so the copy's containers are
        // never this bean's.
        KLineBean k = (KLineBean) super.clone();
        k.candleLineDataList = new ArrayList<>();
        // Each candle gets its own clone and null entries stay null; for example, [c1, null, c2]
        // becomes [c1', null, c2'], with c1' a different object from c1.
        for (CandleLine.CandleLineBean c : candleLineDataList) {
            k.candleLineDataList.add(c == null ? null : c.clone());
        }
        // new ArrayList<>(...) copies the entries into a fresh list and throws
        // NullPointerException if the source list is null, so these lists must be set when clone
        // is called.
        k.dates = new ArrayList<>(dates);
        k.turnovers = new ArrayList<>(turnovers);
        k.leftScale = new ArrayList<>(leftScale);
        k.rightScale = new ArrayList<>(rightScale);
        k.bottomScale = new ArrayList<>(bottomScale);
        k.bottomScaleindex = new ArrayList<>(bottomScaleindex);
        k.macdTurnoversList = new ArrayList<>(macdTurnoversList);
        k.ma5DataList = new ArrayList<>(ma5DataList);
        k.ma10DataList = new ArrayList<>(ma10DataList);
        k.ma20DataList = new ArrayList<>(ma20DataList);
        k.ma60DataList = new ArrayList<>(ma60DataList);
        k.phVolume = new ArrayList<>(phVolume);
        k.phAmount = new ArrayList<>(phAmount);
        // Cloning an array copies its references into a new array of the same length, and a null
        // array stays null instead of failing.
        k.K = K == null ? null : K.clone();
        k.D = D == null ? null : D.clone();
        k.J = J == null ? null : J.clone();
        k.DIF = DIF == null ? null : DIF.clone();
        k.EMA = EMA == null ? null : EMA.clone();
        k.MACD = MACD == null ? null : MACD.clone();
        k.pdi = pdi == null ? null : pdi.clone();
        k.mdi = mdi == null ? null : mdi.clone();
        k.adx = adx == null ? null : adx.clone();
        k.adxr = adxr == null ? null : adxr.clone();
        k.wr = wr == null ? null : wr.clone();
        k.obv = obv == null ? null : obv.clone();
        k.rsi6 = rsi6 == null ? null : rsi6.clone();
        k.rsi12 = rsi12 == null ? null : rsi12.clone();
        k.rsi24 = rsi24 == null ? null : rsi24.clone();
        k.up = up == null ? null : up.clone();
        k.middle = middle == null ? null : middle.clone();
        k.down = down == null ? null : down.clone();
        return k;
    }

    /**
     * Returns the bean's own list, not a copy, so adding or changing candles through it changes
     * this bean.
     */
    public List<CandleLine.CandleLineBean> getCandleLineDataList() {
        return candleLineDataList;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up here, and clone and
     * writeToParcel work on whatever list was passed.
     */
    public void setCandleLineDataList(List<CandleLine.CandleLineBean> candleLineDataList) {
        this.candleLineDataList = candleLineDataList;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public List<Histogram.HistogramBean> getMacdTurnoversList() {
        return macdTurnoversList;
    }

    public void setMacdTurnoversList(List<Histogram.HistogramBean> macdTurnoversList) {
        this.macdTurnoversList = macdTurnoversList;
    }

    /** The "IsSame" flag as text; compare with "true"/"false". */
    public String isSame() {
        return same;
    }

    /**
     * Stores the text as given; nothing converts it to a boolean.
     */
    public void setSame(String same) {
        this.same = same;
    }

    public List<String> getMa5DataList() {
        return ma5DataList;
    }

    public void setMa5DataList(List<String> ma5DataList) {
        this.ma5DataList = ma5DataList;
    }

    public List<String> getMa10DataList() {
        return ma10DataList;
    }

    public void setMa10DataList(List<String> ma10DataList) {
        this.ma10DataList = ma10DataList;
    }

    public List<String> getMa20DataList() {
        return ma20DataList;
    }

    public void setMa20DataList(List<String> ma20DataList) {
        this.ma20DataList = ma20DataList;
    }

    public List<String> getMa60DataList() {
        return ma60DataList;
    }

    public void setMa60DataList(List<String> ma60DataList) {
        this.ma60DataList = ma60DataList;
    }

    public List<String> getPhVolume() {
        return phVolume;
    }

    public void setPhVolume(List<String> phVolume) {
        this.phVolume = phVolume;
    }

    public List<String> getPhAmount() {
        return phAmount;
    }

    public void setPhAmount(List<String> phAmount) {
        this.phAmount = phAmount;
    }

    /**
     * Returns the array itself, so writing into it changes this bean's series.
     */
    public String[] getK() {
        return K;
    }

    /**
     * Any length is accepted; nothing here checks it against the candle count.
     */
    public void setK(String[] K) {
        this.K = K;
    }

    public String[] getD() {
        return D;
    }

    public void setD(String[] D) {
        this.D = D;
    }

    public String[] getJ() {
        return J;
    }

    public void setJ(String[] J) {
        this.J = J;
    }

    public String[] getDIF() {
        return DIF;
    }

    public void setDIF(String[] DIF) {
        this.DIF = DIF;
    }

    public String[] getEMA() {
        return EMA;
    }

    public void setEMA(String[] EMA) {
        this.EMA = EMA;
    }

    public String[] getMACD() {
        return MACD;
    }

    public void setMACD(String[] MACD) {
        this.MACD = MACD;
    }

    public String[] getPdi() {
        return pdi;
    }

    public void setPdi(String[] pdi) {
        this.pdi = pdi;
    }

    public String[] getMdi() {
        return mdi;
    }

    public void setMdi(String[] mdi) {
        this.mdi = mdi;
    }

    public String[] getAdx() {
        return adx;
    }

    public void setAdx(String[] adx) {
        this.adx = adx;
    }

    public String[] getAdxr() {
        return adxr;
    }

    public void setAdxr(String[] adxr) {
        this.adxr = adxr;
    }

    public String[] getWr() {
        return wr;
    }

    public void setWr(String[] wr) {
        this.wr = wr;
    }

    public String[] getObv() {
        return obv;
    }

    public void setObv(String[] obv) {
        this.obv = obv;
    }

    public String[] getRsi6() {
        return rsi6;
    }

    public void setRsi6(String[] rsi6) {
        this.rsi6 = rsi6;
    }

    public String[] getRsi12() {
        return rsi12;
    }

    public void setRsi12(String[] rsi12) {
        this.rsi12 = rsi12;
    }

    public String[] getRsi24() {
        return rsi24;
    }

    public void setRsi24(String[] rsi24) {
        this.rsi24 = rsi24;
    }

    public String[] getUp() {
        return up;
    }

    public void setUp(String[] up) {
        this.up = up;
    }

    public String[] getMiddle() {
        return middle;
    }

    public void setMiddle(String[] middle) {
        this.middle = middle;
    }

    public String[] getDown() {
        return down;
    }

    public void setDown(String[] down) {
        this.down = down;
    }

    /**
     * The bounds stay text, and no number check is made here.
     */
    public String getMaxkdj() {
        return maxkdj;
    }

    public void setMaxkdj(String maxkdj) {
        this.maxkdj = maxkdj;
    }

    public String getMinkdj() {
        return minkdj;
    }

    public void setMinkdj(String minkdj) {
        this.minkdj = minkdj;
    }

    public String getMaxMacd() {
        return maxMacd;
    }

    public void setMaxMacd(String maxMacd) {
        this.maxMacd = maxMacd;
    }

    public String getMaxDmi() {
        return maxDmi;
    }

    public void setMaxDmi(String maxDmi) {
        this.maxDmi = maxDmi;
    }

    public String getMinDmi() {
        return minDmi;
    }

    public void setMinDmi(String minDmi) {
        this.minDmi = minDmi;
    }

    public String getMaxObv() {
        return maxObv;
    }

    public void setMaxObv(String maxObv) {
        this.maxObv = maxObv;
    }

    public String getMinObv() {
        return minObv;
    }

    public void setMinObv(String minObv) {
        this.minObv = minObv;
    }

    public String getMaxRsi() {
        return maxRsi;
    }

    public void setMaxRsi(String maxRsi) {
        this.maxRsi = maxRsi;
    }

    public String getMinRsi() {
        return minRsi;
    }

    public void setMinRsi(String minRsi) {
        this.minRsi = minRsi;
    }

    public String getMaxBoll() {
        return maxBoll;
    }

    public void setMaxBoll(String maxBoll) {
        this.maxBoll = maxBoll;
    }

    public String getMinBoll() {
        return minBoll;
    }

    public void setMinBoll(String minBoll) {
        this.minBoll = minBoll;
    }

    public String getMaxWr() {
        return maxWr;
    }

    public void setMaxWr(String maxWr) {
        this.maxWr = maxWr;
    }

    public String getMinWr() {
        return minWr;
    }

    /**
     * Nothing ties the min and max together, so a min above the max is stored as given.
     */
    public void setMinWr(String minWr) {
        this.minWr = minWr;
    }
}

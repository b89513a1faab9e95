/*
 * Gson model where every rate, yield and probability arrives as a String, alongside a list of
 * trading-day strings. Each *Float method parses its own field again on every call, nothing is
 * cached, and it returns 0 when the field is null or not a number, so a missing value and a real 0
 * give the same result. The string getters still return the raw text for display.
 */
package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

//飞龙榜详情数据
public class FlyDragonDetailBean implements Serializable {

    private static final long serialVersionUID = -5679739741174994013L;

    /**
     * Rates and yields come in pairs for one, three and five, each held as the exact string
     * received.
     */
    @SerializedName("fiveRate")
    private String fiveRate;
    @SerializedName("fiveYield")
    private String fiveYield;
    @SerializedName("nextDayProbability")
    private String nextDayProbability;
    @SerializedName("oneRate")
    private String oneRate;
    @SerializedName("oneYield")
    private String oneYield;
    @SerializedName("threeRate")
    private String threeRate;
    @SerializedName("threeYield")
    private String threeYield;
    /**
     * A list of strings here, unlike the single tradingDay string in FlyDragonBean.HistoryDTO.
     */
    @SerializedName("tradingDay")
    private List<String> tradingDay;

    /**
     * "1.25" gives 1.25f; null makes parseFloat throw NullPointerException and "abc" throws
     * NumberFormatException, and the catch turns both into 0. parseFloat trims surrounding
     * whitespace, so " 2 " parses as 2.
     */
    public float getOneRateFloat() {
        float i = 0;
        try {
            i = Float.parseFloat(oneRate);
        } catch (Exception ignored) {

        }
        return i;
    }

    /**
     * Same parse-or-0 pattern as getOneRateFloat, applied to threeRate.
     */
    public float getThreeRateFloat() {
        float i = 0;
        try {
            i = Float.parseFloat(threeRate);
        } catch (Exception ignored) {

        }
        return i;
    }

    public float getFiveRateFloat() {
        float i = 0;
        try {
            i = Float.parseFloat(fiveRate);
        } catch (Exception ignored) {

        }
        return i;
    }

    /**
     * Same parse-or-0 pattern, on the yield strings this time.
     */
    public float getOneYieldFloat() {
        float i = 0;
        try {
            i = Float.parseFloat(oneYield);
        } catch (Exception ignored) {

        }
        return i;
    }

    public float getThreeYieldFloat() {
        float i = 0;
        try {
            i = Float.parseFloat(threeYield);
        } catch (Exception ignored) {

        }
        return i;
    }

    public float getFiveYieldFloat() {
        float i = 0;
        try {
            i = Float.parseFloat(fiveYield);
        } catch (Exception ignored) {

        }
        return i;
    }

    /**
     * nextDayProbability is a String here but a double in FlyDragonBean, so only this class needs
     * the parse.
     */
    public float getNextDayProbFloat() {
        float i = 0;
        try {
            i = Float.parseFloat(nextDayProbability);
        } catch (Exception ignored) {

        }
        return i;
    }

    public String getFiveRate() {
        return fiveRate;
    }

    public String getFiveYield() {
        return fiveYield;
    }

    public String getNextDayProbability() {
        return nextDayProbability;
    }

    public String getOneRate() {
        return oneRate;
    }

    public String getOneYield() {
        return oneYield;
    }

    public String getThreeRate() {
        return threeRate;
    }

    public String getThreeYield() {
        return threeYield;
    }

    public List<String> getTradingDay() {
        return tradingDay;
    }

    public void setFiveRate(String fiveRate) {
        this.fiveRate = fiveRate;
    }

    public void setFiveYield(String fiveYield) {
        this.fiveYield = fiveYield;
    }

    public void setNextDayProbability(String nextDayProbability) {
        this.nextDayProbability = nextDayProbability;
    }

    public void setOneRate(String oneRate) {
        this.oneRate = oneRate;
    }

    public void setOneYield(String oneYield) {
        this.oneYield = oneYield;
    }

    public void setThreeRate(String threeRate) {
        this.threeRate = threeRate;
    }

    public void setThreeYield(String threeYield) {
        this.threeYield = threeYield;
    }

    public void setTradingDay(List<String> tradingDay) {
        this.tradingDay = tradingDay;
    }
}

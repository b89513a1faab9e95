/*
 * Holds one loan product's terms parsed from a server JSON object, and carries them between
 * Android components as a Parcelable. formatJson is the only public way to build one. It reads the
 * scalar fields with the JSONObject opt getters and turns the nested objects funduse_sh and
 * funduse_sz into lists of FundWay sorted by code. The Parcel constructor and writeToParcel must
 * read and write the fields in exactly the same order and types, so a new field has to go in at
 * the same position in both. The static flagStr switches the toString text of every instance at
 * once.
 */
package com.torvotra.ui.loan.myloan.apply;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ProductInfoBean implements Parcelable {
    /**
     * Shared by all instances. At 0, toString returns productname; any other value makes it return
     * ghdays with a suffix. Because it is static, setting it for one list changes the text of
     * every bean already displayed elsewhere.
     */
    public static int flagStr = 0;
    /**
     * Required by the Parcelable contract. The framework uses it to rebuild beans from a Parcel,
     * and it delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<ProductInfoBean> CREATOR =
            new Creator<ProductInfoBean>() {
                public ProductInfoBean createFromParcel(Parcel source) {
                    return new ProductInfoBean(source);
                }

                public ProductInfoBean[] newArray(int size) {
                    return new ProductInfoBean[size];
                }
            };
    public double contrate;
    public String dailyrate;
    public String duerate;
    public String enddate;
    public double endingrate;
    /**
     * Both fund lists stay null when the JSON has no object under their key; otherwise they are
     * sorted ascending by FundWay.code.
     */
    public List<FundWay> funduse_sh;
    public List<FundWay> funduse_sz;
    public int ghdays;
    public double lowestrate;
    public int maxghdays;
    public int maxtimes;
    public int minintdays;
    public double prerate;
    public double productmin;
    public int productmin_share;
    public String productname;
    public String producttype;
    public double punishrate;
    public String termtype;
    public double total_amount;
    public double warningrate;

    /**
     * A name/code pair built from one key/value entry of a JSON object. Ordering uses code only,
     * so entries with equal codes compare as equal. Collections.sort is stable and keeps such
     * entries in the order the keys were iterated.
     */
    public static class FundWay implements Parcelable, Comparable<FundWay> {
        public static final Creator<FundWay> CREATOR = new Creator<FundWay>() {
            public FundWay createFromParcel(Parcel source) {
                return new FundWay(source);
            }

            public FundWay[] newArray(int size) {
                return new FundWay[size];
            }
        };
        public String code;
        public String name;

        public FundWay(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public FundWay() {
            this.name = "";
            this.code = "";
        }

        /**
         * Plain lexicographic String comparison, character by character. For example, "02" sorts
         * before "1", and "10" sorts before "9".
         */
        public int compareTo(FundWay compareFruit) {
            return this.code.compareTo(compareFruit.code);
        }

        /**
         * Reads name first and then code, matching the order writeToParcel writes them. The empty
         * defaults are overwritten straight away by whatever the Parcel holds.
         */
        public FundWay(Parcel source) {
            this.name = "";
            this.code = "";
            this.name = source.readString();
            this.code = source.readString();
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.code);
        }

        public int describeContents() {
            return 0;
        }

        /**
         * List widgets that render items through toString therefore display the name, not the
         * code.
         */
        public String toString() {
            return this.name;
        }
    }

    /**
     * Returns null for a null input rather than an empty bean. Missing keys do not throw: optInt
     * yields 0 and optDouble yields NaN, so callers comparing rates need Double.isNaN checks, and
     * optString yields a default string rather than null.
     */
    public static ProductInfoBean formatJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ProductInfoBean cQueryApplybean = new ProductInfoBean();
        cQueryApplybean.producttype = json.optString("producttype");
        cQueryApplybean.productname = json.optString("productname");
        cQueryApplybean.ghdays = json.optInt("ghdays");
        cQueryApplybean.termtype = json.optString("termtype");
        cQueryApplybean.prerate = json.optDouble("prerate");
        cQueryApplybean.duerate = json.optString("duerate");
        cQueryApplybean.contrate = json.optDouble("contrate");
        cQueryApplybean.punishrate = json.optDouble("punishrate");
        cQueryApplybean.minintdays = json.optInt("minintdays");
        cQueryApplybean.warningrate = json.optDouble("warningrate");
        cQueryApplybean.lowestrate = json.optDouble("lowestrate");
        cQueryApplybean.endingrate = json.optDouble("endingrate");
        cQueryApplybean.maxtimes = json.optInt("maxtimes");
        cQueryApplybean.maxghdays = json.optInt("maxghdays");
        cQueryApplybean.productmin = json.optDouble("productmin");
        cQueryApplybean.productmin_share = json.optInt("productmin_share");
        cQueryApplybean.total_amount = json.optDouble("total_amount");
        cQueryApplybean.enddate = json.optString("enddate");
        cQueryApplybean.dailyrate = json.optString("dailyrate");
        JSONObject funduse_sh = json.optJSONObject("funduse_sh");
        if (funduse_sh != null) {
            cQueryApplybean.funduse_sh = new ArrayList();
            // Each JSON key becomes FundWay.name and its value becomes code. For example,
            // {"A":"2","B":"1"} yields B/1 then A/2 after sorting.
            Iterator<?> keys = funduse_sh.keys();
            while (keys.hasNext()) {
                String name = (String) keys.next();
                cQueryApplybean.funduse_sh.add(new FundWay(name, funduse_sh.optString(name)));
            }
            // Sorting makes the list order depend on the codes rather than on JSONObject key
            // iteration order, which the org.json API does not fix.
            Collections.sort(cQueryApplybean.funduse_sh);
        }
        JSONObject funduse_sz = json.optJSONObject("funduse_sz");
        if (funduse_sz != null) {
            cQueryApplybean.funduse_sz = new ArrayList();
            Iterator<?> keys = funduse_sz.keys();
            while (keys.hasNext()) {
                String name = (String) keys.next();
                cQueryApplybean.funduse_sz.add(new FundWay(name, funduse_sz.optString(name)));
            }
            Collections.sort(cQueryApplybean.funduse_sz);
        }
        return cQueryApplybean;
    }

    private ProductInfoBean() {
    }

    /**
     * Reads in the same sequence writeToParcel writes. The string rates come before the doubles
     * here, unlike in formatJson, which only matters for this pair and not for the JSON parsing.
     */
    private ProductInfoBean(Parcel source) {
        this.producttype = source.readString();
        this.productname = source.readString();
        this.ghdays = source.readInt();
        this.termtype = source.readString();
        this.duerate = source.readString();
        this.dailyrate = source.readString();
        this.prerate = source.readDouble();
        this.contrate = source.readDouble();
        this.punishrate = source.readDouble();
        this.minintdays = source.readInt();
        this.maxtimes = source.readInt();
        this.maxghdays = source.readInt();
        this.warningrate = source.readDouble();
        this.lowestrate = source.readDouble();
        this.endingrate = source.readDouble();
        this.productmin = source.readDouble();
        this.enddate = source.readString();
        this.productmin_share = source.readInt();
        this.total_amount = source.readDouble();
        Class cla = FundWay.class;
        // readArrayList needs a class loader that can find FundWay so each element is rebuilt
        // through its CREATOR. The lists are read sh then sz, and a list written as null by
        // writeList comes back as null.
        this.funduse_sh = source.readArrayList(cla.getClassLoader());
        this.funduse_sz = source.readArrayList(cla.getClassLoader());
    }

    /**
     * Any change to order or type here must be mirrored in the Parcel constructor; otherwise every
     * field after the change is read from the wrong bytes.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.producttype);
        dest.writeString(this.productname);
        dest.writeInt(this.ghdays);
        dest.writeString(this.termtype);
        dest.writeString(this.duerate);
        dest.writeString(this.dailyrate);
        dest.writeDouble(this.prerate);
        dest.writeDouble(this.contrate);
        dest.writeDouble(this.punishrate);
        dest.writeInt(this.minintdays);
        dest.writeInt(this.maxtimes);
        dest.writeInt(this.maxghdays);
        dest.writeDouble(this.warningrate);
        dest.writeDouble(this.lowestrate);
        dest.writeDouble(this.endingrate);
        dest.writeDouble(this.productmin);
        dest.writeString(this.enddate);
        dest.writeInt(this.productmin_share);
        dest.writeDouble(this.total_amount);
        dest.writeList(this.funduse_sh);
        dest.writeList(this.funduse_sz);
    }

    public int describeContents() {
        return 0;
    }

    public double getContrate() {
        return this.contrate;
    }

    public String getDailyrate() {
        return this.dailyrate;
    }

    public String getDuerate() {
        return this.duerate;
    }

    public String getEnddate() {
        return this.enddate;
    }

    public double getEndingrate() {
        return this.endingrate;
    }

    public List<FundWay> getFunduse_sh() {
        return this.funduse_sh;
    }

    public List<FundWay> getFunduse_sz() {
        return this.funduse_sz;
    }

    public int getGhdays() {
        return this.ghdays;
    }

    public double getLowestrate() {
        return this.lowestrate;
    }

    public int getMaxghdays() {
        return this.maxghdays;
    }

    public int getMaxtimes() {
        return this.maxtimes;
    }

    public int getMinintdays() {
        return this.minintdays;
    }

    public double getPrerate() {
        return this.prerate;
    }

    public double getProductmin() {
        return this.productmin;
    }

    public int getProductmin_share() {
        return this.productmin_share;
    }

    public String getProductname() {
        return this.productname;
    }

    public String getProducttype() {
        return this.producttype;
    }

    public double getPunishrate() {
        return this.punishrate;
    }

    public String getTermtype() {
        return this.termtype;
    }

    public double getTotal_amount() {
        return this.total_amount;
    }

    public double getWarningrate() {
        return this.warningrate;
    }

    public void setContrate(double contrate) {
        this.contrate = contrate;
    }

    public void setDailyrate(String dailyrate) {
        this.dailyrate = dailyrate;
    }

    public void setDuerate(String duerate) {
        this.duerate = duerate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setEndingrate(double endingrate) {
        this.endingrate = endingrate;
    }

    public void setFunduse_sh(List<FundWay> funduse_sh) {
        this.funduse_sh = funduse_sh;
    }

    public void setFunduse_sz(List<FundWay> funduse_sz) {
        this.funduse_sz = funduse_sz;
    }

    public void setGhdays(int ghdays) {
        this.ghdays = ghdays;
    }

    public void setLowestrate(double lowestrate) {
        this.lowestrate = lowestrate;
    }

    public void setMaxghdays(int maxghdays) {
        this.maxghdays = maxghdays;
    }

    public void setMaxtimes(int maxtimes) {
        this.maxtimes = maxtimes;
    }

    public void setMinintdays(int minintdays) {
        this.minintdays = minintdays;
    }

    public void setPrerate(double prerate) {
        this.prerate = prerate;
    }

    public void setProductmin(double productmin) {
        this.productmin = productmin;
    }

    public void setProductmin_share(int productmin_share) {
        this.productmin_share = productmin_share;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public void setPunishrate(double punishrate) {
        this.punishrate = punishrate;
    }

    public void setTermtype(String termtype) {
        this.termtype = termtype;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setWarningrate(double warningrate) {
        this.warningrate = warningrate;
    }

    /**
     * The product name when flagStr is 0; otherwise the ghdays count followed by a day suffix. For
     * example, ghdays 7 gives "7天".
     */
    public String toString() {
        if (flagStr == 0) {
            return this.productname;
        }
        return this.ghdays + "天";
    }
}

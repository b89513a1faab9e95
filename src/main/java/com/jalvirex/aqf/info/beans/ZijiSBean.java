/*
 * Records one dated capital-flow snapshot: seven float amounts for total, net, large-order and
 * small-order flows and four float proportions, with the date and the inherited identity fields as
 * strings. The class only stores these values and never works any of them out from the others.
 * netCapitalFlows and each proportion therefore hold whatever a setter or the Parcel supplied.
 * Serialization writes the five leading values (the four inherited ones plus date), then the
 * eleven floats, and the private Parcel constructor reads them back in the same order.
 */
package com.jalvirex.aqf.info.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资金分析的实体
 */
public class ZijiSBean extends BasicInfoBean {

    private String date;
    /**
     * Primitive floats default to 0f, so after parceling a flow that was never set cannot be told
     * apart from a real zero, unlike a missing String field, which comes back as null.
     */
    private float capitaLinFlows;        //资金流入
    private float capitalOutFlow;        //资金流出
    /**
     * Kept separately from the inflow and outflow fields: with 100 in and 40 out it still reads 0
     * until setNetCapitalFlows(60) is called.
     */
    private float netCapitalFlows;       //净资金流
    private float largeOutFlow;          //大单流出
    private float largeInflow;           //大单流入
    private float smallOutflow;          //小单流出
    private float smallFlow;             //小单流入

    /**
     * The proportions are written right after smallFlow, in the order large-out, large-in,
     * small-out, small-in; no range is enforced, so the code does not decide whether they are
     * fractions or percentages.
     */
    private float singleOutOfProportion;         //大单流出占比
    private float largeInflowsAccountedFor;      //大单流入占比
    private float smallProportionOfOutflow;      //小单流出占比
    private float smallProportionOfInflow;       //小单流入占比


    public static final Parcelable.Creator<ZijiSBean> CREATOR = new Parcelable.Creator<ZijiSBean>() {

        @Override
        public ZijiSBean createFromParcel(Parcel source) {
            return new ZijiSBean(source);
        }

        @Override
        public ZijiSBean[] newArray(int size) {
            return new ZijiSBean[size];
        }
    };

    public ZijiSBean() {
    }

    /**
     * Reads date before the eleven floats; strings and floats are stored differently in a Parcel,
     * so reading them out of writeToParcel's order can spoil every later value, not just one.
     */
    private ZijiSBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        date = in.readString();
        capitaLinFlows = in.readFloat();
        capitalOutFlow = in.readFloat();
        netCapitalFlows = in.readFloat();
        largeOutFlow = in.readFloat();
        largeInflow = in.readFloat();
        smallOutflow = in.readFloat();
        smallFlow = in.readFloat();

        singleOutOfProportion = in.readFloat();//大单流出占比
        largeInflowsAccountedFor = in.readFloat();//大单流入占比
        smallProportionOfOutflow = in.readFloat();//小单流出占比
        smallProportionOfInflow = in.readFloat();//小单流入占比
    }

    @Override
    public int describeContents() {
        return 12;
    }

    /**
     * flags is not checked; the same sixteen values are written whatever flags the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(date);
        dest.writeFloat(capitaLinFlows);
        dest.writeFloat(capitalOutFlow);
        dest.writeFloat(netCapitalFlows);
        dest.writeFloat(largeOutFlow);
        dest.writeFloat(largeInflow);
        dest.writeFloat(smallOutflow);
        dest.writeFloat(smallFlow);

        dest.writeFloat(singleOutOfProportion);
        dest.writeFloat(largeInflowsAccountedFor);
        dest.writeFloat(smallProportionOfOutflow);
        dest.writeFloat(smallProportionOfInflow);
    }

    public float getCapitaLinFlows() {
        return capitaLinFlows;
    }

    public void setCapitaLinFlows(float capitaLinFlows) {
        this.capitaLinFlows = capitaLinFlows;
    }

    public float getCapitalOutFlow() {
        return capitalOutFlow;
    }

    public void setCapitalOutFlow(float capitalOutFlow) {
        this.capitalOutFlow = capitalOutFlow;
    }

    public float getNetCapitalFlows() {
        return netCapitalFlows;
    }

    public void setNetCapitalFlows(float netCapitalFlows) {
        this.netCapitalFlows = netCapitalFlows;
    }

    public float getLargeOutFlow() {
        return largeOutFlow;
    }

    public void setLargeOutFlow(float largeOutFlow) {
        this.largeOutFlow = largeOutFlow;
    }

    public float getLargeInflow() {
        return largeInflow;
    }

    public void setLargeInflow(float largeInflow) {
        this.largeInflow = largeInflow;
    }

    public float getSmallOutflow() {
        return smallOutflow;
    }

    public void setSmallOutflow(float smallOutflow) {
        this.smallOutflow = smallOutflow;
    }

    public float getSmallFlow() {
        return smallFlow;
    }

    public void setSmallFlow(float smallFlow) {
        this.smallFlow = smallFlow;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }



    public float getSingleOutOfProportion() {
        return singleOutOfProportion;
    }

    public void setSingleOutOfProportion(float singleOutOfProportion) {
        this.singleOutOfProportion = singleOutOfProportion;
    }

    public float getLargeInflowsAccountedFor() {
        return largeInflowsAccountedFor;
    }

    public void setLargeInflowsAccountedFor(float largeInflowsAccountedFor) {
        this.largeInflowsAccountedFor = largeInflowsAccountedFor;
    }

    public float getSmallProportionOfOutflow() {
        return smallProportionOfOutflow;
    }

    public void setSmallProportionOfOutflow(float smallProportionOfOutflow) {
        this.smallProportionOfOutflow = smallProportionOfOutflow;
    }

    public float getSmallProportionOfInflow() {
        return smallProportionOfInflow;
    }

    public void setSmallProportionOfInflow(float smallProportionOfInflow) {
        this.smallProportionOfInflow = smallProportionOfInflow;
    }
}

package com.jalvirex.android.quotation.fragments.chartfragments.l2;

/**
 * One price level of the level-2 price table: the price and the volume traded at it, split into
 * active buys (out), active sells (in) and volume of unknown side.
 */
public class MorePriceItem {

    public double price;
    public double totalAmount;
    public double outAmount;
    public double inAmount;
    public double unknownAmount;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getOutAmount() {
        return outAmount;
    }

    public void setOutAmount(double outAmount) {
        this.outAmount = outAmount;
    }

    public double getInAmount() {
        return inAmount;
    }

    public void setInAmount(double inAmount) {
        this.inAmount = inAmount;
    }

    public double getUnknownAmount() {
        return unknownAmount;
    }

    public void setUnknownAmount(double unknownAmount) {
        this.unknownAmount = unknownAmount;
    }
}

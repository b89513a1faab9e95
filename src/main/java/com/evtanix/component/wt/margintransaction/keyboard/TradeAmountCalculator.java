package com.evtanix.component.wt.margintransaction.keyboard;

import androidx.annotation.Nullable;

import com.evtanix.component.wt.margintransaction.base.component.StockInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns a position fraction (1/4, 1/3, 1/2, all) of the available quantity into an order quantity
 * in whole trading units. Used by the margin order pages and their amount keyboards.
 */
public class TradeAmountCalculator {

    /** Available (max) quantity; null while unknown. */
    @Nullable
    private Double availableAmount;

    /** Trading unit (lot size); null or non-positive means 1. */
    @Nullable
    private Integer unit;

    @Nullable
    private StockInfo stockInfo;

    public TradeAmountCalculator(@Nullable Double availableAmount, @Nullable Integer unit) {
        this.availableAmount = availableAmount;
        this.unit = unit;
    }

    public void setAvailableAmount(@Nullable Double availableAmount) {
        this.availableAmount = availableAmount;
    }

    @Nullable
    public Double getAvailableAmount() {
        return availableAmount;
    }

    /** Same value as {@link #getAvailableAmount()}. */
    @Nullable
    public Double getMaxQuantity() {
        return availableAmount;
    }

    public void setUnit(@Nullable Integer unit) {
        this.unit = unit;
    }

    public void updateUnit(@Nullable Integer unit) {
        setUnit(unit);
    }

    @Nullable
    public Integer getUnit() {
        return unit;
    }

    public void setStockInfo(@Nullable StockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    public void updateStockInfo(@Nullable StockInfo stockInfo) {
        setStockInfo(stockInfo);
    }

    @Nullable
    public StockInfo getStockInfo() {
        return stockInfo;
    }

    /**
     * Quantity for the fraction: the whole available quantity for factor >= 1, otherwise
     * available * factor floored to whole units; 0 when nothing is available or factor <= 0.
     */
    public long calcAmount(float factor) {
        Double available = availableAmount;
        if (available == null || available.isNaN() || available <= 0 || factor <= 0f) {
            return 0L;
        }
        BigDecimal total = BigDecimal.valueOf(available);
        if (factor >= 1f) {
            return total.setScale(0, RoundingMode.FLOOR).longValue();
        }
        long step = (unit == null || unit <= 0) ? 1L : unit.longValue();
        BigDecimal stepValue = BigDecimal.valueOf(step);
        BigDecimal part = total.multiply(new BigDecimal(Float.toString(factor)));
        return part.divide(stepValue, 0, RoundingMode.FLOOR).multiply(stepValue).longValue();
    }

    public long calculateAmount(float factor) {
        return calcAmount(factor);
    }

    /** Text of {@link #calcAmount(float)}; empty when no quantity is available. */
    public String formatAmount(float factor) {
        if (availableAmount == null) {
            return "";
        }
        return String.valueOf(calcAmount(factor));
    }
}

/*
 * Holds the fields as plain getters and setters with no checks or derived values; the numeric ones
 * are primitives, so a value the response leaves out reads as 0 and cannot be told from a real
 * zero.
 */
package com.obdatro.imaster.ctrade.bean;

/**
 * First record of a credit-trading pre-order query: the stock, its market and account, price
 * limits, usable funds and the largest quantity that can be ordered.
 */
public class CommitBean {
    /**
     * Codes, names, market, type and account stay strings and are null when not set.
     */
    private String stockCode;
    private String stockName;
    private String exchangeType;
    private String stockType;
    /**
     * Both price limits are doubles, so comparisons against an entered price are subject to binary
     * rounding; 10.1, for example, is not stored exactly.
     */
    private double upLimit;
    private double downLimit;
    private double enableBalance;
    private String stockAccount;
    /**
     * Quantities are longs while buyUnit is an int, so a quantity above the int range still fits
     * here.
     */
    private long stockMaxAmount;
    private double price;
    private int buyUnit;
    /**
     * Kept as a double like the limits, so a step such as 0.01 is not exact in binary.
     */
    private double stepPrice;
    /**
     * A long quantity like stockMaxAmount, defaulting to 0 when not set.
     */
    private long repayAmount;

    public String getStockCode() {
        return stockCode;
    }

    public void setStockCode(String stockCode) {
        this.stockCode = stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public double getUpLimit() {
        return upLimit;
    }

    public void setUpLimit(double upLimit) {
        this.upLimit = upLimit;
    }

    public double getDownLimit() {
        return downLimit;
    }

    public void setDownLimit(double downLimit) {
        this.downLimit = downLimit;
    }

    public double getEnableBalance() {
        return enableBalance;
    }

    public void setEnableBalance(double enableBalance) {
        this.enableBalance = enableBalance;
    }

    public String getStockAccount() {
        return stockAccount;
    }

    public void setStockAccount(String stockAccount) {
        this.stockAccount = stockAccount;
    }

    public long getStockMaxAmount() {
        return stockMaxAmount;
    }

    public void setStockMaxAmount(long stockMaxAmount) {
        this.stockMaxAmount = stockMaxAmount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getBuyUnit() {
        return buyUnit;
    }

    public void setBuyUnit(int buyUnit) {
        this.buyUnit = buyUnit;
    }

    public double getStepPrice() {
        return stepPrice;
    }

    public void setStepPrice(double stepPrice) {
        this.stepPrice = stepPrice;
    }

    public long getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(long repayAmount) {
        this.repayAmount = repayAmount;
    }
}

/*
 * Mutable result of a Level2 purchase attempt: whether it succeeded, whether money or a coupon
 * paid, whether the password was wrong, an error message and the resulting Order.
 */
package com.obdatro.imaster.level2.model;

public class PurchaseResult {
    /**
     * These fields are package-private, so code in this package can set them directly. Setters for
     * the is-prefixed flags drop the prefix, as setByCoupon writes isByCoupon.
     */
    boolean success;
    boolean isByMoney;
    boolean isByCoupon;
    boolean pwdWrong;
    String errMsg;
    Order order;

    public String getErrMsg() {
        return errMsg;
    }

    public Order getOrder() {
        return order;
    }

    public boolean isByCoupon() {
        return isByCoupon;
    }

    public boolean isByMoney() {
        return isByMoney;
    }

    public boolean isPwdWrong() {
        return pwdWrong;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setByCoupon(boolean isByCoupon) {
        this.isByCoupon = isByCoupon;
    }

    public void setByMoney(boolean isByMoney) {
        this.isByMoney = isByMoney;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setPwdWrong(boolean pwdWrong) {
        this.pwdWrong = pwdWrong;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

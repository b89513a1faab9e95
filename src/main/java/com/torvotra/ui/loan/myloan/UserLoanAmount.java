/*
 * Holds the total and available amounts that Gson parses for getTotalLoan in MyLoanFragment.
 */
package com.torvotra.ui.loan.myloan;

/**
 * 用户融资属性
 */
public class UserLoanAmount {
    public String orgid;
    public String custid;
    public double totalamt;
    public double avlamt;


}
